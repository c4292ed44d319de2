package info.valtelin.trainlang.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import info.valtelin.trainlang.databinding.DevActivityBinding
import info.valtelin.trainlang.fragments.DevMenuFragment
import info.valtelin.trainlang.katakana.R

/**
 * Developer menu screen: hosts DevMenuFragment. Nothing in the app starts it; it is started by
 * intent (it is exported in the manifest).
 */
class DevActivity : AppCompatActivity() {

    private lateinit var binding: DevActivityBinding

    /**
     * Wrapping here, before onCreate, makes this activity and its fragment load resources in the
     * app's locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dev)
        binding.setActivity(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle(R.string.dev_menu_title)

        // This runs on every create, including recreation, so a menu fragment that was restored is
        // replaced with a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DevMenuFragment.newInstance())
            .commit()
    }
}
