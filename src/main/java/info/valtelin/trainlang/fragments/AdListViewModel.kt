package info.valtelin.trainlang.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.preference.PreferenceManager
import com.google.ads.consent.AdProvider
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus

/**
 * Model of the ad consent list (fragment_adlist): the ad providers the consent covers, and the
 * user's choice.
 */
class AdListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once, when the model is created; the adapter shows this same list.
     */
    val adProviders: List<AdProvider> = ConsentInformation.getInstance(application).adProviders

    /**
     * Stores the choice under PREF_GDPR_KEY, where AdHelper.getAdRequest reads it, and gives it to
     * the consent library.
     */
    fun setConsentStatus(status: ConsentStatus) {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit()
            .putString("PREF_GDPR_KEY", status.name).apply()
        // The consent library gets the same status that the preference holds.
        ConsentInformation.getInstance(getApplication()).setConsentStatus(status)
    }
}
