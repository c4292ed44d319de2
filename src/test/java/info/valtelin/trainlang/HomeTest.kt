/*
 * Exercises the home screen: its four tabs, the floating action menu and the screens it opens, the
 * settings round trip, the kana grid with speech, the FAB hiding on scroll, and Back on the web
 * tab. Each test builds a fresh HomeTabActivity through launch(), which idles the main looper so
 * posted work runs before any lookups. The speech helper is released before every test, so the
 * grid-tap test can take the newest TextToSpeech instance as the app's engine.
 */
package info.valtelin.trainlang

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import info.valtelin.trainlang.activities.CanvasActivity
import info.valtelin.trainlang.activities.HomeTabActivity
import info.valtelin.trainlang.activities.PronunciationActivity
import info.valtelin.trainlang.activities.RandomShuffleActivity
import info.valtelin.trainlang.activities.SettingsActivity
import info.valtelin.trainlang.fragments.CategoryFragment
import info.valtelin.trainlang.fragments.YoonFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.SpeechHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun freshSpeech() {
        // The speech engine is an app-wide singleton: start each test with a new one.
        SpeechHelper.getInstance(RuntimeEnvironment.getApplication()).release()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after setup lets the pager finish posting and attaching its fragments before tests
     * look them up.
     */
    private fun launch(): HomeTabActivity =
        Robolectric.buildActivity(HomeTabActivity::class.java).setup().get().also { idle() }

    /**
     * Both category fragments used here lay out their characters in a GridLayout with this id.
     */
    private fun grid(fragment: Fragment) = fragment.requireView().findViewById<GridLayout>(R.id.chalacter_layout)

    @Test
    fun tabsFabMenuAndSettingsEvents() {
        val home = launch()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Home", "50-on", "Dakuon", "Yoon"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 1, the 50-on tab, is the page shown first.
        assertEquals(1, home.findViewById<ViewPager>(R.id.viewPager).currentItem)

        // No interstitial loads here, so each FAB action opens its screen at once.
        val targets = listOf(R.id.fab_draw to CanvasActivity::class.java, R.id.fab_shuffle to RandomShuffleActivity::class.java,
            R.id.fab_pronunciation to PronunciationActivity::class.java)
        for ((button, target) in targets) {
            // Opening the FAB menu shows the background view, and picking an action hides it
            // again.
            home.findViewById<View>(R.id.fab_menu).performClick()
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fab_background).visibility)
            home.findViewById<View>(button).performClick()
            assertEquals(View.GONE, home.findViewById<View>(R.id.fab_background).visibility)
            val started = shadowOf(home).nextStartedActivity
            assertEquals(target.name, started.component!!.className)
            // The shuffle and pronunciation screens receive the current tab index 1; the draw
            // screen is not checked for it.
            if (target != CanvasActivity::class.java) assertEquals(1, started.getIntExtra("BUNDLE_SELECTED_TAB_POSITION", -1))
        }

        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, settings.intent.component!!.className)
        // The same 6001 value opens the home variant of the settings in SettingsTest.
        assertEquals(6001, settings.intent.getIntExtra("BUNDLE_SETTING_TYPE", 0))
        // A RESULT_OK whose events include a restart makes home start a new HomeTabActivity and
        // finish itself.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("EVENTTYPE_TYPE", arrayListOf("EVENTTYPE_RESTART_ACTIVITY")))
        assertEquals(HomeTabActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun gridTapSelectsCharacterForDrawAndScrollingHidesFab() {
        val home = launch()
        val fragment = home.supportFragmentManager.fragments.first { it is CategoryFragment }
        // Only Button children are counted, so the blank gaps do not add to the total.
        val cells = grid(fragment).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<Button>() }
        assertEquals(55, cells.size) // 11 rows of 5, the gaps of the ya and wa rows left blank
        cells.first { it.text == "カ" }.performClick()
        // No recording ships, so the kana is spoken by the Android voice once it is ready.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The test calls the listener the app registered with SUCCESS, as the engine would after
        // starting.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("カ", shadowOf(tts).lastSpokenText)

        val fab = home.findViewById<View>(R.id.fab_menu)
        fab.performClick()
        home.findViewById<View>(R.id.fab_draw).performClick()
        // The tapped kana is carried to the draw screen as its selected character.
        assertEquals("カ", shadowOf(home).nextStartedActivity.getStringExtra("BUNDLE_SELECTED_CHARACTER"))

        val scroll = fragment.requireView().findViewById<NestedScrollView>(R.id.scroll_view)
        // Scrolling down hides the FAB, and scrolling back to the top shows it again.
        scroll.scrollTo(0, 100)
        assertEquals(View.GONE, fab.visibility)
        scroll.scrollTo(0, 0)
        assertEquals(View.VISIBLE, fab.visibility)

        // Tab 3 is the Yoon tab.
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        idle()
        // Two headers and 12 rows of three.
        assertEquals(38, grid(home.supportFragmentManager.fragments.first { it is YoonFragment }).childCount)
    }

    @Test
    fun backOnWebTabGoesBackInThePageThenLeaves() {
        val home = launch()
        // Tab 0 is the web page: the FAB is hidden and the toolbar gains a web back item.
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        idle()
        assertEquals(View.GONE, home.findViewById<View>(R.id.fab_menu).visibility)
        assertNotNull(home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.webBackButton))

        val web = home.findViewById<WebView>(R.id.contents_web)
        // The web tab loads its start page when the activity is created.
        assertEquals("https://www.wordnotes.example", shadowOf(web).lastLoadedUrl)
        // Robolectric's WebView keeps no history by itself: record the start page and a followed link.
        shadowOf(web).pushEntryToHistory("https://www.wordnotes.example")
        shadowOf(web).pushEntryToHistory("https://www.wordnotes.example/next")
        // The first Back steps back in the page history instead of leaving.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertEquals("https://www.wordnotes.example", web.url)
        // Back on the first history entry has nowhere to go, so the activity finishes.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
