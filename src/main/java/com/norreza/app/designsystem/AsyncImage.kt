/*
 * Fetches a bitmap from a URL on the IO dispatcher and draws it inside a Box. produceState runs
 * the load and restarts it whenever model changes. The Image is added only once a non-null bitmap
 * has been stored.
 */
package com.norreza.app.designsystem

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Loads the image at the URL [model] and draws it; the box stays empty while loading or when the
 * image cannot be loaded.
 */
@Composable
fun AsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Keyed on model, so a new model cancels the running load; the state itself is remembered
    // without a key, so the previous bitmap stays until the new load sets value.
    val image by produceState<ImageBitmap?>(initialValue = null, model) {
        // A null model sets null at once; any other model is turned into a URL through toString.
        value = model?.let { url ->
            withContext(Dispatchers.IO) {
                // runCatching turns a malformed URL or a failed connection into null instead of an
                // exception.
                runCatching {
                    // use closes the stream after decoding; decodeStream returns null for data it
                    // cannot decode, and ?. passes that null through.
                    URL(url.toString()).openStream().use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
                }.getOrNull()
            }
        }
    }
    Box(modifier = modifier) {
        image?.let {
            Image(
                bitmap = it,
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = contentScale,
            )
        }
    }
}
