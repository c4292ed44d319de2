package info.valtelin.trainlang.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import info.valtelin.trainlang.fragments.CanvasSettingsFragment;
import info.valtelin.trainlang.fragments.PronunciationSettingsFragment;
import info.valtelin.trainlang.katakana.R;

/**
 * The settings screen of every caller. BUNDLE_SETTING_TYPE picks the preferences: 6001 home,
 * 6002 shuffle, 6003 canvas, 6004 OCR/developer, 6005 pronunciation. The events that the changes
 * report are gathered once each and returned under EVENTTYPE_TYPE when the screen closes.
 */
public class SettingsActivity extends AppCompatActivity implements CanvasSettingsFragment.Listener,
        PronunciationSettingsFragment.OnEventListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Event names in the order they were first reported, each at most once. They are kept across
     * recreation and returned on finish.
     */
    private ArrayList<String> events = new ArrayList<>();
    private int type;

    /**
     * The preference screen of the types whose fragment reports nothing itself (6001, 6002, 6004);
     * the activity reports their changes.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(requireArguments().getInt("BUNDLE_SETTING_XML"), rootKey);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_title);

        if (savedInstanceState != null) {
            // Restores the events gathered before recreation, so a rotation keeps the changes
            // already reported.
            events = savedInstanceState.getStringArrayList("EVENTTYPE_TYPE");
        }

        // An intent without a type opens the home settings, 6001.
        type = getIntent().getIntExtra("BUNDLE_SETTING_TYPE", 6001);
        Fragment fragment;
        if (type == 6003) {
            fragment = CanvasSettingsFragment.newInstance();
        } else if (type == 6005) {
            fragment = PronunciationSettingsFragment.newInstance();
        } else {
            Bundle args = new Bundle();
            args.putInt("BUNDLE_SETTING_XML",
                    type == 6002 ? R.xml.shuffle_settings : type == 6004 ? R.xml.dev_settings : R.xml.settings);
            fragment = new SettingsFragment();
            fragment.setArguments(args);
            // Only these types listen to preference changes; the canvas and pronunciation
            // fragments report through their listener interfaces. This registers on every create
            // because onDestroy unregisters.
            PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        }
        // After recreation the fragment manager restores the existing fragment, so the one built
        // above is added only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * A new sound set needs a new sound helper. The home screen reads none of the other settings;
     * the shuffle and developer screens read theirs when they start, so a change asks for a restart.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getString(R.string.pronunciation_preference_key).equals(key)) {
            onEvent("EVENTTYPE_RECREATE_SOUNDUTIL");
        } else if (type != 6001) {
            onEvent("EVENTTYPE_RESTART_ACTIVITY");
        }
    }

    @Override
    public void onRestartRequested(String eventType) {
        onEvent(eventType);
    }

    @Override
    public void onEvent(String eventType) {
        // Duplicates are dropped, so each event reaches the caller once however many settings
        // change.
        if (!events.contains(eventType)) {
            events.add(eventType);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Back and Up both end here, so the callers get the events either way. */
    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives it. An empty list still
        // returns RESULT_OK.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("EVENTTYPE_TYPE", events));
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("EVENTTYPE_TYPE", events);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For 6003 and 6005 nothing was registered, and unregistering a listener that was never
        // registered has no effect.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }
}
