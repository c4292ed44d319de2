/*
 * Hosts one OCR-related fragment, chosen by the BUNDLE_OCR_TYPE extra, under a toolbar whose
 * settings item opens SettingsActivity for a result. onCreate reads the extra into ocrType. On a
 * fresh start it puts the matching fragment into R.id.container as the first back-stack entry.
 * onActivityResult reads the event list the settings screen returns and, on a restart event,
 * launches a new OcrActivity with the same ocrType and finishes this one. ocrType is lateinit, so
 * onCreate must set it before onActivityResult reads it.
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
import androidx.fragment.app.Fragment
import info.valtelin.trainlang.databinding.OcrBinding
import info.valtelin.trainlang.fragments.GestureDevFragment
import info.valtelin.trainlang.fragments.GestureListFragment
import info.valtelin.trainlang.fragments.PlaceholderFragment
import info.valtelin.trainlang.fragments.SecondPlaceholderFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Analytics
import info.valtelin.trainlang.utils.Logger

class OcrActivity : AppCompatActivity() {

    /**
     * Set only from the launching intent, and kept so that a restart can pass the same type on.
     */
    private lateinit var ocrType: String
    private lateinit var binding: OcrBinding

    /**
     * 6004 is both the BUNDLE_SETTING_TYPE extra and the request code, and onActivityResult acts
     * only on results with that same code. This method also logs a select_content analytics event
     * naming SettingsActivity.
     */
    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putExtra("BUNDLE_SETTING_TYPE", 6004)
        startActivityForResult(intent, 6004)
        val bundle = Bundle()
        bundle.putString("content_type", SettingsActivity::class.java.simpleName)
        Analytics.getInstance().logEvent("select_content", bundle)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    /**
     * Other request codes and null data are ignored. Each EVENTTYPE_RESTART_ACTIVITY entry in the
     * EVENTTYPE_TYPE list starts a fresh copy of this activity with the same ocrType and finishes
     * this one. The new instance therefore runs attachBaseContext and onCreate from scratch. Other
     * events are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6004) {
            Logger.log("設定画面が閉じられました")
            if (data != null) {
                // The list is read once to test it and again to use it; the second read is
                // asserted non-null because the first test passed.
                if (data.getStringArrayListExtra("EVENTTYPE_TYPE") != null) {
                    val eventList: ArrayList<String> = data
                        .getStringArrayListExtra("EVENTTYPE_TYPE")!!
                    for (value in eventList) {
                        Logger.log("EVENT: $value")
                        if ("EVENTTYPE_RESTART_ACTIVITY" == value) {
                            val intent = Intent(this, OcrActivity::class.java)
                            intent.putExtra(
                                "BUNDLE_OCR_TYPE",
                                ocrType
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
     * onCreate puts the first fragment on the back stack, so a count of 1 means only that fragment
     * is shown. Finishing then avoids popping to an empty container. With two or more entries,
     * back returns to the previous fragment.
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
        // The data-binding layout replaces the content view set on the line above, and the
        // binding's toolbar becomes the action bar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ocr)
        binding.setActivity(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.app_view_name)

        //Intent値の取得
        if (intent != null ) {
            // The extra is asserted non-null, so launching without BUNDLE_OCR_TYPE throws here.
            ocrType = intent.getStringExtra("BUNDLE_OCR_TYPE")!!
        }

        // Fragment の切り替え: a recreated activity keeps the fragments and back stack it had.
        if (savedInstanceState != null) return
        // Each known type maps to one fragment, for example BUNDLE_OCR_TYPE_GESTURE_LIST to
        // GestureListFragment. The fragment replaces whatever is in R.id.container and is pushed
        // under its class's simple name. Any other value reaches the throw below, so callers must
        // send one of these four strings.
        if (ocrType == "BUNDLE_OCR_TYPE_GESTURE_LIST") {
            val fragment: Fragment = GestureListFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
            fragmentTransaction.replace(R.id.container, fragment)
            fragmentTransaction.commit()
        } else if (ocrType == "BUNDLE_OCR_TYPE_GESTURE") {
            val fragment: Fragment = GestureDevFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
            fragmentTransaction.replace(R.id.container, fragment)
            fragmentTransaction.commit()
        } else if (ocrType == "BUNDLE_OCR_TYPE_HAND_WRITTING") {
            val fragment: Fragment = SecondPlaceholderFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
            fragmentTransaction.replace(R.id.container, fragment)
            fragmentTransaction.commit()
        } else if (ocrType == "BUNDLE_OCR_TYPE_SCAN_IMAGE") {
            val fragment: Fragment = PlaceholderFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
            fragmentTransaction.replace(R.id.container, fragment)
            fragmentTransaction.commit()
        } else {
            throw RuntimeException("起動するOCRタイプが指定されていません")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.ocr_menu, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    /**
     * The settings item logs a second select_content event, ClickAppSettings, after the one
     * openSettings logs. The home (up) button acts like back, popping a fragment or finishing.
     * Other items go to the superclass.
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
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
