/*
 * Checks which events the settings screen reports back through the EVENTTYPE_TYPE list in its
 * result intent, depending on the setting type it was opened with. open() builds the screen and
 * returns it together with the PreferenceFragmentCompat in R.id.container. Toggling the canvas
 * switch asks for a restart, and canvas then restarts itself. Home settings (6001) report only the
 * sound-util recreation, even though the input-type switch changed too. The developer key-set
 * settings (6004) ask for a restart.
 */
package info.valtelin.trainlang

import android.content.Intent
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import info.valtelin.trainlang.activities.CanvasActivity
import info.valtelin.trainlang.activities.SettingsActivity
import info.valtelin.trainlang.katakana.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun open(intent: Intent): Pair<SettingsActivity, PreferenceFragmentCompat> {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        return settings to settings.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
    }

    private fun events(settings: SettingsActivity): List<String>? =
        shadowOf(settings).resultIntent.getStringArrayListExtra("EVENTTYPE_TYPE")

    @Test
    fun canvasSwitchChangeRestartsCanvas() {
        val app = RuntimeEnvironment.getApplication()
        val canvas = Robolectric.buildActivity(CanvasActivity::class.java,
            Intent(app, CanvasActivity::class.java).putExtra("BUNDLE_SELECTED_CHARACTER", "")).setup().get()
        shadowOf(canvas).clickMenuItem(R.id.action_settings)
        val started = shadowOf(canvas).nextStartedActivityForResult
        // Canvas opens settings for a result with request code 6003.
        assertEquals(6003, started.requestCode)

        val (settings, fragment) = open(started.intent)
        val key = settings.getString(R.string.canvas_type_switch_preference_key)
        // The click toggles the switch, which saves true because the key starts out unset.
        fragment.findPreference<SwitchPreferenceCompat>(key)!!.performClick()
        // Leaving by Back sets the result that events() reads.
        settings.onBackPressed()
        assertEquals(listOf("EVENTTYPE_RESTART_ACTIVITY"), events(settings))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false))

        // Hands the settings result back to canvas, which then starts a new CanvasActivity and
        // finishes itself.
        shadowOf(canvas).receiveResult(started.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        assertEquals(CanvasActivity::class.java.name, shadowOf(canvas).nextStartedActivity.component!!.className)
        assertTrue(canvas.isFinishing)
    }

    @Test
    fun homeSettingsReportOnlyTheSoundSetChange() {
        val app = RuntimeEnvironment.getApplication()
        val (settings, fragment) = open(Intent(app, SettingsActivity::class.java).putExtra("BUNDLE_SETTING_TYPE", 6001))
        fragment.findPreference<SwitchPreferenceCompat>(settings.getString(R.string.input_type_switch_preference_key))!!.performClick()
        // Assigning value writes the preference directly, with no dialog.
        fragment.findPreference<ListPreference>(settings.getString(R.string.pronunciation_preference_key))!!.value = "ANDROID_PRONUNCIATION"
        // android.R.id.home is the toolbar's up button, which also finishes the screen with its
        // result.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        assertTrue(settings.isFinishing)
        assertEquals(listOf("EVENTTYPE_RECREATE_SOUNDUTIL"), events(settings))
    }

    @Test
    fun developerKeySetChangeAsksForRestart() {
        val app = RuntimeEnvironment.getApplication()
        val (settings, fragment) = open(Intent(app, SettingsActivity::class.java).putExtra("BUNDLE_SETTING_TYPE", 6004))
        // Changing the keyboard set is what makes these settings ask for a restart.
        fragment.findPreference<ListPreference>(settings.getString(R.string.keyboard_set_preference_key))!!.value = "YOON"
        settings.onBackPressed()
        assertEquals(listOf("EVENTTYPE_RESTART_ACTIVITY"), events(settings))
    }
}
