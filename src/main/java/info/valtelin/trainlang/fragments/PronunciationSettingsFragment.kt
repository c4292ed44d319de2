/*
 * Shows the pronunciation settings from an XML preference resource and reports each change.
 * onCreatePreferences looks up six preferences by their string-resource keys, and bindListeners
 * attaches three change listeners to them. The input type switch and the three keyboard order
 * switches ask the host activity, stored in onAttach as an OnEventListener, to restart. All three
 * listeners send the resulting values to Analytics as a select_content event carrying a string
 * array. Each listener returns true, so the new value is always stored. The host must implement
 * OnEventListener, or attaching fails.
 */
package info.valtelin.trainlang.fragments

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Analytics

class PronunciationSettingsFragment : PreferenceFragmentCompat() {

    // viewとの連携
    private var listener: OnEventListener? = null

    // 設定項目
    private var inputTypeSwitch: SwitchPreferenceCompat? = null
    /**
     * Read by keyboardOrderListener in the fixed order seion, dakuon, yoon.
     */
    private var seionSwitch: SwitchPreferenceCompat? = null
    private var dakuonSwitch: SwitchPreferenceCompat? = null
    private var yoonSwitch: SwitchPreferenceCompat? = null
    /**
     * The rate and pitch values are read by soundListener, which reports rate first and pitch
     * second.
     */
    private var rateSeekBar: SeekBarPreference? = null
    private var pitchSeekBar: SeekBarPreference? = null


    /**
     * Runs before the new value is stored, so the new state is newValue; returning true lets the
     * change be saved.
     */
    private val inputTypeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        // 処理開始
        listener!!.onEvent("EVENTTYPE_RESTART_ACTIVITY")
        // Turning the switch on gives newValue true and the array ["IME"]; turning it off gives
        // ["キーボード"].
        val valueArray = arrayOf(if (newValue as Boolean) "IME" else "キーボード")

        // Analytics : 設定変更を送信する
        val bundle = Bundle()
        // The array always holds exactly one entry.
        bundle.putStringArray("setting_input_type", valueArray)
        Analytics.getInstance().logEvent("select_content", bundle)

        // 処理完了
        true
    }

    /**
     * Shared by the three order switches; comparing preference with each field tells which switch
     * fired. Example: seion off, dakuon on, yoon off, and the user turns seion on. Seion gives
     * false != true, so "逆順"; dakuon gives true != false, so "逆順"; yoon gives false != false, so
     * "通常".
     */
    private val keyboardOrderListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        // 処理開始
        listener!!.onEvent("EVENTTYPE_RESTART_ACTIVITY")
        // Order is seion, dakuten, yoon. The switch being toggled still holds its old state, so
        // its entry is the opposite of isChecked.
        val valueArray = arrayOf(
            if (seionSwitch!!.isChecked != (preference == seionSwitch)) "逆順" else "通常",
            if (dakuonSwitch!!.isChecked != (preference == dakuonSwitch)) "逆順" else "通常",
            if (yoonSwitch!!.isChecked != (preference == yoonSwitch)) "逆順" else "通常"
        )

        // Analytics : 設定変更を送信する
        val bundle = Bundle()
        bundle.putStringArray("setting_keyboard_order", valueArray)
        Analytics.getInstance().logEvent("select_content", bundle)

        // 処理完了
        true
    }

    /**
     * Shared by both seek bars. value is read before the change is stored, so the moved bar's
     * position comes from newValue.
     */
    private val soundListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        // 処理開始
        val valueArray = arrayOf(
            (if (preference == rateSeekBar) newValue else rateSeekBar!!.value).toString(),
            (if (preference == pitchSeekBar) newValue else pitchSeekBar!!.value).toString()
        )

        // Analytics : 設定変更を送信する
        val bundle = Bundle()
        // Example: rate moved to 5 while pitch stays at 10 gives ["5", "10"].
        bundle.putStringArray("setting_sound", valueArray)
        Analytics.getInstance().logEvent("select_content", bundle)

        // 処理完了
        true
    }


    /**
     * Must run after the lookups in onCreatePreferences; each !! throws if its key was not found
     * in the XML.
     */
    private fun bindListeners() {
        this.inputTypeSwitch!!.setOnPreferenceChangeListener(this.inputTypeListener)
        this.seionSwitch!!.setOnPreferenceChangeListener(this.keyboardOrderListener)
        this.dakuonSwitch!!.setOnPreferenceChangeListener(this.keyboardOrderListener)
        this.yoonSwitch!!.setOnPreferenceChangeListener(this.keyboardOrderListener)
        this.rateSeekBar!!.setOnPreferenceChangeListener(this.soundListener)
        this.pitchSeekBar!!.setOnPreferenceChangeListener(this.soundListener)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.pronunciation_settings, rootKey)

        // findPreference returns null when no preference with that key exists in the loaded
        // hierarchy.
        this.inputTypeSwitch =
            findPreference<SwitchPreferenceCompat>(getText(R.string.pronunciation_input_type_switch_preference_key))
        this.seionSwitch =
            findPreference<SwitchPreferenceCompat>(getText(R.string.pronunciation_button_keybord_switch_seion_preference_key))
        this.dakuonSwitch =
            findPreference<SwitchPreferenceCompat>(getText(R.string.pronunciation_button_keybord_switch_dakuon_preference_key))
        this.yoonSwitch =
            findPreference<SwitchPreferenceCompat>(getText(R.string.pronunciation_button_keybord_switch_yoon_preference_key))

        this.rateSeekBar =
            findPreference<SeekBarPreference>(getText(R.string.pronunciation_sound_seek_rate_preference_key))
        this.pitchSeekBar =
            findPreference<SeekBarPreference>(getText(R.string.pronunciation_sound_seek_pitch_preference_key))

        this.bindListeners()
    }

    /**
     * The only event type this fragment sends is "EVENTTYPE_RESTART_ACTIVITY".
     */
    interface OnEventListener {
        fun onEvent(eventType: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnEventListener gets an IllegalArgumentException, so the
        // fragment cannot attach to it.
        listener = if (context is OnEventListener) {
            context
        } else {
            throw IllegalArgumentException("Listener is not Implementation.")
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers call newInstance on the class directly.
         */
        @JvmStatic
        fun newInstance(): PronunciationSettingsFragment {
            return PronunciationSettingsFragment()
        }
    }
}
