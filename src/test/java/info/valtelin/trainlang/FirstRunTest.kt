/*
 * Drives the splash screen's routing through Robolectric against a local Python HTTP server
 * started for each scenario, then walks the tutorial and sign-in screens. serve() starts the
 * server, reads the base URL the server prints on its first output line, and publishes that URL as
 * the agree.base.url system property. tearDown() kills every server, clears the property and stops
 * the Volley queue. agreed() seeds the stored agreement versions and the first-run flag before a
 * splash is built. nextStarted() and waitFor() poll the main looper, because the agreement fetch
 * completes on real network threads; the tests then check the next activity, its version extras
 * and any toast.
 */
package info.valtelin.trainlang

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import info.valtelin.trainlang.activities.HomeTabActivity
import info.valtelin.trainlang.activities.SignInActivity
import info.valtelin.trainlang.activities.SplashWebInfoActivity
import info.valtelin.trainlang.activities.TutorialActivity
import info.valtelin.trainlang.databinding.WebBinding
import info.valtelin.trainlang.fragments.SplashWebFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.support.VolleyQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

/** Splash routing against the agree-data stand-in (stubs/agree-server), tutorial, sign-in. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Holds every server process that serve() starts, so tearDown can destroy them all; the
     * labelled-data scenario also sends signals to the last one.
     */
    private val servers = mutableListOf<Process>()
    /**
     * A getter, so each access reads the default preferences of the current Robolectric
     * application.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        servers.forEach { it.destroy() }
        // Clearing the property keeps a later test from being pointed at a port whose server has
        // been destroyed.
        System.clearProperty("agree.base.url")
        VolleyQueue.stopQueue()
    }

    /** Starts the stand-in on a free port, serving [json] (or its own www folder), and points the app at it. */
    private fun serve(json: String? = null) {
        // With no json, the server serves its own www folder. Otherwise a temporary tree is built
        // that holds agreeData.json under apps/trainlang/katakana/data/v1.
        val root = if (json == null) File("stubs/agree-server/www") else Files.createTempDirectory("agree").toFile().also {
            File(it, "apps/trainlang/katakana/data/v1").apply { mkdirs() }.resolve("agreeData.json").writeText(json)
        }
        // Passing port 0 lets the OS pick a free port. stderr is inherited, so server errors show
        // in the test output.
        val process = ProcessBuilder("python3", "stubs/agree-server/server.py", "0", root.path)
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        servers += process
        // readLine blocks until the server prints its first line, which is taken as the base URL.
        // The app is therefore pointed at the server only after the server has reported its
        // address.
        System.setProperty("agree.base.url", process.inputStream.bufferedReader().readLine())
    }

    private fun waitFor(check: () -> Boolean) {
        // Tries up to 200 times, sleeping 25 ms between tries, which is roughly 5 seconds before
        // the timeout error.
        repeat(200) {
            // Idling first runs the main-thread work that network responses have posted, so each
            // check sees their effects.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the intent is captured inside the
        // check instead of being read a second time afterwards.
        waitFor { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    private fun splash() = Robolectric.buildActivity(SplashWebInfoActivity::class.java).setup().get()

    /**
     * commit() writes synchronously, so the splash built next reads the not-first-run flag and
     * these agreed versions.
     */
    private fun agreed(term: Int, policy: Int) = prefs.edit().putBoolean("PREF_IS_FIRST_EXECUTION", false)
        .putInt("PREF_TERMS_OF_SERVICE_KEY", term).putInt("PREF_PRIVACY_POLICY_KEY", policy).commit()

    /**
     * Missing extras read as 0, so an intent without version extras yields [0, 0].
     */
    private fun Intent.versions() =
        listOf(getIntExtra("BUNDLE_SERVER_TERM_VERSION", 0), getIntExtra("BUNDLE_SERVER_POLICY_VERSION", 0))

    @Test
    fun firstRunFetchesAgreeDataAndOpensTutorial() {
        serve()
        val activity = splash()
        val intent = nextStarted(activity)
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)
        // The server's own data carries terms version 2 and policy version 3, and a first run
        // passes both to the tutorial.
        assertEquals(listOf(2, 3), intent.versions())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreedNewerLabelledAndBadDataRoutes() {
        // Terms 2 and policy 3 with an empty label, so no what's-new page should appear.
        serve("""{"terms_version": 2, "policy_version": 3, "label": ""}""")
        // The stored versions equal the server's, so sign-in opens with no version extras to agree
        // to.
        agreed(2, 3)
        val current = nextStarted(splash())
        assertEquals(SignInActivity::class.java.name, current.component!!.className)
        assertFalse(current.hasExtra("BUNDLE_SERVER_TERM_VERSION"))

        // The stored policy 2 is older than the server's 3, so sign-in receives the server
        // versions.
        agreed(2, 2)
        val newer = nextStarted(splash())
        assertEquals(SignInActivity::class.java.name, newer.component!!.className)
        assertEquals(listOf(2, 3), newer.versions())

        serve() // the stand-in's own data carries a label
        val activity = splash()
        var page: SplashWebFragment? = null
        // The fragment is added only after the labelled data arrives, so it is polled for.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("SplashWebFragment") as SplashWebFragment?).also { page = it } != null }
        val web = DataBindingUtil.getBinding<WebBinding>(page!!.requireView())!!
        // The page loaded is the labelled tutorial page under the same base URL the app fetched
        // from.
        assertEquals("${System.getProperty("agree.base.url")}/apps/trainlang/katakana/en/tutorial/whats-new.html",
            shadowOf(web.contentsWeb).lastLoadedUrl)
        // The click is handled synchronously, so the routing that the page held back is readable
        // without waiting.
        web.closeButton.performClick()
        val afterPage = shadowOf(activity).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, afterPage.component!!.className)
        assertEquals(listOf(2, 3), afterPage.versions())
        assertTrue(activity.isFinishing)

        // The user left the splash before the labelled data arrived (the server holds its answer
        // until then): the page is still put in place.
        fun signal(name: String) = ProcessBuilder("kill", "-$name", servers.last().pid().toString()).start().waitFor()
        // SIGSTOP freezes the server, so its answer cannot arrive before the activity is paused
        // and stopped. SIGCONT then releases the answer.
        signal("STOP")
        val left = Robolectric.buildActivity(SplashWebInfoActivity::class.java).setup().pause().stop().get()
        signal("CONT")
        // The page fragment is still added even though the activity is already stopped.
        waitFor { left.supportFragmentManager.findFragmentByTag("SplashWebFragment") != null }

        // A body that is not JSON counts as bad data: routing goes on to sign-in, and an error
        // toast is shown.
        serve("<html>Not found</html>")
        val bad = nextStarted(splash())
        assertEquals(SignInActivity::class.java.name, bad.component!!.className)
        assertEquals("Failed to update the agreement data", ShadowToast.getTextOfLatestToast())

        // The reset keeps the next assertion from passing on the previous toast.
        ShadowToast.reset()
        serve("")
        assertEquals(SignInActivity::class.java.name, nextStarted(splash()).component!!.className)
        assertEquals("Failed to update the agreement data", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun networkErrorStillRoutesByFirstRun() {
        // Binding to port 0 reserves a free port, and closing the socket leaves nothing listening
        // there, so the fetch fails to connect.
        System.setProperty("agree.base.url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        // A failed fetch still routes a first run to the tutorial.
        assertEquals(TutorialActivity::class.java.name, nextStarted(splash()).component!!.className)
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
        agreed(2, 3)
        // Once agreement is stored, the same failure routes to sign-in.
        assertEquals(SignInActivity::class.java.name, nextStarted(splash()).component!!.className)
    }

    @Test
    fun swipingScalesThePageIndicators() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        tutorial.viewPager.beginFakeDrag()
        // Drags left by a quarter of the page width toward the second page.
        tutorial.viewPager.fakeDragBy(-tutorial.viewPager.width / 4f)
        // The expected scales are 0.25 below 2 and 0.25 above 1, which matches the quarter-page
        // drag.
        assertEquals(1.75f, tutorial.findViewById<View>(R.id.view_indicator_1).scaleX, 0.01f)
        assertEquals(1.25f, tutorial.findViewById<View>(R.id.view_indicator_2).scaleY, 0.01f)
    }

    @Test
    fun tutorialPagesLeadToSignInWhichStoresAgreementAndOpensHome() {
        val start = Intent(RuntimeEnvironment.getApplication(), TutorialActivity::class.java)
            .putExtra("BUNDLE_SERVER_TERM_VERSION", 2).putExtra("BUNDLE_SERVER_POLICY_VERSION", 3)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, start).setup().get()
        for (page in 0..2) {
            assertEquals(page, tutorial.viewPager.currentItem)
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which
            // is how each page's view is found.
            val view = tutorial.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:$page")!!.requireView()
            // Pages 0 and 1 carry a Next button and page 2 carries Start. single() fails unless
            // exactly one matching view is found.
            val buttons = ArrayList<View>().also { view.findViewsWithText(it, if (page < 2) "Next" else "Start", View.FIND_VIEWS_WITH_TEXT) }
            buttons.single().performClick()
            // Lets the page change settle before the next pass checks currentItem.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val signIn = shadowOf(tutorial).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        assertEquals(listOf(2, 3), signIn.versions())

        val activity = Robolectric.buildActivity(SignInActivity::class.java, signIn).setup().get()
        val button = activity.findViewById<View>(R.id.signin_button)
        activity.findViewById<View>(R.id.term_check).performClick()
        // Checking only the terms box leaves the sign-in button disabled; it enables only after
        // the privacy box is checked as well.
        assertFalse(button.isEnabled)
        activity.findViewById<View>(R.id.privacy_check).performClick()
        assertTrue(button.isEnabled)
        button.performClick()
        // Signing in stores the versions carried by the intent and clears the first-run flag.
        assertEquals(listOf(2, 3, false), listOf(prefs.getInt("PREF_TERMS_OF_SERVICE_KEY", 0),
            prefs.getInt("PREF_PRIVACY_POLICY_KEY", 0), prefs.getBoolean("PREF_IS_FIRST_EXECUTION", true)))
        assertEquals(HomeTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
