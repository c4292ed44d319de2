// Stand-in for com.google.ads.consent.ConsentInformation of Google's ads consent library
// (com.google.android.ads.consent:consent-library), which no Maven registry serves.
// The library asks Google's server where the request comes from and which ad providers apply;
// that server call is not rebuilt, so the location stays unknown and the provider list is empty.
// The consent status that is set is kept in the library's own preferences, as the library does.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {
    private static final String PREFERENCES_FILE = "mobileads_consent";
    private static final String CONSENT_STATUS_KEY = "consent_status";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // This builds a new object on each call, whereas the library keeps one shared instance.
        return new ConsentInformation(context);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public List<AdProvider> getAdProviders() {
        return new ArrayList<>();
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(CONSENT_STATUS_KEY, status.name()).apply();
    }
}
