package info.valtelin.trainlang

import android.content.Context
import android.content.Intent
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GesturePoint
import android.gesture.GestureStroke
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import info.valtelin.trainlang.activities.DevActivity
import info.valtelin.trainlang.activities.OcrActivity
import info.valtelin.trainlang.fragments.GestureDevFragment
import info.valtelin.trainlang.fragments.GestureListFragment
import info.valtelin.trainlang.fragments.PlaceholderFragment
import info.valtelin.trainlang.fragments.SecondPlaceholderFragment
import info.valtelin.trainlang.katakana.R
import com.google.android.material.R as MR
import info.valtelin.trainlang.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DevToolsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val zigzag = floatArrayOf(100f, 100f, 300f, 150f, 120f, 300f, 320f, 350f)

    private fun gesture(points: FloatArray) = Gesture().apply {
        addStroke(GestureStroke(ArrayList((points.indices step 2).map { GesturePoint(points[it], points[it + 1], it.toLong()) })))
    }

    // The file GestureLibraryLoader reads from private storage
    private fun seedLibrary(vararg samples: Pair<String, FloatArray>) {
        val library = GestureLibraries.fromPrivateFile(context, "gestures")
        samples.forEach { library.addGesture(it.first, gesture(it.second)) }
        assertTrue(library.save())
    }

    private fun storedCount(name: String): Int =
        GestureLibraries.fromPrivateFile(context, "gestures").run { load(); getGestures(name)?.size ?: 0 }

    private fun ocrIntent(type: String) = Intent(context, OcrActivity::class.java).putExtra("BUNDLE_OCR_TYPE", type)

    private fun clickSnackbarAction(root: View): String {
        val text = root.requireViewById<TextView>(MR.id.snackbar_text).text.toString()
        root.requireViewById<View>(MR.id.snackbar_action).performClick()
        idle(500)
        return text
    }

    @Test
    fun webScreenLoadsUrlAndFooterSharesIt() {
        val url = "https://www.wordnotes.example/"
        val intent = Intent(context, WebActivity::class.java).putExtra("title", "WORDNOTES").putExtra("url", url)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        idle()

        assertEquals(url, shadowOf(activity.requireViewById<WebView>(R.id.contents_web)).lastLoadedUrl)
        assertEquals("WORDNOTES", activity.supportActionBar!!.title)

        activity.requireViewById<View>(R.id.webFooterShareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun devMenuOpensEachOcrMode() {
        seedLibrary("ア" to zigzag)
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val dev = Robolectric.buildActivity(DevActivity::class.java, Intent(context, DevActivity::class.java)).setup().get()
        idle()
        val modes = mapOf(
            R.id.gesture_list_button to GestureListFragment::class.java,
            R.id.gesture_button to GestureDevFragment::class.java,
            R.id.hand_writing_button to SecondPlaceholderFragment::class.java,
            R.id.scan_image_button to PlaceholderFragment::class.java)
        for ((button, fragmentClass) in modes) {
            dev.requireViewById<View>(button).performClick()
            val ocr = Robolectric.buildActivity(OcrActivity::class.java, shadowOf(dev).nextStartedActivity).setup()
            idle()
            assertTrue(fragmentClass.isInstance(ocr.get().supportFragmentManager.findFragmentById(R.id.container)))
            ocr.pause().stop().destroy()
        }
    }

    private fun openGestureList(): OcrActivity {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(OcrActivity::class.java, ocrIntent("BUNDLE_OCR_TYPE_GESTURE_LIST")).setup().get()
        idle()
        return activity
    }

    @Test
    fun gestureListDeleteThenUndoRestoresSample() {
        seedLibrary("イ" to zigzag, "ア" to zigzag.reversedArray())
        val activity = openGestureList()
        val info = activity.requireViewById<TextView>(R.id.gesture_library_info_text)
        val list = activity.requireViewById<RecyclerView>(R.id.gesture_recycler_view)
        assertEquals("種類：2, 総件数2", info.text.toString())
        val firstRow = list.getChildAt(0)
        assertEquals("ア", firstRow.requireViewById<TextView>(R.id.gesture_item_text).text.toString())

        firstRow.requireViewById<View>(R.id.gesture_item_delete_button).performClick()
        idle()
        assertEquals("種類：1, 総件数1", info.text.toString())
        assertEquals(0, storedCount("ア"))

        clickSnackbarAction(activity.window.decorView)
        assertEquals("種類：2, 総件数2", info.text.toString())
        assertEquals(1, storedCount("ア"))
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun gestureListLongPressRenamesSample() {
        seedLibrary("ア" to zigzag)
        val row = openGestureList().requireViewById<RecyclerView>(R.id.gesture_recycler_view).getChildAt(0)
        row.performLongClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // An empty name is refused and keeps the dialog open; the next name still moves the sample.
        dialog.requireViewById<EditText>(R.id.name_edit_text).setText("")
        dialog.requireViewById<View>(R.id.button_gesture_text).performClick()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<EditText>(R.id.name_edit_text).setText("イ")
        dialog.requireViewById<View>(R.id.button_gesture_text).performClick()
        idle()

        assertEquals("イ", row.requireViewById<TextView>(R.id.gesture_item_text).text.toString())
        assertEquals(0, storedCount("ア"))
        assertEquals(1, storedCount("イ"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recorderSavesGestureUnderKeyThenUndoes() {
        seedLibrary("ア" to zigzag)
        val controller = Robolectric.buildActivity(OcrActivity::class.java, ocrIntent("BUNDLE_OCR_TYPE_GESTURE")).setup()
        idle()
        val activity = controller.get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val switchKey = activity.getString(R.string.canvas_type_switch_preference_key)
        assertTrue(prefs.getBoolean(switchKey, false))

        val keyboard = activity.requireViewById<ViewGroup>(R.id.keybord_layout)
        (0 until keyboard.childCount).map { keyboard.getChildAt(it) as? Button }.first { it?.text == "ア" }!!.performClick()
        val info = activity.requireViewById<TextView>(R.id.gesture_library_info_text)
        assertEquals("種類：ア, 件数1", info.text.toString())

        // Draw the zigzag on the canvas
        val overlay = activity.requireViewById<View>(R.id.gesture_overlay_view)
        val t = SystemClock.uptimeMillis()
        for (i in zigzag.indices step 2) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, zigzag[i], zigzag[i + 1], 0))
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, zigzag[6], zigzag[7], 0))
        idle(1500)

        val root = activity.requireViewById<View>(R.id.snackbar_position)
        assertTrue(clickSnackbarAction(root).startsWith("正解"))
        assertEquals("種類：ア, 件数2", info.text.toString())
        assertEquals(2, storedCount("ア"))

        clickSnackbarAction(root)
        assertEquals("種類：ア, 件数1", info.text.toString())
        assertEquals(1, storedCount("ア"))

        controller.pause().stop().destroy()
        assertFalse(prefs.getBoolean(switchKey, true))
    }
}
