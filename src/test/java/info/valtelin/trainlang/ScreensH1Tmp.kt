package info.valtelin.trainlang

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import info.valtelin.trainlang.activities.GDPRActivity
import info.valtelin.trainlang.activities.RandomShuffleActivity
import info.valtelin.trainlang.activities.SettingsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreensH1Tmp {
    @Test
    fun screens() {
        val app = RuntimeEnvironment.getApplication()
        show(Robolectric.buildActivity(GDPRActivity::class.java, Intent(app, GDPRActivity::class.java).putExtra("BUNDLE_REQUEST_SOURCE", "HomeTabActivity")).setup().get(), "gdpr")
        for (t in 6001..6005) {
            show(Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java).putExtra("BUNDLE_SETTING_TYPE", t)).setup().get(), "settings$t")
        }
        ObjectOutputStream(FileOutputStream(File(app.filesDir, "asked_char.txt"))).use { it.writeObject(hashMapOf("ア" to 10, "イ" to 4, "カ" to 7, "ン" to 2)) }
        ObjectOutputStream(FileOutputStream(File(app.filesDir, "failed_char.txt"))).use { it.writeObject(hashMapOf("ア" to 3, "カ" to 5)) }
        val shuffle = Robolectric.buildActivity(RandomShuffleActivity::class.java, Intent(app, RandomShuffleActivity::class.java).putExtra("BUNDLE_SELECTED_TAB_POSITION", 1)).setup().get()
        shuffle.onNextQuestion()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        show(shuffle, "history")
    }

    private fun show(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== $name")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("/work/main/target-h1/screens/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
