/*
 * Checks RandomShuffleActivity under Robolectric through its views, files and preferences. launch
 * writes false under input_type_switch_preference_key, then starts the activity with a tab index
 * in the intent. It keeps the controller so that a test can recreate the activity. After each tap,
 * idle runs the main looper's queued work before anything is asserted. play finds the asked kana
 * by comparing the asked counts before and after its tap; counts reads those as Java-serialized
 * maps from the files directory.
 */
package info.valtelin.trainlang

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.github.mikephil.charting.charts.BarChart
import info.valtelin.trainlang.activities.RandomShuffleActivity
import info.valtelin.trainlang.activities.SettingsActivity
import info.valtelin.trainlang.fragments.KanaHistoryFragment
import info.valtelin.trainlang.fragments.KeyboardView
import info.valtelin.trainlang.katakana.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Shuffle quiz: keyboard answers, score, asked/failed files, the pair rule, history chart. */
@RunWith(RobolectricTestRunner::class)
class ShuffleTest {

    /**
     * Runs the main looper's queued tasks, so work that a click or a fragment transaction posted
     * has finished before the views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var controller: ActivityController<RandomShuffleActivity>

    private fun launch(tab: Int): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.input_type_switch_preference_key), false).commit()
        val intent = Intent(app, RandomShuffleActivity::class.java).putExtra("BUNDLE_SELECTED_TAB_POSITION", tab)
        // setup drives create, start, resume and visible, so the views are attached and clickable
        // when the test gets the activity.
        controller = Robolectric.buildActivity(RandomShuffleActivity::class.java, intent).setup()
        return controller.get().also { idle() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun counts(a: Activity, name: String): Map<String, Int> {
        val file = File(a.filesDir, name)
        // A missing file reads as an empty map, so a test can assert no failures even when no
        // failure file was ever written.
        if (!file.exists()) return emptyMap()
        return ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Int> }
    }

    private fun key(a: Activity, text: String): Button {
        val keyboard = a.findViewById<KeyboardView>(R.id.keybord_layout)
        // Only the keyboard's direct Button children are searched; first throws
        // NoSuchElementException when no key shows that text.
        return (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
            .filterIsInstance<Button>().first { it.text == text }
    }

    /** Taps play and returns the kana the quiz just asked, the one whose asked count grew. */
    private fun play(a: Activity): String {
        val before = counts(a, "asked_char.txt")
        a.findViewById<View>(R.id.playButton).performClick()
        idle()
        // A kana absent before has a null count there, so a new count of 1 also differs: before
        // {ア=1}, after {ア=1, イ=1} gives イ. When no count changed, first throws.
        return counts(a, "asked_char.txt").entries.first { it.value != before[it.key] }.key
    }

    private fun score(a: Activity) =
        a.findViewById<TextView>(R.id.score_percent).text.toString() + " " +
            a.findViewById<TextView>(R.id.score_fraction).text

