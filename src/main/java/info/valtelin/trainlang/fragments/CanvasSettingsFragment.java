/*
 * Shows the canvas settings screen from an XML preference resource and reacts to two switches on
 * it. onCreatePreferences inflates the screen, looks up both switches and attaches a change
 * listener to each. Each listener asks the host activity for a restart and logs the chosen option
 * to analytics. The host must implement Listener, which onAttach checks, so that the listeners can
 * call it.
 */
package info.valtelin.trainlang.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.Analytics;

public class CanvasSettingsFragment extends PreferenceFragmentCompat {
    /**
     * Callback that the hosting activity must implement; both switch listeners pass it the same
     * event type string.
     */
    public interface Listener {
        void onRestartRequested(String eventType);
    }

    private Listener listener;

    private SwitchPreferenceCompat canvasTypeSwitch;
    private SwitchPreferenceCompat showCurrentCharSwitch;

    /**
     * Runs before the switch's new value is stored, and returning true lets the preference save
     * it, so the restart request below goes out while the old value is still persisted.
     */
    Preference.OnPreferenceChangeListener canvasTypeChangeListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    listener.onRestartRequested("EVENTTYPE_RESTART_ACTIVITY");
                    // isChecked() is read before the change is applied, so it gives the old state; the
                    // logged label comes from that old state, not from newValue.
                    String canvasType =
                            canvasTypeSwitch.isChecked() ? "通常" : "訓練";

                    // The label goes into a one-element string array under a fixed key and is sent
                    // as a select_content event.
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("setting_keyboard_order", new String[]{canvasType});
                    Analytics.getInstance().logEvent("select_content", bundle);
                    return true;
                }
            };

    Preference.OnPreferenceChangeListener showCurrentCharChangeListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    listener.onRestartRequested("EVENTTYPE_RESTART_ACTIVITY");
                    // Same old-state rule as the canvas switch: a switch that was on yields the
                    // first label, and one that was off yields the second.
                    String currentChar =
                            showCurrentCharSwitch.isChecked() ? "下書きを表示しない" : "下書きを表示する";

                    Bundle bundle = new Bundle();
                    bundle.putStringArray("setting_keyboard_order", new String[]{currentChar});
                    Analytics.getInstance().logEvent("select_content", bundle);
                    return true;
                }
            };

    private void bindPreferenceListeners() {
        canvasTypeSwitch.setOnPreferenceChangeListener(canvasTypeChangeListener);
        showCurrentCharSwitch.setOnPreferenceChangeListener(showCurrentCharChangeListener);
    }

    public static CanvasSettingsFragment newInstance() {
        return new CanvasSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.canvas_settings, rootKey);

        // Both lookups must come after setPreferencesFromResource, because findPreference only
        // searches the inflated hierarchy; a key missing from the XML leaves the field null and
        // bindPreferenceListeners would then fail.
        canvasTypeSwitch = findPreference(getText(R.string.canvas_type_switch_preference_key));
        showCurrentCharSwitch = findPreference(getText(R.string.show_current_character_switch_preference_key));

        bindPreferenceListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that is not a Listener fails at once with
        // IllegalArgumentException, not later inside a switch callback.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        } else {
            throw new IllegalArgumentException("Listener is not Implementation.");
        }
    }
}
