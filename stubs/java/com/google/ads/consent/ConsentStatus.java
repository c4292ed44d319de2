// Stand-in for com.google.ads.consent.ConsentStatus of Google's ads consent library
// (com.google.android.ads.consent:consent-library), which no Maven registry serves.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
