/*
 * A quiz screen for one kana category chosen by mode. It asks a random character and checks the
 * learner's answer, given either as a handwritten gesture or through an on-screen keyboard.
 * onCreate reads mode from the arguments. onCreateView then picks the character array, loads a
 * banner ad, chooses gesture or keyboard input from preferences (yoon always uses the keyboard)
 * and asks the first question. Both input paths end in handleInput, which compares the answer with
 * currentCharacter, accepts either kana of a listed pair for the other, and then moves on or
 * records the miss. The AdView is paused, resumed and destroyed along with the fragment.
 */
package info.valtelin.trainlang.fragments

import android.content.SharedPreferences
import android.gesture.GestureLibrary
import android.gesture.GestureOverlayView
import android.gesture.GestureStore
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar

import info.valtelin.trainlang.databinding.RandomShuffleBinding
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.support.GestureLibraryLoader
import info.valtelin.trainlang.utils.AdHelper
import info.valtelin.trainlang.utils.KeySetUtils
import info.valtelin.trainlang.utils.Logger

class RandomShuffleFragment : BaseQuizFragment() {

  private lateinit var binding: RandomShuffleBinding
  private lateinit var characterArray: Array<String>
  private lateinit var adView: AdView
  // 1: 清音, 2: 濁音, 3: 拗音
  private var mode: Int = 0
  /**
   * Decides which input setup runs, and which view the gesture snackbars are anchored to.
   */
  private var gestureInputEnabled = false

  // Each fragment gets its own rows, since the shuffle switches mix them in place.
  private val seionRows by lazy { KeySetUtils.getKeySetArray(requireContext(), "SEION") }
  private val dakuonRows by lazy { KeySetUtils.getKeySetArray(requireContext(), "DAKUON") }
  private val yoonRows by lazy { KeySetUtils.getKeySetArray(requireContext(), "YOON") }

  /**
   * Kana pairs that handleInput accepts in place of each other; which pairs apply depends on mode.
   */
  private val oPair = arrayOf("オ", "ヲ")
  private val jiPair = arrayOf("ジ", "ヂ")
  private val zuPair = arrayOf("ズ", "ヅ")
  private val jaPair = arrayOf("ジャ", "ヂャ")
  private val juPair = arrayOf("ジュ", "ヂュ")
  private val joPair = arrayOf("ジョ", "ヂョ")

  private lateinit var gestureLibrary: GestureLibrary
  /**
   * The character being asked; it changes only on a correct answer or a tap on rightView, so a
   * wrong answer leaves the question in place.
   */
  private var currentCharacter = ""
  /**
   * Minimum recognition score for accepting the best gesture prediction.
   */
  private val gestureThreshold = 10.0f

  /**
   * Runs when a stroke on the overlay completes; recognize returns predictions best first, so
   * predictions[0] is the candidate. A score above gestureThreshold, for example 12.3, sends its
   * name to handleInput; a lower one shows the failure snackbar, and no predictions at all shows
   * the unmatched one.
   */
  private val gesturePerformedListener = GestureOverlayView.OnGesturePerformedListener { gestureView, gesture ->
    val predictions = gestureLibrary.recognize(gesture)

    if (predictions.size > 0) {
      for (p in predictions) {
        Logger.log(p.name + ":" + p.score)
      }

      val result = predictions[0]
      if (result.score > gestureThreshold) {
        // Mode 3 never reaches this listener because gesture input is forced off for it, so only
        // the pairs of modes 1 and 2 are needed.
        when (mode) {
          1 -> handleInput(result.name, arrayOf(oPair))
          2 -> handleInput(result.name, arrayOf(jiPair, zuPair))
          else -> {
          }
        }
      } else {
        if (gestureInputEnabled) {
          Snackbar.make(binding.rootLayout, R.string.gesture_failed, Snackbar.LENGTH_SHORT).show()
        } else {
          Snackbar.make(binding.snackbarPosition, R.string.gesture_failed, Snackbar.LENGTH_SHORT).show()
        }
      }
    } else {
      if (gestureInputEnabled) {
        Snackbar.make(binding.rootLayout, R.string.gesture_unmatched, Snackbar.LENGTH_SHORT).show()
      } else {
        Snackbar.make(binding.snackbarPosition, R.string.gesture_unmatched, Snackbar.LENGTH_SHORT).show()
      }
    }
  }

