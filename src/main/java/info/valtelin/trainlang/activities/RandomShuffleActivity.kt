/*
 * Hosts the shuffle quiz. onCreate shows a RandomShuffleFragment for the tab position from the
 * intent. The fragment's onNextQuestion callback then swaps in a KanaHistoryFragment for the same
 * position on top of the back stack. The settings item opens SettingsActivity with the tab
 * position, and a restart event on return relaunches this activity with that position.
 * SpeechHelper is obtained in onCreate and released in onDestroy, so each instance of this
 * activity brackets its use.
 */
package info.valtelin.trainlang.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import info.valtelin.trainlang.databinding.RandomShuffleActivityBinding
import info.valtelin.trainlang.fragments.BaseQuizFragment
import info.valtelin.trainlang.fragments.KanaHistoryFragment
import info.valtelin.trainlang.fragments.RandomShuffleFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Analytics
import info.valtelin.trainlang.utils.SpeechHelper
import info.valtelin.trainlang.utils.Logger

class RandomShuffleActivity : AppCompatActivity(), BaseQuizFragment.OnButtonClickListener {

    /**
     * Read from the intent once in onCreate, then passed to both fragments, to settings and to any
     * restart.
     */
    private var selectedTabPosition: Int = 0
    private lateinit var binding: RandomShuffleActivityBinding

    /**
     * Besides the setting type, this launch also forwards the tab position. 6002 is both the
     * BUNDLE_SETTING_TYPE extra and the request code matched in onActivityResult.
     */
    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putExtra("BUNDLE_SETTING_TYPE", 6002)
        intent.putExtra("BUNDLE_SELECTED_TAB_POSITION", selectedTabPosition)
        startActivityForResult(intent, 6002)
        val bundle = Bundle()
        bundle.putString("content_type", SettingsActivity::class.java.simpleName)
        Analytics.getInstance().logEvent("select_content", bundle)
    }

    /**
     * Only request code 6002 with non-null data holding an EVENTTYPE_TYPE list is handled. Each
     * EVENTTYPE_RESTART_ACTIVITY entry starts a new copy with the current tab position and
     * finishes this one; other events are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6002) {
            Logger.log("設定画面が閉じられました")
            if (data != null) {
                if (data.getStringArrayListExtra("EVENTTYPE_TYPE") != null) {
                    val eventList: ArrayList<String> = data
                        .getStringArrayListExtra("EVENTTYPE_TYPE")!!
                    for (value in eventList) {
                        Logger.log("EVENT: $value")
                        if ("EVENTTYPE_RESTART_ACTIVITY" == value) {
                            val intent = Intent(this, RandomShuffleActivity::class.java)
                            intent.putExtra(
                                "BUNDLE_SELECTED_TAB_POSITION",
                                selectedTabPosition
                            )
                            startActivity(intent)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * With the shuffle fragment alone on the stack the count is 1, and back finishes. After
     * onNextQuestion the count is 2, and back pops to the shuffle fragment.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_canvas)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_random_shuffle)
        binding.setActivity(this)

        //Intent値の取得
        if (intent != null) {
            // A missing extra yields 0.
            selectedTabPosition = intent.getIntExtra(
                "BUNDLE_SELECTED_TAB_POSITION",
                0
            )
        }

        //Toolbar のセットアップ
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // No branch matches 0 or any other value, so the action bar keeps its default title in
        // those cases.
        when (selectedTabPosition) {
            2 -> supportActionBar!!.setTitle(getString(R.string.tab_title_3))
            3 -> supportActionBar!!.setTitle(getString(R.string.tab_title_4))
            1 -> supportActionBar!!.setTitle(getString(R.string.tab_title_2))
        }

        // 設定画面の初期化
        PreferenceManager.setDefaultValues(this, R.xml.shuffle_settings, false)

        // SpeechHelper の初期化
        SpeechHelper.getInstance(this)

        // メニューの初期化
        binding.toolbar.inflateMenu(R.menu.shuffle_menu)

        // Fragment の切り替え: a recreated activity keeps the fragments and back stack it had.
        if (savedInstanceState != null) return
        // A fresh start reaches here; a recreated activity returns above because the fragment
        // manager restores the fragments and back stack itself.
        val fragment = RandomShuffleFragment.newInstance(selectedTabPosition)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.shuffle_menu, menu)
        return true
    }

    /**
     * This also runs when the activity is recreated, after which the new instance's onCreate calls
     * getInstance again.
     */
    override fun onDestroy() {
        super.onDestroy()
        SpeechHelper.getInstance(this).release()
    }

    /**
     * The settings item logs ClickAppSettings after openSettings' own event. Home acts as back,
     * popping to the quiz or finishing. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val bundle = Bundle()
        when (item.itemId) {
            R.id.action_settings -> {
                openSettings()
                bundle.putString("content_type", "ClickAppSettings")
                Analytics.getInstance().logEvent("select_content", bundle)
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> { }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the quiz fragment through OnButtonClickListener. It replaces the container with
     * the history fragment for the same tab and pushes it, so back returns to the quiz.
     */
    override fun onNextQuestion() {
        val fragment: Fragment = KanaHistoryFragment.newInstance(selectedTabPosition)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }
}
