package info.valtelin.trainlang

import android.content.Intent
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GestureLibrary
import android.gesture.GestureOverlayView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import info.valtelin.trainlang.activities.CanvasActivity
import info.valtelin.trainlang.fragments.GestureCanvasFragment
import info.valtelin.trainlang.katakana.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Canvas: character pager, recognition by the gesture library, saving a sample and undoing it. */
@RunWith(RobolectricTestRunner::class)
class CanvasTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun text(id: Int, character: String) = String.format(app.getString(id), character)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var controller: ActivityController<CanvasActivity>

    private fun launch(character: String, training: Boolean): AppCompatActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.canvas_type_switch_preference_key), training).commit()
        val intent = Intent(app, CanvasActivity::class.java).putExtra("BUNDLE_SELECTED_CHARACTER", character)
        controller = Robolectric.buildActivity(CanvasActivity::class.java, intent).setup()
        controller.windowFocusChanged(true)
        idle()
        return controller.get()
    }

    private fun rawLibrary(): GestureLibrary = GestureLibraries.fromRawResource(app, R.raw.gestures).also { it.load() }

    /** A new gesture made of the strokes of the library's first sample of [name]. */
    private fun drawn(name: String) = Gesture().also { g -> rawLibrary().getGestures(name)[0].strokes.forEach { g.addStroke(it) } }

    /** Hands [gesture] to the canvas of [character] the way its overlay does when a drawing ends. */
    private fun perform(a: AppCompatActivity, character: String, gesture: Gesture) {
        val fragment = a.supportFragmentManager.fragments.filterIsInstance<GestureCanvasFragment>()
            .first { it.requireArguments().getString(GestureCanvasFragment.getArgKey()) == character }
        val overlay = fragment.requireView().findViewById<GestureOverlayView>(R.id.gesture_overlay_view)
        ReflectionHelpers.getField<List<GestureOverlayView.OnGesturePerformedListener>>(overlay, "mOnGesturePerformedListeners")
            .forEach { it.onGesturePerformed(overlay, gesture) }
        idle()
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun snackTexts(a: AppCompatActivity) = views(a.window.decorView)
        .filter { it.id == com.google.android.material.R.id.snackbar_text }.map { (it as TextView).text.toString() }

    private fun clickText(a: AppCompatActivity, text: String) {
        views(a.window.decorView).last { it is TextView && it.text.toString() == text }.performClick()
        idle()
    }

    private fun counts(library: GestureLibrary) = library.gestureEntries.associateWith { library.getGestures(it).size }

    @Test
    fun selectedCharacterAndArrows() {
        val a = launch("ウ", false)
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        val pronunciation = a.findViewById<TextView>(R.id.character_text)
        assertEquals(2, pager.currentItem)
        assertEquals("u", pronunciation.text.toString())

        a.findViewById<View>(R.id.right_view).performClick()
        idle()
        assertEquals(3, pager.currentItem)
        assertEquals("e", pronunciation.text.toString())

        // The Dakuon tab draws too: its characters follow the 46 seion in the pager and the row.
        val b = launch("パ", false)
        assertEquals(66, b.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("pa", b.findViewById<TextView>(R.id.character_text).text.toString())
        assertEquals("パ", (b.findViewById<ViewGroup>(R.id.chalacter_layout).getChildAt(66) as TextView).text.toString())
    }

    @Test
    fun storedSampleJudgedCorrectAnotherNot() {
        val a = launch("ア", false)
        perform(a, "ア", drawn("ア"))
        assertTrue(snackTexts(a).toString(), snackTexts(a).contains(text(R.string.gesture_correct, "ア")))
        perform(a, "ア", drawn("イ"))
        assertTrue(snackTexts(a).toString(), snackTexts(a).contains(text(R.string.gesture_incorrect, "イ")))
    }

    @Test
    fun saveThenUndoLeavesLibraryAsItWas() {
        val before = counts(rawLibrary())
        val a = launch("ア", true)
        assertEquals(app.getString(R.string.settings_canvas_type_title), a.findViewById<TextView>(R.id.gesture_library_info_text).text.toString())
        perform(a, "ア", drawn("ア"))
        clickText(a, text(R.string.snac_save_character, "ア"))
        val saved = GestureLibraries.fromPrivateFile(a, "gestures").also { it.load() }
        assertEquals(before + ("ア" to before.getValue("ア") + 1), counts(saved))

        clickText(a, text(R.string.snac_cancel_character, "ア"))
        val undone = GestureLibraries.fromPrivateFile(a, "gestures").also { it.load() }
        assertEquals(before, counts(undone))

        // Leaving the screen stops the training-mode text from blinking.
        val info = a.findViewById<TextView>(R.id.gesture_library_info_text)
        controller.pause().stop().destroy()
        val color = info.currentTextColor
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(color, info.currentTextColor)
    }
}
