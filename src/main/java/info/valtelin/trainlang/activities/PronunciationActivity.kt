/*
 * Shows a PronunciationFragment whose KeySet is chosen from the BUNDLE_SELECTED_TAB_POSITION
 * extra, under a toolbar with a settings item. onCreate reads the tab position, picks the title
 * and KeySet, and sets preference defaults. It then adds the fragment unless a restored one with
 * the same tag is already in place. Returning from SettingsActivity with a restart event
 * relaunches this activity with the same tab position and finishes the current one.
 * selectedTabPosition is the only state carried across such a restart.
 */
package info.valtelin.trainlang.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import info.valtelin.trainlang.databinding.PronunciationBinding
import info.valtelin.trainlang.fragments.PronunciationFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Analytics
import info.valtelin.trainlang.utils.Logger

class PronunciationActivity : AppCompatActivity() {

    /**
     * Defaults to 0, which onCreate treats the same as tab 1.
     */
    private var selectedTabPosition: Int = 0
    private lateinit var binding: PronunciationBinding

    /**
     * 6005 is both the BUNDLE_SETTING_TYPE extra and the request code checked in onActivityResult.
     * Opening settings also logs a select_content event naming SettingsActivity.
     */
    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putExtra("BUNDLE_SETTING_TYPE", 6005)
        startActivityForResult(intent, 6005)
        val bundle = Bundle()
        bundle.putString("content_type", SettingsActivity::class.java.simpleName)
        Analytics.getInstance().logEvent("select_content", bundle)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    /**
     * Acts only on request code 6005 with non-null data holding an EVENTTYPE_TYPE list. For each
     * EVENTTYPE_RESTART_ACTIVITY entry it starts a new PronunciationActivity with the current tab
     * position and finishes this one, so the new instance rebuilds the same KeySet and title.
     * Other events are just logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6005) {
            Logger.log("設定画面が閉じられました")
            if (data != null) {
                if (data.getStringArrayListExtra("EVENTTYPE_TYPE") != null) {
                    val eventList: ArrayList<String> = data
                        .getStringArrayListExtra("EVENTTYPE_TYPE")!!
                    for (value in eventList) {
                        Logger.log("EVENT: $value")
                        if ("EVENTTYPE_RESTART_ACTIVITY" == value) {
                            val intent = Intent(this, PronunciationActivity::class.java)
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
     * The first fragment sits on the back stack, so with one entry back finishes the activity
     * instead of leaving an empty container.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pronunciation)
        binding.setActivity(this)

        // インテント値の取得
        if (intent != null) {
            // A missing extra yields 0.
            selectedTabPosition = intent.getIntExtra(
                "BUNDLE_SELECTED_TAB_POSITION",
                0
            )
        }

        // ツールバーのセットアップ
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // タブごとの出題音セットの選択
        val keySet: PronunciationFragment.KeySet = when (selectedTabPosition) {
            // Worked mapping: position 1 gives SEION with tab_title_2, 2 gives DAKUON with
            // tab_title_3, and 3 gives YOON with tab_title_4. Position 0, or any other value,
            // falls back to SEION with tab_title_2.
            1 -> {
                supportActionBar!!.setTitle(getString(R.string.tab_title_2))
                PronunciationFragment.KeySet.SEION
            }
            2 -> {
                supportActionBar!!.setTitle(getString(R.string.tab_title_3))
                PronunciationFragment.KeySet.DAKUON
            }
            3 -> {
                supportActionBar!!.setTitle(getString(R.string.tab_title_4))
                PronunciationFragment.KeySet.YOON
            }
            else -> {
                supportActionBar!!.setTitle(getString(R.string.tab_title_2))
                PronunciationFragment.KeySet.SEION
            }
        }

        // 設定画面の初期化
        PreferenceManager.setDefaultValues(this, R.xml.shuffle_settings, false)

        // メニューの初期化
        binding.toolbar.inflateMenu(R.menu.pronunciation_menu)

        // Fragment の新規作成または復元
        val fragment: PronunciationFragment =
            if (savedInstanceState != null
                && supportFragmentManager.findFragmentByTag(PronunciationFragment::class.java.simpleName) != null
            ) {
                // After recreation the fragment manager has already restored the fragment under
                // its class-name tag. It is reused with its own state rather than rebuilt from
                // keySet.
                supportFragmentManager.findFragmentByTag(PronunciationFragment::class.java.simpleName) as PronunciationFragment
            } else {
                // Used on a fresh start, or when no fragment with that tag was restored; the new
                // fragment gets the KeySet chosen above.
                PronunciationFragment.newInstance(keySet)
            }
        // A restored fragment is already in the container and on the back stack.
        if (fragment.isAdded) return
        // Only a fragment not yet added reaches here. The tag passed to replace is what
        // findFragmentByTag looks up after recreation. The back-stack entry becomes the single
        // entry that onBackPressed counts.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        fragmentTransaction.replace(
            R.id.container,
            fragment,
            PronunciationFragment::class.java.simpleName
        )
        fragmentTransaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.pronunciation_menu, menu)
        // Returning true makes the inflated menu show in the action bar.
        return true
    }

    /**
     * The settings item logs ClickAppSettings in addition to openSettings' own event. Home acts as
     * back, popping or finishing. Other items go to the superclass.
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
}
