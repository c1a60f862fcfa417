package com.norreza.app

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onRoot
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`-Dtest=StartApp`; its name keeps it out of the test run): the stub servers, then the
 * app as Android launches it (MyApplication.onCreate, MainActivity from the launcher intent); once the first screen
 * has drawn, it prints the screen's text and saves a screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        launchApp().use {
            waitForText("شماره موبایل", timeoutMillis = 30_000)
            compose.waitForIdle()
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
                fun visit(node: androidx.compose.ui.semantics.SemanticsNode) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text.trim()) }
                    node.children.forEach(::visit)
                }
                visit(root)
            }
            val file = File("target/app-start.png").apply { parentFile.mkdirs() }
            file.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