  private val historyListener = View.OnClickListener { view -> requestNextQuestion() }

  private val shareListener = View.OnClickListener { view -> shareScore() }

  /**
   * Passes the unchanged currentCharacter to onQuestionAsked, so no new character is drawn.
   */
  private val retryListener = View.OnClickListener { view -> onQuestionAsked(binding, currentCharacter) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Reads the category written by newInstance; a missing key yields 0, which onCreateView
    // rejects.
    mode = requireArguments().getInt("param1")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = RandomShuffleBinding.inflate(inflater, container, false)
    binding.setViewModel(this)

    // Setup banner
    AdHelper.initializeAds(requireContext())
    val adRequest = AdHelper.getAdRequest(requireContext())
    val adSize = AdHelper.getAdSize(requireActivity(), requireContext())
    // The AdView made for an earlier view of this fragment is done with.
    if (::adView.isInitialized) adView.destroy()
    adView = AdView(requireContext())
    adView.adSize = adSize
    adView.adUnitId = getString(R.string.admob_unitid_banner_on_shuffle)
    adView.visibility = View.VISIBLE
    adView.loadAd(adRequest)

    // Add the AdView to the view hierarchy.
    binding.adContainer.addView(adView)

    // Any mode outside 1 to 3 logs and throws, since characterArray would otherwise stay
    // uninitialised.
    when (mode) {
      1 -> characterArray = resources.getStringArray(R.array.kana_seion)
      2 -> characterArray = resources.getStringArray(R.array.kana_dakuon)
      3 -> characterArray = resources.getStringArray(R.array.kana_yoon)
      else -> {
        Logger.error("指定されたタブの位置が不正です: $mode")
        throw IllegalStateException()
      }
    }

    val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

    // Gesture input is the default when the preference has never been set.
    gestureInputEnabled = preferences.getBoolean(getString(R.string.input_type_switch_preference_key), true)

    // 拗音の場合は強制キーボード
    if (mode == 3) {
      gestureInputEnabled = false
    }

    if (gestureInputEnabled) {
      setupGestureInput()
    } else {
      setupKeyboard()

      // The keyboard hint is only considered on the keyboard path, including the forced yoon case.
      showAttentionSnackbar(preferences)
    }

    // Initialize
    currentCharacter = selectRandomCharacter(binding, characterArray)
    updateScoreDisplay(binding)

    // Tapping rightView skips to a new character without going through handleInput, so nothing is
    // scored.
    binding.rightView.setOnClickListener { currentCharacter = selectRandomCharacter(binding, characterArray) }
    binding.historyButton.setOnClickListener(historyListener)
    binding.shareButton.setOnClickListener(shareListener)
    binding.playButton.setOnClickListener(retryListener)

    return binding.rootLayout
  }

  /**
   * Ad pausing happens before super.onPause and resuming after super.onResume, wrapping the
   * fragment's active period.
   */
  override fun onPause() {
    adView.pause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    adView.resume()
  }

  /**
   * The AdView is destroyed with the fragment, not with its view; a re-created view replaces it in
   * onCreateView.
   */
  override fun onDestroy() {
    adView.destroy()
    super.onDestroy()
  }

