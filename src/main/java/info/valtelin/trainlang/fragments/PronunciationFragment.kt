/*
 * Shows a katakana input field with a tappable key grid or the system keyboard, and speaks the
 * field's trimmed text through SpeechHelper at a rate and pitch read from preferences. The
 * starting key set comes from the fragment arguments, and a preference decides whether the grid or
 * normal text input is used. Grid taps go to handleKey, which edits the text at the cursor or
 * swaps the grid between the three key sets. onResume refreshes the speech settings before any tap
 * can use them, and the text survives recreation through the saved instance state.
 */
package info.valtelin.trainlang.fragments

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdView
import info.valtelin.trainlang.databinding.FragmentPronunciationBinding
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.AdHelper
import info.valtelin.trainlang.utils.SpeechHelper
import info.valtelin.trainlang.utils.Logger

class PronunciationFragment : Fragment() {

    /**
     * Names the three grids, and is also the kind of key set passed in through newInstance and
     * tracked in keySet to choose the cursor step.
     */
    enum class KeySet {
        SEION,
        DAKUON,
        YOON
    }

    /**
     * Row 0 is the same control row in every set and is never shuffled; empty strings are blank
     * cells that handleKey never receives.
     */
    private val seionKeys =
        arrayOf(
            arrayOf("CLR", "清", "濁", "拗", "", "", "", "", "", "BS"),
            arrayOf("ワ", "ラ", "ヤ", "マ", "ハ", "ナ", "タ", "サ", "カ", "ア"),
            arrayOf("ヲ", "リ", "", "ミ", "ヒ", "ニ", "チ", "シ", "キ", "イ"),
            arrayOf("ン", "ル", "ユ", "ム", "フ", "ヌ", "ツ", "ス", "ク", "ウ"),
            arrayOf("ッ", "レ", "", "メ", "ヘ", "ネ", "テ", "セ", "ケ", "エ"),
            arrayOf("ー", "ロ", "ヨ", "モ", "ホ", "ノ", "ト", "ソ", "コ", "オ"),
        )
    private val dakuonKeys = arrayOf(
        arrayOf("CLR", "清", "濁", "拗", "", "", "", "", "", "BS"),
        arrayOf("", "", "", "パ", "バ", "", "ダ", "ザ", "ガ", ""),
        arrayOf("", "", "", "ピ", "ビ", "", "ヂ", "ジ", "ギ", ""),
        arrayOf("", "", "", "プ", "ブ", "", "ヅ", "ズ", "グ", ""),
        arrayOf("ッ", "", "", "ペ", "ベ", "", "デ", "ゼ", "ゲ", ""),
        arrayOf("ー", "", "", "ポ", "ボ", "", "ド", "ゾ", "ゴ", ""),
    )
    /**
     * Except for ッ and ー, every kana key here is two characters long, which is why handleKey moves
     * the cursor by 2 in this set.
     */
    private val yoonKeys = arrayOf(
        arrayOf("CLR", "清", "濁", "拗", "", "", "", "", "", "BS"),
        arrayOf("", "リャ", "", "ミャ", "ヒャ", "ニャ", "チャ", "シャ", "キャ", ""),
        arrayOf("", "リュ", "", "ミュ", "ヒュ", "ニュ", "チュ", "シュ", "キュ", ""),
        arrayOf("", "リョ", "", "ミョ", "ヒョ", "ニョ", "チョ", "ショ", "キョ", ""),
        arrayOf("", "", "", "ピャ", "ビャ", "", "ヂャ", "ジャ", "ギャ", ""),
        arrayOf("ッ", "", "", "ピュ", "ビュ", "", "ヂュ", "ジュ", "ギュ", ""),
        arrayOf("ー", "", "", "ピョ", "ビョ", "", "ヂョ", "ジョ", "ギョ", ""),
    )
    /**
     * Single-character keys that also appear in the yoon grid, so they are excluded from its
     * two-character cursor step.
     */
    private val smallTsuKey = arrayOf("ッ")
    private val longVowelKey = arrayOf("ー")
    /**
     * Both stay at 1.0 until onResume reads the seek-bar preferences.
     */
    private var speechRate = 1.0f
    private var speechPitch = 1.0f