    /**
     * Searches the whole decor view tree, depth first, for views with the Material snackbar text
     * id, wherever the snackbar was attached.
     */
    private fun snackTexts(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { snackTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun keyboardAnswerRightThenWrong() {
        val a = launch(1)
        assertEquals("0 0/0", score(a))
        // Keys stay disabled until play asks a kana, and they are disabled again once it is
        // answered.
        assertFalse(key(a, "ア").isEnabled)

        val first = play(a)
        assertTrue(key(a, "ア").isEnabled)
        assertEquals("0 0/1", score(a))
        key(a, first).performClick()
        idle()
        assertEquals("100.0 1/1", score(a))
        assertFalse(key(a, "ア").isEnabled)

        val second = play(a)
        val wrong = if (second == "ア") "イ" else "ア"
        key(a, wrong).performClick()
        idle()
        assertEquals("50.0 1/2", score(a))
        assertEquals(mapOf(second to 1), counts(a, "failed_char.txt"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.right_view).visibility)
        // The snackbar names the key that was tapped, not the kana that was asked.
        assertTrue(snackTexts(a.window.decorView).contains("Incorrect: $wrong"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(a)
        assertEquals(1, prefs.getInt("PREF_CORRECT_INCORRECT_ANSWER_COUNT_KEY", 0))
    }

    @Test
    fun pairedKanaAnswerEachOther() {
        val a = launch(2)
        val partner = mapOf("ジ" to "ヂ", "ヂ" to "ジ", "ズ" to "ヅ", "ヅ" to "ズ")
        var asked = play(a)
        var rounds = 1
        // Unpaired kana are answered with their own key; rounds counts every play, so a full score
        // reads rounds/rounds. The loop ends only when the quiz asks a paired kana.
        while (asked !in partner) {
            key(a, asked).performClick()
            asked = play(a)
            rounds++
        }
        key(a, partner.getValue(asked)).performClick()
        idle()
        assertEquals("100.0 $rounds/$rounds", score(a))
        assertTrue(counts(a, "failed_char.txt").isEmpty())
        // Either kana of a pair shows the same text: asking ヂ gives "Correct: ジ/ヂ".
        val shown = if (asked == "ジ" || asked == "ヂ") "ジ/ヂ" else "ズ/ヅ"
        assertTrue(snackTexts(a.window.decorView).contains("Correct: $shown"))
    }

    @Test
    fun historyChartShowsAskedAndFailedCounts() {
        val files = RuntimeEnvironment.getApplication().filesDir
        for ((name, map) in listOf("asked_char.txt" to hashMapOf("キャ" to 5, "ピョ" to 2), "failed_char.txt" to hashMapOf("ピョ" to 1))) {
            ObjectOutputStream(FileOutputStream(File(files, name))).use { it.writeObject(map) }
        }
        val a = launch(3)
        a.findViewById<View>(R.id.historyButton).performClick()
        idle()
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container) is KanaHistoryFragment)
        val chart = a.findViewById<BarChart>(R.id.bar_chart)
        // Takes the first two data sets, asked then failed, each as its bars' y values in entry
        // order.
        val (asked, failed) = chart.data.dataSets.map { set -> set.entries.map { it.y.toInt() } }
        val yoon = a.resources.getStringArray(R.array.kana_yoon).toList()
        // Each string of kana_yoon has a bar, 0 where the files hold no count, so both lists
        // follow the resource array's order.
        assertEquals(yoon.map { mapOf("キャ" to 5, "ピョ" to 2)[it] ?: 0 }, asked)
        assertEquals(yoon.map { if (it == "ピョ") 1 else 0 }, failed)
        assertEquals(6f, chart.axisLeft.axisMaximum, 0.001f)

        a.onBackPressed()
        idle()
        assertTrue(a.findViewById<View>(R.id.keybord_layout).isShown)
        // Recreated, e.g. on rotation, the quiz stays the one page, so Back leaves the screen.
        assertEquals(1, controller.recreate().get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun settingsRestartKeepsTheTab() {
        val a = launch(2)
        shadowOf(a).clickMenuItem(R.id.action_settings)
        val settings = shadowOf(a).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, settings.intent.component!!.className)
        assertEquals(6002, settings.intent.getIntExtra("BUNDLE_SETTING_TYPE", 0))
        val result = Intent().putStringArrayListExtra("EVENTTYPE_TYPE", arrayListOf("EVENTTYPE_RESTART_ACTIVITY"))
        // receiveResult hands this result to the activity as if SettingsActivity had finished with
        // RESULT_OK. With EVENTTYPE_RESTART_ACTIVITY in the list, the activity starts a new one on
        // the same tab and finishes itself.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, result)
        val restart = shadowOf(a).nextStartedActivity
        assertEquals(RandomShuffleActivity::class.java.name, restart.component!!.className)
        assertEquals(2, restart.getIntExtra("BUNDLE_SELECTED_TAB_POSITION", 0))
        assertTrue(a.isFinishing)
    }
}