  private fun setupGestureInput() {
    binding.gestureCanvas.rootFrame.visibility = View.VISIBLE
    binding.keybordLayout.visibility = View.GONE

    gestureLibrary = GestureLibraryLoader(activity).loadGestureLibrary()
    // SEQUENCE_INVARIANT ignores stroke order and ORIENTATION_INVARIANT ignores rotation when
    // gestures are matched.
    gestureLibrary.sequenceType = GestureStore.SEQUENCE_INVARIANT
    gestureLibrary.orientationStyle = GestureStore.ORIENTATION_INVARIANT

    // If the library cannot be loaded, the user sees an error toast and the host activity is
    // finished.
    if (!gestureLibrary.load()) {
      Toast.makeText(requireContext(), R.string.error_unexpected_error, Toast.LENGTH_SHORT).show()
      Logger.error("ライブラリを開けません")
      requireActivity().finish()
    }

    // タッチの設定やイベントリスナなど
    binding.gestureCanvas.gestureOverlayView.gestureStrokeWidth = 24.0f
    // Strokes shorter than this length are not treated as gestures, so short taps do not reach
    // gesturePerformedListener.
    binding.gestureCanvas.gestureOverlayView.gestureStrokeLengthThreshold = 50.0f
    binding.gestureCanvas.gestureOverlayView.gestureStrokeSquarenessTreshold = 0.0f
    binding.gestureCanvas.gestureOverlayView.gestureStrokeAngleThreshold = 0.0f
    binding.gestureCanvas.gestureOverlayView.addOnGesturePerformedListener(gesturePerformedListener)

    binding.gestureCanvas.deleteButton.setOnClickListener { binding.gestureCanvas.paintView.clear() }
    binding.gestureCanvas.strokeOrderButton.visibility = View.GONE
    // Toggles the answer hint: revealing writes currentCharacter onto the paint view and counts an
    // incorrect answer, while pressing again only clears the text.
    binding.gestureCanvas.showAnswerButton.setOnClickListener {
      if (TextUtils.isEmpty(binding.gestureCanvas.paintView.drawText)) {
        binding.gestureCanvas.paintView.drawText = currentCharacter
        recordIncorrectAnswer(binding)
      } else {
        binding.gestureCanvas.paintView.drawText = ""
      }
    }
  }

  /**
   * Shows the keyboard for the current mode and shuffles the key rows in place first when that
   * category's shuffle preference is on (default off). Each key tap with non-empty text goes to
   * handleInput with the mode's pairs.
   */
  private fun setupKeyboard() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

    binding.gestureCanvas.rootFrame.visibility = View.GONE
    binding.keybordLayout.visibility = View.VISIBLE