    /**
     * Set from the arguments in onCreate, then updated by the 清/濁/拗 keys to track which grid is
     * showing.
     */
    private lateinit var keySet: KeySet
    private lateinit var mBinding: FragmentPronunciationBinding
    private lateinit var adView: AdView

    companion object {
        /**
         * The arguments key written here must match the one read in onCreate.
         */
        fun newInstance(keySet: KeySet): PronunciationFragment {
            val instance = PronunciationFragment()
            val args = Bundle()
            args.putSerializable("ketSetType", keySet)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was not created through newInstance.
        keySet = requireArguments().getSerializable("ketSetType") as KeySet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentPronunciationBinding.inflate(requireActivity().layoutInflater, null, false)

        AdHelper.initializeAds(requireContext())
        val adRequest = AdHelper.getAdRequest(requireContext())
        val admobAdSize = AdHelper.getAdSize(requireActivity(), requireContext())
        adView = AdView(requireContext())
        adView.adSize = admobAdSize
        adView.adUnitId = getString(R.string.admob_unitid_banner_on_pronunciation)
        adView.visibility = View.VISIBLE
        adView.loadAd(adRequest)
        mBinding.adViewContainer.addView(adView)

        // Restores text saved under the same key in onSaveInstanceState; on first creation nothing
        // is appended.
        mBinding.editTextPlay.text.append(savedInstanceState?.getString("mBinding.editTextPlay.text") ?: "")

        // 音声合成ボタンの設定
        mBinding.actionButton.setOnClickListener {
            // Uses whatever speechRate and speechPitch the last onResume computed.
            SpeechHelper.getInstance(requireContext()).speak(
                mBinding.editTextPlay.text.trim().toString(),
                speechRate,
                speechPitch
            )
        }
        // 文字入力ボタンを追加
        val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // When true, the grid is hidden and the field takes ordinary text input; otherwise the
        // field's input type is TYPE_NULL and characters come from the grid through handleKey.
        if (sp.getBoolean(
                getString(R.string.pronunciation_input_type_switch_preference_key),
                false
            )
        ) {
            mBinding.keybordLayout.visibility = View.GONE
            mBinding.editTextPlay.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            mBinding.keybordLayout.visibility = View.VISIBLE
            mBinding.editTextPlay.inputType = InputType.TYPE_NULL
            // The grid opens on the tab's key set, which handleKey's cursor rule and switches
            // assume. The set's boolean preference decides whether the rows are shuffled.
            when (keySet) {
                KeySet.SEION -> setKeyboard(sp.getBoolean(getString(R.string.pronunciation_button_keybord_switch_seion_preference_key), false), seionKeys)
                KeySet.DAKUON -> setKeyboard(sp.getBoolean(getString(R.string.pronunciation_button_keybord_switch_dakuon_preference_key), false), dakuonKeys)
                KeySet.YOON -> setKeyboard(sp.getBoolean(getString(R.string.pronunciation_button_keybord_switch_yoon_preference_key), false), yoonKeys)
            }
        }
        return mBinding.root
    }

    private fun setKeyboard(mix: Boolean, keys: Array<Array<String>>) {
        // 先頭行以外の各行をその場でシャッフル
        if (mix) {
            keys.forEachIndexed { index, value ->
                if (index != 0) value.shuffle()
            }
        }
        mBinding.keybordLayout.populateKeys(keys,
            object : KeyboardView.OnKeyClickListener {
                override fun onKeyClicked(key: String) {
                    // Blank cells pass an empty string and are ignored.
                    if (!TextUtils.isEmpty(key)) handleKey(key)
                }
            })
    }

    /**
     * setText resets the caret, so every branch sets the selection again afterwards from the start
     * and end read before the edit.
     */
    private fun handleKey(s: String) {
        val start = mBinding.editTextPlay.selectionStart
        val end = mBinding.editTextPlay.selectionEnd
        when (s) {
            "BS" -> {
                // With a bare caret after the first character, one character before it is removed.
                // For example, "アイ" with the caret at 2 becomes "ア" with the caret at 1. At
                // position 0 the else branch deletes the empty range 0..0, leaving the text
                // unchanged.
                if (start == end && start > 0) {
                    // カーソルだけの場合は「削除」
                    mBinding.editTextPlay.setText(
                        mBinding.editTextPlay.text.delete(start - 1, end)
                    )
                    mBinding.editTextPlay.setSelection(start - 1)
                } else {
                    // 選択している場合は選択範囲を削除
                    mBinding.editTextPlay.setText(
                        mBinding.editTextPlay.text.delete(start, end)
                    )
                    mBinding.editTextPlay.setSelection(start)
                }
            }

            "清" -> {
                // Switching to the set already shown does nothing, so the grid is not rebuilt or
                // reshuffled. keySet changes only after the new keys are installed.
                if (keySet != KeySet.SEION) {
                    setKeyboard(
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(
                            getString(R.string.pronunciation_button_keybord_switch_seion_preference_key),
                            false
                        ),
                        seionKeys
                    )
                    keySet = KeySet.SEION
                }
            }

            "濁" -> {
                if (keySet != KeySet.DAKUON) {
                    setKeyboard(
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(
                            getString(R.string.pronunciation_button_keybord_switch_dakuon_preference_key),
                            false
                        ),
                        dakuonKeys
                    )
                    keySet = KeySet.DAKUON
                }
            }

            "拗" -> {
                if (keySet != KeySet.YOON) {
                    setKeyboard(
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(
                            getString(R.string.pronunciation_button_keybord_switch_yoon_preference_key),
                            false
                        ),
                        yoonKeys
                    )
                    keySet = KeySet.YOON
                }
            }

            "CLR" -> {
                // Clears the text in place and puts the caret back at 0.
                mBinding.editTextPlay.text.clear()
                mBinding.editTextPlay.setSelection(0)
            }

            else -> {
                // The step depends on the current set, not the string length. In the yoon set,
                // inserting "シャ" at caret 3 leaves the caret at 5, while ッ or ー move it to 4.
                if (start == end) {
                    mBinding.editTextPlay.setText(
                        mBinding.editTextPlay.text.insert(
                            start,
                            s
                        )
                    )
                    // 拗音の入力はカーソルを2つ後ろに
                    if (keySet == KeySet.YOON && s !in smallTsuKey && s !in longVowelKey) {
                        mBinding.editTextPlay.setSelection(start + 2)
                    } else {
                        mBinding.editTextPlay.setSelection(start + 1)
                    }
                } else {
                    // A selection is replaced by the key's text, and the caret lands right after
                    // it using the same step rule.
                    mBinding.editTextPlay.setText(
                        mBinding.editTextPlay.text.replace(start, end, s)
                    )
                    // 拗音の入力はカーソルを2つ後ろに
                    if (keySet == KeySet.YOON && s !in smallTsuKey && s !in longVowelKey) {
                        mBinding.editTextPlay.setSelection(start + 2)
                    } else {
                        mBinding.editTextPlay.setSelection(start + 1)
                    }
                }
            }
        }
    }

    /**
     * Destroys the banner and releases the shared SpeechHelper obtained for this context.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView.destroy()
        SpeechHelper.getInstance(requireContext()).release()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()

        // Read on every resume, so settings changed on another screen apply when the user returns.
        val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
        SpeechHelper.getInstance(requireContext()).let {
            val rate = sp.getInt(getString(R.string.pronunciation_sound_seek_rate_preference_key), 5)
            val pitch = sp.getInt(getString(R.string.pronunciation_sound_seek_pitch_preference_key), 5)
            // This reduces to 0.5 + 0.1 × value. The default 5 gives 1.0, 0 gives 0.5, and 10
            // gives 1.5. Pitch uses the same mapping.
            speechRate = (rate + 1) * 0.5f - rate * 0.4f
            speechPitch = (pitch + 1) * 0.5f - pitch * 0.4f
            Logger.log("speechRate: $speechRate, speechPitch: $speechPitch")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the key that onCreateView reads back when the view is recreated.
        outState.putString("mBinding.editTextPlay.text", mBinding.editTextPlay.text.toString())
        super.onSaveInstanceState(outState)
    }
}
