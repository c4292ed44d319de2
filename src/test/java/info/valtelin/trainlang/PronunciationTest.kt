/*
 * Tests the pronunciation screen: key-grid input into a field with no soft input, backspace and
 * clear against the cursor and selection, speech in Japanese, recreation, and the settings round
 * trip whose rate and pitch reach the engine. launch() records each ActivityController and idles
 * the main looper, and tearDown() takes every recorded screen through pause, stop and destroy.
 * readyEngine() takes the last TextToSpeech instance the shadow saw and reports a successful init
 * on it, so calls made before that point are checked only afterwards.
 */
package info.valtelin.trainlang

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.preference.PreferenceManager
import info.valtelin.trainlang.activities.PronunciationActivity
import info.valtelin.trainlang.activities.SettingsActivity
import info.valtelin.trainlang.fragments.KeyboardView
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.SpeechHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

/** Pronunciation screen: key grid input, BS/CLR/selection, speech with the rate/pitch settings. */
@RunWith(RobolectricTestRunner::class)
class PronunciationTest {

    /**
     * Collects every controller launched in a test, so tearDown can pause, stop and destroy each
     * one.
     */
    private val controllers = ArrayList<ActivityController<PronunciationActivity>>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(PronunciationActivity::class.java, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /**
     * Passes the tab position extra the way the home screen's FAB does for this screen.
     */
    private fun launch(tab: Int) = launch(
        Intent(RuntimeEnvironment.getApplication(), PronunciationActivity::class.java)
            .putExtra("BUNDLE_SELECTED_TAB_POSITION", tab)
    )

    // The speech engine is shared app-wide: start each test without one (earlier tests may have
    // left theirs), and destroying the screen releases it, as leaving it does in the app.
    @Before
    fun setUp() = SpeechHelper.getInstance(RuntimeEnvironment.getApplication()).release()

    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    private fun tap(a: Activity, text: String) {
        // Keys are Button children of the KeyboardView. The first one whose label matches is
        // tapped, and first() throws if no key carries that label.
        val keyboard = a.findViewById<KeyboardView>(R.id.keybord_layout)
        (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
            .filterIsInstance<Button>().first { it.text == text }.performClick()
    }

    /** The engine the app speaks through, initialised as Android would. */
    private fun readyEngine(): TextToSpeech {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return tts
    }

    @Test
    fun keyTapsBuildTextAndSpeechButtonSpeaksItInJapanese() {
        // Marks Japanese as available in the shadow engine, so the app can switch the engine to
        // it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPANESE)
        val a = launch(1)
        val tts = readyEngine()
        val edit = a.findViewById<EditText>(R.id.edit_text_play)
        // TYPE_NULL means no soft keyboard edits the field, so only the key grid writes text into
        // it.
        assertEquals(InputType.TYPE_NULL, edit.inputType)
        // Tapping "拗" and "清" adds nothing to the text; afterwards the grid offers キャ and then ナ,
        // so these keys switch the key set.
        listOf("カ", "タ", "拗", "キャ", "清", "ナ").forEach { tap(a, it) }
        assertEquals("カタキャナ", edit.text.toString())
        // The cursor sits after all five characters, because キャ counts as two.
        assertEquals(5, edit.selectionStart)

        a.findViewById<View>(R.id.button_play).performClick()
        assertEquals("カタキャナ", shadowOf(tts).lastSpokenText)
        assertEquals(Locale.JAPANESE, shadowOf(tts).currentLanguage)

        // Recreated, e.g. on rotation, the screen keeps one page, so Back leaves it.
        assertEquals(1, controllers[0].recreate().get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun backspaceClearAndSelectionRulesOnTheYoonTab() {
        val a = launch(3)
        val edit = a.findViewById<EditText>(R.id.edit_text_play)
        tap(a, "キャ")
        tap(a, "ッ")
        // キャ adds two characters and ッ adds one, which leaves the cursor at 3.
        assertEquals("キャッ" to 3, edit.text.toString() to edit.selectionStart)
        edit.setSelection(2)
        tap(a, "BS")
        // With the cursor at 2, BS removes the character before it (ャ), leaving キッ with the cursor
        // at 1.
        assertEquals("キッ" to 1, edit.text.toString() to edit.selectionStart)
        edit.setSelection(0, 1)
        tap(a, "シャ")
        // Selecting キ (0 to 1) and tapping シャ replaces the selection, leaving シャッ with the cursor
        // after the two inserted characters, at 2.
        assertEquals("シャッ" to 2, edit.text.toString() to edit.selectionStart)
        edit.setSelection(0)
        tap(a, "BS")
        // BS at position 0 has nothing before it, so the text and cursor stay as they are.
        assertEquals("シャッ" to 0, edit.text.toString() to edit.selectionStart)
        edit.setSelection(1, 3)
        tap(a, "BS")
        // With 1 to 3 selected, BS deletes the selection ャッ, leaving シ with the cursor at 1.
        assertEquals("シ" to 1, edit.text.toString() to edit.selectionStart)
        tap(a, "CLR")
        // CLR empties the field and puts the cursor back at 0.
        assertEquals("" to 0, edit.text.toString() to edit.selectionStart)
    }

    @Test
    fun settingsRestartTheScreenWhoseSpeechUsesTheMappedRateAndPitch() {
        val first = launch(2)
        shadowOf(first).clickMenuItem(R.id.action_settings)
        val settings = shadowOf(first).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, settings.intent.component!!.className)
        // 6005 marks the settings as opened from the pronunciation screen.
        assertEquals(6005, settings.intent.getIntExtra("BUNDLE_SETTING_TYPE", 0))

        val app = RuntimeEnvironment.getApplication()
        // Rate 10 and pitch 0 are the top and bottom of the 0..10 range. The input-type switch set
        // to true hides the key grid.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(R.string.pronunciation_sound_seek_rate_preference_key), 10)
            .putInt(app.getString(R.string.pronunciation_sound_seek_pitch_preference_key), 0)
            .putBoolean(app.getString(R.string.pronunciation_input_type_switch_preference_key), true).commit()
        shadowOf(first).receiveResult(settings.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("EVENTTYPE_TYPE", arrayListOf("EVENTTYPE_RESTART_ACTIVITY")))
        // The restart intent keeps the tab position the screen was opened with, here 2.
        val restart = shadowOf(first).nextStartedActivity
        assertEquals(2, restart.getIntExtra("BUNDLE_SELECTED_TAB_POSITION", 0))

        val a = launch(restart)
        val tts = readyEngine()
        assertEquals(View.GONE, a.findViewById<View>(R.id.keybord_layout).visibility)
        a.findViewById<EditText>(R.id.edit_text_play).setText(" ガ ")
        a.findViewById<View>(R.id.button_play).performClick()
        // The surrounding spaces are trimmed before the text is spoken.
        assertEquals("ガ", shadowOf(tts).lastSpokenText)
        // 0..10 maps to 0.5..1.5; the engine keeps the factors as percent.
        val params = ReflectionHelpers.getField<Bundle>(tts, "mParams")
        assertEquals(150 to 50, params.getInt("rate") to params.getInt("pitch"))
    }
}
