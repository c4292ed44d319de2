/*
 * launch builds each activity with Robolectric, runs the main looper and passes the activity to
 * show. show prints the visible texts gathered by texts and renders the decor view to a PNG. start
 * shows the launcher screen, or the class named by the start.activity property. It then follows
 * only the first intent that screen starts while waitForNextActivity polls, so a run shows at most
 * two screens.
 */
package info.valtelin.trainlang

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import info.valtelin.trainlang.activities.SplashWebInfoActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start (`./start [Activity]`): runs the app under Robolectric, its host here. Launches the
 * launcher activity (or the named one) as the system would, lets the main looper run until the
 * screen starts another activity, launches that one with its intent, and prints each screen's
 * visible texts and saves a PNG of it under target/screens. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("info.valtelin.trainlang.katakana", SplashWebInfoActivity::class.java.name)
        } else {
            // Looks in activities before web; first throws NoSuchElementException when neither
            // package has a class of that name.
            val cls = listOf("activities", "web").map { "info.valtelin.trainlang.$it.$name" }
                .first { runCatching { Class.forName(it) }.isSuccess }
            Intent().setClassName("info.valtelin.trainlang.katakana", cls)
        }
        val first = launch(intent)
        val next = waitForNextActivity(first) ?: return println("(no other screen was started)")
        launch(next)
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(activity)
        return activity
    }

    private fun waitForNextActivity(activity: Activity): Intent? {
        // Up to 200 rounds 50 ms apart, about ten seconds of sleep. Each round runs the looper's
        // queued tasks, then takes the activity's first started intent, if any.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // createBitmap throws on a zero width or height, so this needs setup to have laid out the
        // decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is named by the activity's simple name, relative to the working directory, so a
        // later run overwrites it.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   [screen saved to $file]")
    }

    /**
     * Hidden subtrees are cut off at once. Buttons count as TextViews, and getGlobalVisibleRect
     * skips a view that is wholly off screen.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect()) ->
            listOf(view.text.toString())
        else -> emptyList()
    }
}
