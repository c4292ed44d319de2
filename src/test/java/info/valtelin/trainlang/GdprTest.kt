/*
 * Checks that each choice on the GDPR screen decides the ad request that AdHelper builds
 * afterwards. choose() opens the screen as home would, taps a choice, asserts that the screen
 * finishes, and builds the request from that activity. The non-personalized choice yields AdMob
 * extras with "npa" set to "1". The personalized choice yields no AdMob extras bundle at all.
 */
package info.valtelin.trainlang

import android.content.Intent
import android.widget.Button
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import info.valtelin.trainlang.activities.GDPRActivity
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.AdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GdprTest {

    /** Opens the GDPR screen as the about dialog does, taps a choice and builds the next ad request. */
    private fun choose(buttonId: Int): AdRequest {
        val intent = Intent(RuntimeEnvironment.getApplication(), GDPRActivity::class.java)
            .putExtra("BUNDLE_REQUEST_SOURCE", "HomeTabActivity")
        val activity = Robolectric.buildActivity(GDPRActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(buttonId).performClick()
        assertTrue(activity.isFinishing)
        return AdHelper.getAdRequest(activity)
    }

    @Test
    fun nonPersonalizedChoiceRequestsNonPersonalizedAds() {
        val extras = choose(R.id.notAcceptPersonalizedAd).getNetworkExtrasBundle(AdMobAdapter::class.java)
        // "npa" is the AdMob network-extras key that requests non-personalized ads.
        assertEquals("1", extras!!.getString("npa"))
    }

    @Test
    fun personalizedChoiceRequestsNoExtras() {
        assertNull(choose(R.id.acceptPersonalizedAd).getNetworkExtrasBundle(AdMobAdapter::class.java))
    }
}
