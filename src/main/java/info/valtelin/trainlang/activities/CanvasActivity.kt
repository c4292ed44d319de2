/*
 * Runs a writing canvas for a fixed list of characters. A pager that cannot be swiped shows one
 * canvas page per character. Below it, a horizontal row of round buttons is built from the same
 * array in the same order. The pager's page-change listener calls selectCharacterAt, which treats
 * pager position i as button child i: it resizes the buttons, scrolls the row, tints the arrows
 * and shows the pronunciation. The arrows, the button taps, the snackbar actions and the focus
 * callback all move the pager. The fragments report recognition results through the listener
 * methods, and settings are opened for a result that can restart this activity on the current
 * character.
 */
package info.valtelin.trainlang.activities

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import info.valtelin.trainlang.databinding.CanvasActivityBinding
import info.valtelin.trainlang.fragments.CanvasPagerAdapter
import info.valtelin.trainlang.fragments.GestureCanvasFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.AdHelper
import info.valtelin.trainlang.utils.Analytics
import info.valtelin.trainlang.utils.SpeechHelper
import info.valtelin.trainlang.utils.Logger
import info.valtelin.trainlang.utils.RealTimeSoundUtil
import java.util.Random

/**
 * Implements the canvas fragment's callback interfaces, so each recognition outcome is routed back
 * here and turned into either a prompt string or a snackbar.
 */