    when (mode) {
      1 -> {
        // シャッフルその他
        val isShuffleOn = preferences.getBoolean(getString(R.string.button_keybord_switch_seion_preference_key), false)
        if (isShuffleOn) {
          for (row in seionRows) {
            row.shuffle()
          }
        }

        binding.keybordLayout.populateKeys(seionRows, object : KeyboardView.OnKeyClickListener {
          override fun onKeyClicked(key: String) {
            if (!TextUtils.isEmpty(key)) {
              handleInput(key, arrayOf(oPair))
            }
          }
        })
      }
      2 -> {
        // シャッフルその他
        val isShuffleOn = preferences.getBoolean(getString(R.string.button_keybord_switch_dakuon_preference_key), false)
        if (isShuffleOn) {
          for (row in dakuonRows) {
            row.shuffle()
          }
        }

        binding.keybordLayout.populateKeys(dakuonRows, object : KeyboardView.OnKeyClickListener {
          override fun onKeyClicked(key: String) {
            if (!TextUtils.isEmpty(key)) {
              handleInput(key, arrayOf(jiPair, zuPair))
            }
          }
        })
      }
      // Yoon reaches this branch even when handwriting is enabled in preferences, so a long
      // snackbar explains it until its OK action sets PREF_CANNOT_USE_CANVAS4YOON_KEY through
      // CannotUseCanvasClickListener.
      3 -> {
        // ユーザが案内を確認済みかどうか
        val isCannotUseCanvas = preferences.getBoolean("PREF_CANNOT_USE_CANVAS4YOON_KEY", false)

        // 手書き入力が有効になっている場合は案内を表示
        if (preferences.getBoolean(getString(R.string.input_type_switch_preference_key), true) && !isCannotUseCanvas) {
          Snackbar.make(binding.snackbarPosition, getString(R.string.snack_unable_use_handwriting_on_this_category), Snackbar.LENGTH_LONG)
            .setAction(android.R.string.ok, CannotUseCanvasClickListener(preferences))
            .setActionTextColor(Color.WHITE).show()
        }

        // シャッフルその他
        val isShuffleOn = preferences.getBoolean(getString(R.string.button_keybord_switch_yoon_preference_key), false)
        if (isShuffleOn) {
          for (row in yoonRows) {
            row.shuffle()
          }
        }

        binding.keybordLayout.populateKeys(yoonRows, object : KeyboardView.OnKeyClickListener {
          override fun onKeyClicked(key: String) {
            if (!TextUtils.isEmpty(key)) {
              handleInput(key, arrayOf(jaPair, juPair, joPair))
            }
          }
        })
      }
      else -> {
        // Do nothing
      }
    }
  }

  /**
   * Both input paths call this with the answer text and the mode's pairs; null pairs skip straight
   * to the exact comparison.
   */
  private fun handleInput(character: String, pairs: Array<Array<String>>?) {
    // 正誤判定
    var isCorrect = false

    // 同じグループの文字であれば正解とする
    if (pairs != null) {
      // Pairs are checked before exact equality, so even an exact answer inside a pair is shown in
      // pair form: current オ answered with オ displays "オ/ヲ".
      for (pair in pairs) {
        // A group accepts either member as the answer to the other, e.g. ヂ answered with ジ, and
        // shows both as "ジ/ヂ"; pair[0] and pair[1] assume each pair has exactly two entries.
        if (pair.contains(currentCharacter) && pair.contains(character)) {
          showCorrectAnswer(binding, pair[0] + "/" + pair[1], gestureInputEnabled)
          currentCharacter = selectRandomCharacter(binding, characterArray)
          updateScoreDisplay(binding)
          return
        }
      }
    }

    // それ以外は出題文字と一致したときのみ正解
    if (currentCharacter == character) {
      isCorrect = true
      showCorrectAnswer(binding, character, gestureInputEnabled)
      currentCharacter = selectRandomCharacter(binding, characterArray)
      updateScoreDisplay(binding)
    }

    // A wrong answer keeps currentCharacter, so the same character stays asked, and passes it with
    // "failed_char.txt" to recordAskedChar.
    if (!isCorrect) {
      showIncorrectAnswer(binding, character, gestureInputEnabled)
      recordAskedChar("failed_char.txt", currentCharacter)
      updateScoreDisplay(binding)
    }
  }

  /**
   * キーボード入力の案内を未表示の場合のみ表示
   */
  private fun showAttentionSnackbar(preferences: SharedPreferences) {
    // mode is already 1 to 3 here, because onCreateView throws for other values, so one branch
    // always sets the key and the name.
    var preferenceKey: String = ""
    var preferenceName = ""
    when (mode) {
      1 -> {
        preferenceKey = getString(R.string.is_showed_attention_keyboard_seion_preference_key)
        preferenceName = getString(R.string.is_showed_attention_keyboard_seion_preference_name)
      }
      2 -> {
        preferenceKey = getString(R.string.is_showed_attention_keyboard_dakuon_preference_key)
        preferenceName = getString(R.string.is_showed_attention_keyboard_dakuon_preference_name)
      }
      3 -> {
        preferenceKey = getString(R.string.is_showed_attention_keyboard_yoon_preference_key)
        preferenceName = getString(R.string.is_showed_attention_keyboard_yoon_preference_name)
      }
    }

    // The hint returns on every view creation until its OK action runs ConfirmClickListener, which
    // stores true under this key; the name fills the keyboard_type format string.
    val isShowed = preferences.getBoolean(preferenceKey, false)
    if (!isShowed) {
      val message = String.format(getString(R.string.keyboard_type), preferenceName)
      Snackbar.make(binding.snackbarPosition, message, Snackbar.LENGTH_SHORT)
        .setAction(getString(android.R.string.ok), ConfirmClickListener(preferences, preferenceKey)).show()
    }
  }

  companion object {

    /**
     * Returns a new instance of this fragment for the given category.
     */
    fun newInstance(mode: Int): RandomShuffleFragment {
      // The mode is passed in the arguments Bundle under "param1", which onCreate reads back, so
      // it is kept when the fragment is re-created.
      val fragment = RandomShuffleFragment()
      val args = Bundle()
      args.putInt("param1", mode)
      fragment.arguments = args
      return fragment
    }
  }
}
