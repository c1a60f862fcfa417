// Stand-in for the KMP video player io.github.rufenkhokhar (KMP-Player), which the registry does
// not serve: only the members the app calls (KMPPlayer, KMPPlayerState, KMPPlayerEvent,
// rememberKMPPlayerState), handing on to Android's MediaPlayer through a VideoView.
package io.github.rufenkhokhar

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the player last did. Playing is sent again every half second while the video plays.
 */
sealed interface KMPPlayerEvent {
    data object Ideal : KMPPlayerEvent

    data class Playing(val currentPosition: Long, val duration: Long) : KMPPlayerEvent

    data object Paused : KMPPlayerEvent

    data object Ended : KMPPlayerEvent
}

/**
 * Holds one video: the URL, looping and the play/pause calls, handed on to the VideoView that
 * [KMPPlayer] attaches. Calls made before the view is attached apply once it is.
 */
class KMPPlayerState internal constructor() {
    private val events = MutableStateFlow<KMPPlayerEvent>(KMPPlayerEvent.Ideal)
    private val handler = Handler(Looper.getMainLooper())
    private var videoView: VideoView? = null
    private var fileUrl: String? = null
    private var loop = false

    private val tick = object : Runnable {
        override fun run() {
            val view = videoView ?: return
            if (view.isPlaying) {
                events.value = KMPPlayerEvent.Playing(view.currentPosition.toLong(), duration)
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    /** Length of the loaded video in milliseconds, 0 until it is prepared. */
    val duration: Long
        get() = videoView?.duration?.toLong()?.coerceAtLeast(0L) ?: 0L

    fun observePlayerEvent(): Flow<KMPPlayerEvent> = events.asStateFlow()

    fun setFileUrl(url: String) {
        fileUrl = url
        videoView?.let { load(it, url) }
    }

    fun setVideoLoop(loop: Boolean) {
        this.loop = loop
    }

    fun isPlaying(): Boolean = videoView?.isPlaying == true

    fun play() {
        val view = videoView ?: return
        view.start()
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun pause() {
        val view = videoView ?: return
        view.pause()
        handler.removeCallbacks(tick)
        events.value = KMPPlayerEvent.Paused
    }

    fun destroy() {
        handler.removeCallbacks(tick)
        videoView?.stopPlayback()
        videoView = null
        events.value = KMPPlayerEvent.Ideal
    }

    internal fun attach(view: VideoView) {
        videoView = view
        view.setOnPreparedListener { player -> player.isLooping = loop }
        view.setOnCompletionListener {
            handler.removeCallbacks(tick)
            events.value = KMPPlayerEvent.Ended
        }
        // Returning true keeps VideoView from showing its own error dialog.
        view.setOnErrorListener { _, _, _ ->
            handler.removeCallbacks(tick)
            events.value = KMPPlayerEvent.Ideal
            true
        }
        fileUrl?.let { load(view, it) }
    }

    private fun load(view: VideoView, url: String) {
        if (url.isNotEmpty()) view.setVideoURI(Uri.parse(url))
    }

    private companion object {
        const val TICK_MS = 500L
    }
}

@Composable
fun rememberKMPPlayerState(): KMPPlayerState = remember { KMPPlayerState() }

/**
 * Draws the video of [playerState]; [showControls] adds Android's own media controller.
 */
@Composable
fun KMPPlayer(
    playerState: KMPPlayerState,
    showControls: Boolean,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context ->
            VideoView(context).also { view ->
                if (showControls) view.setMediaController(MediaController(context))
                playerState.attach(view)
            }
        },
        modifier = modifier,
    )
}