class CanvasActivity :
    AppCompatActivity(),
    GestureCanvasFragment.UnmatchedActionListener,
    GestureCanvasFragment.FailedActionListener,
    GestureCanvasFragment.PassedActionListener,
    GestureCanvasFragment.NotFoundActionListener,
    GestureCanvasFragment.AfterSnackbarActionListener {

    /**
     * Parallel to characters: the pronunciation shown for a character is taken from the same index
     * it has in characters.
     */
    private lateinit var pronunciations: Array<String>
    private lateinit var characters: Array<String>
    /**
     * Paging is switched off in onCreate, so page changes come only from code: the arrows, the
     * buttons, the snackbar actions and onWindowFocusChanged.
     */
    private lateinit var viewPager: CustomViewPager
    private lateinit var pagerAdapter    : CanvasPagerAdapter

    /**
     * Index last passed to selectCharacterAt; it is updated at the end of that method.
     */
    private var currentPosition : Int      = 0
    /**
     * Read once in onCreate; a change in settings takes effect when onActivityResult restarts the
     * activity.
     */
    private var gestureMode     : Boolean  = false
    /**
     * Flipped on every blink tick; it starts false, so the first tick shows white text on black.
     */
    private var blinkFlag       : Boolean  = false
    private lateinit var binding         : CanvasActivityBinding
    private lateinit var adView          : AdView
    /**
     * Sizes in dp, converted with dpToPx. Every button is reset to 60, then the selected one is
     * enlarged to 80.
     */
    private val SMALL_BUTTON_SIZE   = 60F
    private val SELECTED_BUTTON_SIZE = 80F
    /**
     * Text of the character being practised. It is kept in step with the pager by
     * selectCharacterAt and is passed on when the activity restarts itself.
     */
    private var selectedCharacter: String = ""

    private val blinkDelay: Long = 1500L
    /**
     * Bound to the main looper so the blink runnable can change views; onDestroy clears all of its
     * callbacks.
     */
    private val blinkHandler = Handler(Looper.getMainLooper())

    override fun attachBaseContext(newBase: Context?) {
        // Resources loaded later in onCreate are resolved through the context returned by
        // LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_canvas)
        // The data-binding call sets the content view again, and every view used below comes from
        // this binding.
        binding = DataBindingUtil.setContentView(
            this,
           R.layout.activity_canvas
        )
        binding.setActivity(this)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.app_view_name)

        AdHelper.initializeAds(this)
        val adRequest = AdHelper.getAdRequest(this)
        val adSize = AdHelper.getAdSize(this, this)

        // The banner is created in code and put into adContainer; onPause, onResume and onDestroy
        // forward the lifecycle to it.
        adView = AdView(this)
        adView.setAdSize(adSize)
        adView.setAdUnitId(getString(R.string.admob_unitid_banner_on_draw))
        adView.setVisibility(View.VISIBLE)
        adView.loadAd(adRequest)
        binding.adContainer.addView(adView)

        // With readAgain false, the defaults from the XML are written only if they were never
        // applied, so the preference reads below see defaults on first launch.
        PreferenceManager.setDefaultValues(this, R.xml.canvas_settings, false)

        SpeechHelper.getInstance(this)

        pronunciations = getResources().getStringArray(R.array.writing_pronunciations)
        characters = getResources().getStringArray(R.array.writing_characters)

        if (getIntent() != null) {
            // The character chosen by the caller, or the one carried over when onActivityResult
            // restarts the activity.
            selectedCharacter = getIntent().getStringExtra("BUNDLE_SELECTED_CHARACTER")!!
        }
        if (TextUtils.isEmpty(selectedCharacter)) {
            // Without a usable extra, the canvas opens on the first character in the array.
            selectedCharacter = characters[0]
        }

        pagerAdapter = CanvasPagerAdapter(this, supportFragmentManager, characters, selectedCharacter)
        viewPager = binding.viewPager
        // Disables swiping, so only the explicit setCurrentItem calls change the page.
        viewPager.setPagingEnabled(false)
        viewPager.setAdapter(pagerAdapter)
        viewPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Single entry point for updating the button row, the arrows and the pronunciation
                // when the page changes.
                selectCharacterAt(position)
            }
        })

        gestureMode = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean(getString(R.string.canvas_type_switch_preference_key), false)
        if (gestureMode) {
            binding.gestureLibraryInfoText.setVisibility(View.VISIBLE)
            startBlinking(binding.gestureLibraryInfoText)

            // The adapter may not have a current fragment yet right after setAdapter. In that case
            // the counter text is left unset. The cast assumes the pages are gesture canvases.
            if (pagerAdapter.currentFragment != null) {
                val fragment: GestureCanvasFragment =
                    pagerAdapter.currentFragment as GestureCanvasFragment
                binding.gestureLibraryInfoText.setText(fragment.getCharacterCountText())
            }
        } else {
            binding.gestureLibraryInfoText.setVisibility(View.GONE)
        }

        binding.leftView.setOnClickListener {
            // Bounds checks keep the arrows from moving past the first or last page.
            if (viewPager.currentItem != 0) {
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            }
        }
        binding.rightView.setOnClickListener {
            if (viewPager.currentItem != pagerAdapter.count - 1) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
        }

        // Buttons are added in array order, so child index i of chalacterLayout is the button for
        // characters[i].
        addCharacterButtons()
    }

    /**
     * 書き順キャンバス下部の文字リストの生成を行います。
     */
    private fun addCharacterButtons() {
        val preference = PreferenceManager.getDefaultSharedPreferences(this)
        // Each channel switch defaults to true and each seek value to 255. With no saved settings,
        // every channel is therefore random in 0..255.
        val rEnabled = preference.getBoolean(
            getString(R.string.button_color_switch_r_preference_key), true
        )
        val gEnabled = preference.getBoolean(
            getString(R.string.button_color_switch_g_preference_key), true
        )
        val bEnabled = preference.getBoolean(
            getString(R.string.button_color_switch_b_preference_key), true
        )
        val enabledColors = arrayOf(rEnabled, gEnabled, bEnabled)
        val r = preference.getInt(getString(R.string.button_color_seek_r_preference_key), 255)
        val g = preference.getInt(getString(R.string.button_color_seek_g_preference_key), 255)
        val b = preference.getInt(getString(R.string.button_color_seek_b_preference_key), 255)
        val colorSeekValues = arrayOf(r, g, b)

        // Each button gets its own pickButtonColor call, so the buttons usually differ in color.
        for (character in characters) {
            val button = AppCompatButton(this)
            val params = LinearLayout.LayoutParams(dpToPx(this, SMALL_BUTTON_SIZE), dpToPx(this, SMALL_BUTTON_SIZE))
            val margin = resources.getDimension(R.dimen.margin_4).toInt()
            params.setMargins(margin, margin, margin, margin)
            button.setLayoutParams(params)
            button.setText(character)
            // The Context-taking setTextAppearance is used below API 23, and the newer overload
            // from then on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                button.setTextAppearance(this, android.R.style.TextAppearance_Large)
            } else {
                button.setTextAppearance(android.R.style.TextAppearance_Large)
            }

            val background = getDrawable(R.drawable.button_circle4item)!!
            // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
            // overload with the same SRC_IN tint.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                background.setColorFilter(pickButtonColor(enabledColors, colorSeekValues), PorterDuff.Mode.SRC_IN)
            } else {
                background.setColorFilter(
                    BlendModeColorFilter(pickButtonColor(enabledColors, colorSeekValues),
                        BlendMode.SRC_IN)
                )
            }
            button.setBackground(background)
            // Gives the buttons the press/selection animation from selected_button_anim.
            button.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(this, R.animator.selected_button_anim)
            button.setElevation(4f)
            bindButtonClick(button)
            binding.chalacterLayout.addView(button)
        }
    }

    /**
     * 設定で許可されている色をもとに透過色を生成します。
     *
     * @param enabledColors 各色（R, G, B）をランダムにするかどうかの設定値。
     * @param colorSeekValues シークバー設定で保存された各色の値（ランダム時は上限）。
     * @return 生成された色。
     */
    private fun pickButtonColor(
        enabledColors: Array<Boolean>,    //どの色が選択されているか
        colorSeekValues: Array<Int>
    ): Int {
        // Fixed alpha of 80 out of 255, so every button color is mostly transparent.
        val alpha = 80
        val random = Random()

        // A channel whose switch is on gets a random value from 0 to its seek value inclusive
        // (nextInt(n + 1)). A channel whose switch is off uses the seek value itself. For example,
        // switches [on, off, on] with seeks [200, 100, 50] give red in 0..200, green exactly 100
        // and blue in 0..50.
        return Color.argb(
            alpha,
            if (enabledColors[0])
                random.nextInt(colorSeekValues[0] + 1)
            else
                colorSeekValues[0],
            if (enabledColors[1])
                random.nextInt(colorSeekValues[1] + 1)
            else
                colorSeekValues[1],
            if (enabledColors[2])
                random.nextInt(colorSeekValues[2] + 1)
            else
                colorSeekValues[2]
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.canvas_menu, menu)
        return true
    }

    /**
     * Converts dp to pixels for the current display density and truncates the result, e.g. 60 dp
     * at density 2.625 gives 157.5, which becomes 157.
     */
    private fun dpToPx(context: Context, size: Float): Int {
        val r = context.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()
        ).toInt()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val bundle = Bundle()
        when (item.itemId) {
            R.id.action_settings -> {
                // Each settings tap logs two select_content events: one inside openSettings with
                // the activity class name, and the ClickAppSettings one below.
                openSettings()

                bundle.putString("content_type", "ClickAppSettings")
                Analytics.getInstance()
                    .logEvent("select_content", bundle)


                return true
            }
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back key.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        // 6003 is sent both as the setting-type extra and as the request code, and
        // onActivityResult matches it.
        intent.putExtra("BUNDLE_SETTING_TYPE", 6003)
        startActivityForResult(intent, 6003)

        val bundle = Bundle()
        bundle.putString("content_type", SettingsActivity::class.java.simpleName)
        Analytics.getInstance()
            .logEvent("select_content", bundle)
    }

    private fun selectCharacterAt(index: Int) {
        // The cast holds because addCharacterButtons adds only AppCompatButton children.
        val button: AppCompatButton = binding.chalacterLayout.getChildAt(index) as AppCompatButton
        resizeButtons(button)

        val scrollBounds = Rect(0, 0, 0, 0)
        // The visible part of the row in its own coordinates. Button edges are relative to that
        // same layout, so the two can be compared directly.
        binding.chalacterLayout.getLocalVisibleRect(scrollBounds)

        // If the button is not fully visible, the row scrolls so the button sits one button width
        // from the left edge; both branches use the same offset.
        if (!scrollBounds.contains(button.left, button.top, button.right, button.bottom)) {
            if (currentPosition < index) {
                binding.scrollView.smoothScrollTo(button.left - button.width, 0)
            } else {
                binding.scrollView.smoothScrollTo(button.left - button.width, 0)
            }
        }
        selectedCharacter = button.text.toString()

        // Both arrows are first reset to the normal color. Then the end the index has reached is
        // recolored to mark it.
        binding.leftView.setImageResource(R.drawable.ic_back)
        binding.leftView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryLight))
        binding.rightView.setImageResource(R.drawable.ic_forward)
        binding.rightView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryLight))

        if (index == 0) {
            binding.leftView.setImageResource(R.drawable.ic_back)
            binding.leftView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondary))
        } else if (index == pagerAdapter.count - 1) {
            binding.rightView.setImageResource(R.drawable.ic_forward)
            binding.rightView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondary))
        }

        // The pronunciation is found through the character's index in the parallel characters
        // array.
        val position = characters.indexOf(selectedCharacter)
        binding.characterText.text = pronunciations[position]
        currentPosition = index
    }

    private fun resizeButtons(button: AppCompatButton) {
        // The range includes childCount. getChildAt returns null for that index, and the elvis
        // continue skips it.
        for (i in 0..binding.chalacterLayout.childCount) {
            val child = binding.chalacterLayout.getChildAt(i) ?: continue
            val layoutParams = child.layoutParams
            layoutParams.width = dpToPx(this, SMALL_BUTTON_SIZE)
            layoutParams.height = dpToPx(this, SMALL_BUTTON_SIZE)
            child.layoutParams = layoutParams
        }

        // Enlarged after the reset so that only the selected button is large.
        val layoutParams = button.layoutParams
        layoutParams.width = dpToPx(this, SELECTED_BUTTON_SIZE)
        layoutParams.height = dpToPx(this, SELECTED_BUTTON_SIZE)
        button.layoutParams = layoutParams
    }

    /**
     * 文字ボタンのクリックイベントを設定します。
     */
    private fun bindButtonClick(button: AppCompatButton) {
        button.setOnClickListener {
            val char = button.text.toString()
            // The pager is moved only for a different character. Its page listener then runs
            // selectCharacterAt, so nothing more is updated here.
            if (selectedCharacter != char) {
                selectedCharacter = char

                viewPager.setCurrentItem(pagerAdapter.getPositionOf(selectedCharacter), true)
            }

            // Speech runs on every tap, including a repeated tap on the selected character.
            if (!TextUtils.isEmpty(selectedCharacter)) {
                // The default value sends playback down the RealTimeSoundUtil branch unless the
                // preference holds ANDROID_PRONUNCIATION.
                val pronunciationType = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(getString(R.string.pronunciation_preference_key),
                        "SOUND_PRONUNCIATION_01")
                // The preference chooses between the two speak paths. If RealTimeSoundUtil raises
                // its own exception, the SpeechHelper speak is used instead, so the user still
                // hears something.
                if ("ANDROID_PRONUNCIATION".equals(pronunciationType)) {
                    SpeechHelper.getInstance(this).speak(selectedCharacter)
                } else {
                    try {
                        RealTimeSoundUtil.getInstance(this).playSound(selectedCharacter)
                    } catch (e: RealTimeSoundUtil.SoundUtilException) {
                        SpeechHelper.getInstance(this).speak(selectedCharacter)
                    }
                }
            }
        }
    }

    override fun onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // At position 0 the pager is already on that page, and setCurrentItem to the current
            // item does not fire onPageSelected. So selectCharacterAt is called directly. Any
            // other position is reached through the pager, which does fire the listener. This runs
            // again each time the window regains focus.
            if (pagerAdapter.getPositionOf(selectedCharacter) == 0) {
                selectCharacterAt(pagerAdapter.getPositionOf(selectedCharacter))
            } else {
                viewPager.setCurrentItem(pagerAdapter.getPositionOf(selectedCharacter), true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adView.destroy()
        // Clearing the handler stops the self-posting blink loop so it does not touch views after
        // destroy.
        blinkHandler.removeCallbacksAndMessages(null)

        SpeechHelper.getInstance(this).release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 6003) {
            Logger.log("設定画面が閉じられました")
            if (data != null) {
                // Only a result carrying the EVENTTYPE_TYPE list is acted on. Other results from
                // settings are only logged.
                if (data.getStringArrayListExtra("EVENTTYPE_TYPE") != null) {
                    val events = data.getStringArrayListExtra("EVENTTYPE_TYPE")
                    val eventsSize = events!!.size

                    for (i in 0 until eventsSize) {
                        val event = events[i]
                        Logger.log("EVENT: $event")

                        // The restart starts a fresh CanvasActivity on the same character and
                        // finishes this one, so settings read in onCreate, such as gestureMode and
                        // button colors, are applied.
                        if ("EVENTTYPE_RESTART_ACTIVITY" == event) {
                            val intent = Intent(this, CanvasActivity::class.java)
                            intent.putExtra("BUNDLE_SELECTED_CHARACTER", selectedCharacter)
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
     * アニメーションの開始を行います。
     *
     * @param view アニメーションを当てるビュー
     */
    fun startBlinking(view: TextView) {
        // This reschedules itself every blinkDelay (1500 ms) and swaps black and white each time,
        // until onDestroy removes it.
        blinkHandler.postDelayed({
            // Each tick applies the colors for the current flag, flips it and posts the next tick,
            // so the text alternates every 1500 ms.
            if (blinkFlag) {
                view.setTextColor(Color.BLACK)
                view.setBackgroundColor(Color.WHITE)
            } else {
                view.setTextColor(Color.WHITE)
                view.setBackgroundColor(Color.BLACK)
            }
            blinkFlag = !blinkFlag

            startBlinking(view)
        }, blinkDelay)
    }

    override fun onAfterSnackbarAction() {
        // None.
    }

    override fun getUnmatchedMessage(): String {
        // In gesture mode a training prompt with the selected character is returned. Otherwise a
        // snackbar is shown and an empty string is returned.
        if (gestureMode) {
            return String.format(getString(R.string.gesture4training), selectedCharacter)
        } else {
            Snackbar.make(
                binding.rootLayout,
                R.string.gesture_unmatched,
                Snackbar.LENGTH_SHORT
            ).setAction(R.string.snac_change_to_next_character,
                View.OnClickListener {
                    // The snackbar action moves one page forward unless the pager is already on
                    // the last page.
                    if (viewPager.currentItem != pagerAdapter.count - 1) {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            ).setActionTextColor(Color.WHITE).show()
        }
        return ""
    }

    /**
     * Same pattern as getUnmatchedMessage, but the snackbar text includes the predicted name.
     */
    override fun getFailedMessage(predictionName: String): String {
        if (gestureMode) {
            return String.format(getString(R.string.gesture4training), selectedCharacter)
        } else {
            Snackbar.make(
                binding.rootLayout,
                String.format(getString(R.string.gesture_incorrect), predictionName),
                Snackbar.LENGTH_SHORT
            ).setAction(R.string.snac_change_to_next_character,
                View.OnClickListener {
                    if (viewPager.currentItem != pagerAdapter.count - 1) {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            ).setActionTextColor(Color.WHITE).show()
        }
        return ""
    }

    /**
     * Same pattern, with the correct-answer text formatted around the predicted name.
     */
    override fun getPassedMessage(predictionName: String): String {
        if (gestureMode) {
            return String.format(getString(R.string.gesture4training), selectedCharacter)
        } else {
            Snackbar.make(
                binding.rootLayout,
                String.format(getString(R.string.gesture_correct), predictionName),
                Snackbar.LENGTH_SHORT
            ).setAction(R.string.snac_change_to_next_character,
                View.OnClickListener {
                    if (viewPager.currentItem != pagerAdapter.count - 1) {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            ).setActionTextColor(Color.WHITE).show()
        }
        return ""
    }

    /**
     * Same pattern, with the fixed gesture_failed text when no match is found.
     */
    override fun getNotFoundMessage(): String {
        if (gestureMode) {
            return String.format(getString(R.string.gesture4training), selectedCharacter)
        } else {
            Snackbar.make(
                binding.rootLayout,
                R.string.gesture_failed,
                Snackbar.LENGTH_SHORT
            ).setAction(R.string.snac_change_to_next_character,
                View.OnClickListener {
                    if (viewPager.currentItem != pagerAdapter.count - 1) {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            ).setActionTextColor(Color.WHITE).show()
        }
        return ""
    }

}
