package info.valtelin.trainlang

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GesturePoint
import android.gesture.GestureStroke
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

    private fun openWeb(url: String): WebActivity {
        val intent = Intent(context, WebActivity::class.java).putExtra("title", "WORDNOTES").putExtra("url", url)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun snackText(activity: WebActivity): String {
        idle(1000)
        return activity.window.decorView.requireViewById<TextView>(MR.id.snackbar_text).text.toString()
    }

    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun error(code: Int) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription() = "failed"
    }

    private class Auth(private val usable: Boolean) : HttpAuthHandler() {
        var proceeded: List<String>? = null
        override fun useHttpAuthUsernamePassword() = usable
        override fun proceed(username: String, password: String) { proceeded = listOf(username, password) }
    }

    @Test
    fun webScreenLoadsUrlAndFooterSharesIt() {
        val url = "https://www.wordnotes.example/"
        val activity = openWeb(url)

        assertEquals(url, shadowOf(activity.requireViewById<WebView>(R.id.contents_web)).lastLoadedUrl)
        assertEquals("WORDNOTES", activity.supportActionBar!!.title)

        activity.requireViewById<View>(R.id.webFooterShareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun webPageErrorsLinksWithNoAppAndWindows() {
        val url = "https://www.wordnotes.example/"
        val activity = openWeb(url)
        val web = activity.requireViewById<WebView>(R.id.contents_web)
        val client = shadowOf(web).webViewClient
        val progress = activity.requireViewById<View>(R.id.progressBar)

        // A failed image leaves the page loading; the page's own failure ends it with its message.
        client.onPageStarted(web, url, null)
        client.onReceivedError(web, request(url + "kana.png", false), error(WebViewClient.ERROR_FILE_NOT_FOUND))
        assertEquals(View.VISIBLE, progress.visibility)
        client.onReceivedError(web, request(url, true), error(WebViewClient.ERROR_HOST_LOOKUP))
        assertEquals(View.INVISIBLE, progress.visibility)
        assertEquals("URL not found", snackText(activity))

        // No app on the device takes a phone link: the page stays and says so.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0123456789"))
        assertEquals("Unsupported request", snackText(activity))

        // A window the page opens is shown over it until the page closes it; the main view stays.
        val chrome = shadowOf(web).webChromeClient
        val transport = web.WebViewTransport()
        assertTrue(chrome.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        assertEquals(web.parent, transport.webView.parent)
        chrome.onCloseWindow(transport.webView)
        chrome.onCloseWindow(web)
        assertNull(transport.webView.parent)
        assertNotNull(web.parent)
    }

    @Test
    fun siteCredentialsComeFromTheSettingAndStopOnceRejected() {
        System.setProperty("site.basic.auth", "reader:secret")
        val activity = openWeb("https://webcontent.example/")
        val web = activity.requireViewById<WebView>(R.id.contents_web)
        val accepted = Auth(true)
        shadowOf(web).webViewClient.onReceivedHttpAuthRequest(web, accepted, "webcontent.example", "site")
        assertEquals(listOf("reader", "secret"), accepted.proceeded)
        // Credentials the server turned down are not sent again: the user is asked instead.
        val rejected = Auth(false)
        shadowOf(web).webViewClient.onReceivedHttpAuthRequest(web, rejected, "webcontent.example", "site")
        assertNull(rejected.proceeded)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(web).downloadListener.onDownloadStart("https://webcontent.example/files/kana.pdf", "", "", "application/pdf", 10)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val download = shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertTrue(shadowOf(download).requestHeaders.contains(android.util.Pair("Authorization", "Basic cmVhZGVyOnNlY3JldA==")))
        System.clearProperty("site.basic.auth")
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

        // Back from another page the recorder's view is rebuilt, and recreated (e.g. rotated) it
        // keeps its one page; leaving still gives the user's setting back.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, Fragment()).addToBackStack(null).commit()
        idle()
        activity.supportFragmentManager.popBackStack()
        idle()
        assertEquals(1, controller.recreate().get().supportFragmentManager.backStackEntryCount)
        controller.pause().stop().destroy()
        assertFalse(prefs.getBoolean(switchKey, true))
    }
}
