/*
 * Launches to MainActivity at a fixed 411x731 dp xhdpi size, using native graphics so the decor
 * view really draws. It prints every text on screen and writes the drawing as a PNG, with the path
 * taken relative to the working directory.
 */
package com.meldatro.apps.dutchpaycalculator

import android.graphics.Bitmap
import android.graphics.Canvas
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user would (README): launcher to main screen, prints the texts it shows
 * and saves a picture of it to target/screenshots/main.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class RunApp {
    @After
    fun tearDown() = AppHost.close()

    @Test
    fun start() {
        val main = AppHost.start(MainActivity::class.java)
        AppHost.idle()
        val root = main.window.decorView
        println("== main screen ==")
        AppHost.texts(root).forEach { println(it) }
        // The decor view is laid out by this point, so its pixel size sets the bitmap's size; at
        // xhdpi, 411 dp is 822 px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/main.png")
        // Creates the screenshots folder when it is missing and does nothing when it exists.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
