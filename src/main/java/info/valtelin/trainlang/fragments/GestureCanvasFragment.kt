/*
 * A practice screen where the user draws one target character on a gesture overlay. The drawing is
 * matched against a stored GestureLibrary, and the user gets a Snackbar offering to save the
 * drawing as a new sample. The host activity supplies every message and a refresh callback through
 * five listener interfaces, which are checked in onAttach. onCreate reads the target character
 * from the arguments, and onCreateView loads the library and wires the views. Gestures and
 * getCharacterCountText rely on mLibrary, which is assigned only in onCreateView. Saving keeps a
 * bounded number of samples per character and offers an undo that restores any sample it evicted.
 */
package info.valtelin.trainlang.fragments

import android.content.Context
import android.gesture.Gesture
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
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import info.valtelin.trainlang.databinding.GestureCanvasBinding
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.support.GestureLibraryLoader
import info.valtelin.trainlang.utils.Logger
import java.io.IOException

class GestureCanvasFragment : Fragment() {
    /**
     * Read from preferences in onCreateView, defaulting to true; when true the target character is
     * drawn on the paint view as soon as the view is built.
     */
    private var showCurrentCharacter: Boolean = false
    private lateinit var mBinding: GestureCanvasBinding
    /**
     * The top prediction's score must be strictly greater than this for the drawing to count as a
     * pass or a fail; at or below it, the unmatched message is used.
     */
    val threshold = 10.0f

    /**
     * The character the user is asked to draw. It is the expected answer, the stem of the
     * stroke-order asset names and the name under which saved gestures are stored.
     */
    private var character: String = ""
    private lateinit var mLibrary: GestureLibrary

    /**
     * All five listeners are assigned in onAttach from the same host context.
     */
    private lateinit var mPassedActionListener: PassedActionListener
    private lateinit var mFailedActionListener: FailedActionListener
    private lateinit var mUnmatchedActionListener: UnmatchedActionListener
    private lateinit var mNotFoundActionListener: NotFoundActionListener
    private lateinit var mAfterSnackbarActionListener: AfterSnackbarActionListener

    interface PassedActionListener {
        fun getPassedMessage(character: String): String
    }

    interface FailedActionListener {
        fun getFailedMessage(character: String): String
    }

    interface UnmatchedActionListener {
        fun getUnmatchedMessage(): String
    }

    interface NotFoundActionListener {
        fun getNotFoundMessage(): String
    }

    interface AfterSnackbarActionListener {
        fun onAfterSnackbarAction()
    }

    /**
     * Opens and immediately closes the asset only to test that it exists; any IOException,
     * including a missing file, gives false.
     */
    private fun canOpenAsset(path: String): Boolean {
        return try {
            requireActivity().assets.open(path).close()
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * GestureLibrary.recognize returns predictions sorted by descending score, so index 0 is the
     * best match. Example with target X: ("X", 12.5) passes, ("Y", 12.5) fails, and ("X", 8.0) is
     * unmatched. In every one of the four cases the drawing is offered for saving under the
     * target.
     */
    private val gesturePerformedListener: GestureOverlayView.OnGesturePerformedListener = GestureOverlayView.OnGesturePerformedListener { _: GestureOverlayView, gesture: Gesture ->
        val predictions = mLibrary.recognize(gesture)
        if (predictions.size > 0) {
            for (prediction in predictions) {
                // Logs every candidate name with its score, not just the chosen one.
                Logger.debug(prediction.name + ":" + prediction.score)
            }
            val prediction = predictions[0]
            if (prediction.score > threshold) {
                if (prediction.name == character) {
                    val message = mPassedActionListener.getPassedMessage(prediction.name)
                    showSaveSnackbar(message, character, gesture)
                } else {
                    // The failure message is built from the recognized name, but the save action
                    // still uses the target character.
                    val message = mFailedActionListener.getFailedMessage(prediction.name)
                    showSaveSnackbar(message, character, gesture)
                }

            } else {
                val message = mUnmatchedActionListener.getUnmatchedMessage()
                showSaveSnackbar(message, character, gesture)
            }
        } else {
            // Reached when recognize returns nothing, for example when the library holds no
            // gestures.
            val message = mNotFoundActionListener.getNotFoundMessage()
            showSaveSnackbar(message, character, gesture)
        }
    }

    fun showSaveSnackbar(message: String, characterName: String, gesture: Gesture) {
        // An empty message shows no Snackbar at all, so a host returning an empty string also
        // removes the chance to save.
        if (!TextUtils.isEmpty(message)) {
            Snackbar.make(mBinding.rootFrame, message, Snackbar.LENGTH_SHORT)
                    .setAction(String.format(getString(R.string.snac_save_character), characterName),
                            SaveGestureListener(characterName, gesture))
                    .setActionTextColor(Color.WHITE)
                    .show()
        }
    }

    private inner class SaveGestureListener(
            private val characterName: String,
            private val gesture: Gesture
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // getGestures gives null when no gesture is stored under this name.
            val gestures = mLibrary.getGestures(characterName)
            var prev: Gesture? = null
            if (gestures != null && gestures[0] != null) {
                // Caps stored samples. With 20 already stored, the one at index 0 is removed,
                // leaving 19, and the add brings it back to 20. Only one sample is removed per
                // save.
                if (gestures.size >= 20) {
                    prev = gestures[0]
                    mLibrary.removeGesture(characterName, prev)
                }
            }

            mLibrary.addGesture(characterName, gesture)
            // Persists the change so later loads of the library see the new sample.
            mLibrary.save()
            // Notifies the host after each library change so it can refresh anything derived from
            // the stored samples.
            mAfterSnackbarActionListener.onAfterSnackbarAction()
            mBinding.paintView.clear()
            Snackbar.make(mBinding.rootFrame, String.format(getString(R.string.snac_saved_character), characterName), Snackbar.LENGTH_SHORT)
                    .setAction(String.format(getString(R.string.snac_cancel_character), characterName), UndoSaveListener(prev))
                    .setActionTextColor(Color.WHITE)
                    .show()
        }

        /**
         * Undo removes the gesture just saved, re-adds the evicted one if there was one, then
         * saves and notifies the host again.
         */
        private inner class UndoSaveListener(private val previousGesture: Gesture?) : View.OnClickListener {
            override fun onClick(v: View) {
                mLibrary.removeGesture(characterName, gesture)
                if (previousGesture != null) {
                    mLibrary.addGesture(characterName, previousGesture)
                }
                mLibrary.save()
                mAfterSnackbarActionListener.onAfterSnackbarAction()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement all five interfaces; the first one missing aborts the attach
        // with a RuntimeException naming it.
        if (context !is PassedActionListener) {
            throw RuntimeException(requireContext().toString() + " must implement PassedActionListener")
        }
        mPassedActionListener = context

        if (context !is FailedActionListener) {
            throw RuntimeException(requireContext().toString() + " must implement FailedActionListener")
        }
        mFailedActionListener = context

        if (context !is UnmatchedActionListener) {
            throw RuntimeException(requireContext().toString() + " must implement UnmatchedActionListener")
        }
        mUnmatchedActionListener = context

        if (context !is NotFoundActionListener) {
            throw RuntimeException(requireContext().toString() + " must implement NotFoundActionListener")
        }
        mNotFoundActionListener = context

        if (context !is AfterSnackbarActionListener) {
            throw RuntimeException(requireContext().toString() + " must implement AfterSnackbarActionListener")
        }
        mAfterSnackbarActionListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the argument is absent; create is what puts it there.
        character = this.requireArguments().getString(ARG_CHARACTER)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = GestureCanvasBinding.inflate(inflater, container, false)

        mBinding.setFragment(this)

        showCurrentCharacter = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean(getString(R.string.show_current_character_switch_preference_key), true)

        // The library is set to ignore stroke order and rotation before it is loaded, so matching
        // depends on shape alone.
        mLibrary = GestureLibraryLoader(activity).loadGestureLibrary()
        mLibrary.setSequenceType(GestureStore.SEQUENCE_INVARIANT)
        mLibrary.orientationStyle = GestureStore.ORIENTATION_INVARIANT

        // A failed load shows a toast, logs the error and finishes the activity; there is no
        // return, so the rest of view setup still runs.
        if (!mLibrary.load()) {
            Toast.makeText(requireContext(), R.string.error_unexpected_error, Toast.LENGTH_SHORT).show()
            Logger.error("ライブラリを開けません")
            requireActivity().finish()
        }

        val strokeWidthDp = 24f
        val strokeLengthMatchingPx = 50f

        // Stroke width and the overlay's thresholds control how strokes are drawn and when the
        // overlay accepts them as a gesture.
        mBinding.gestureOverlayView.gestureStrokeWidth = strokeWidthDp
        mBinding.gestureOverlayView.gestureStrokeLengthThreshold = strokeLengthMatchingPx
        mBinding.gestureOverlayView.gestureStrokeSquarenessTreshold = 0f
        mBinding.gestureOverlayView.gestureStrokeAngleThreshold = 0f
        mBinding.gestureOverlayView.addOnGesturePerformedListener(gesturePerformedListener)

        // Clears only the drawing; the library is untouched.
        mBinding.deleteButton.setOnClickListener {
            mBinding.paintView.clear()
        }

        val gifName: String = "strokeOrderGif/" + character + ".gif"
        val pngName: String = "strokeOrderPng/" + character + ".png"

        // A GIF stroke-order animation is preferred over a PNG; the button is hidden when neither
        // asset exists.
        if (canOpenAsset(gifName)) {
            mBinding.strokeOrderButton.visibility = View.VISIBLE
            mBinding.strokeOrderButton.setOnClickListener {
                val dialog = GifStrokeOrderDialogFragment.newInstance(gifName)
                dialog.show(requireActivity().supportFragmentManager, GifStrokeOrderDialogFragment::class.simpleName)
            }
        } else if (canOpenAsset(pngName)) {
            mBinding.strokeOrderButton.visibility = View.VISIBLE
            mBinding.strokeOrderButton.setOnClickListener {
                val dialog = StrokeOrderDialogFragment.newInstance(pngName)
                dialog.show(requireActivity().supportFragmentManager, StrokeOrderDialogFragment::class.simpleName)
            }
        } else {
            mBinding.strokeOrderButton.visibility = View.GONE
        }

        // The setting only decides whether the character is visible at start; the button toggles
        // it either way.
        if (showCurrentCharacter) {
            mBinding.paintView.setDrawText(character)
            mBinding.showAnswerButton.setOnClickListener {
                // Empty draw text means the answer is hidden, so a click shows it; otherwise the
                // click hides it.
                if (TextUtils.isEmpty(mBinding.paintView.getDrawText())) {
                    mBinding.paintView.setDrawText(character)
                } else {
                    mBinding.paintView.setDrawText("")
                }
            }
        } else {
            mBinding.showAnswerButton.setOnClickListener {
                if (TextUtils.isEmpty(mBinding.paintView.getDrawText())) {
                    mBinding.paintView.setDrawText(character)
                } else {
                    mBinding.paintView.setDrawText("")
                }
            }
        }

        return mBinding.rootFrame
    }

    /**
     * Counts samples across every stored name, not just the current character, and formats the
     * total through a string resource.
     */
    fun getCharacterCountText(): String {
        var count = 0
        for (e in mLibrary.gestureEntries) {
            count += mLibrary.getGestures(e).size
        }
        return String.format(getString(R.string.character_training_mode_count), count)
    }

    companion object {
        /**
         * Bundle key for the target character; getArgKey exposes it to other code.
         */
        private const val ARG_CHARACTER = "param1"

        fun getArgKey(): String {
            return ARG_CHARACTER
        }

        @JvmStatic
        fun create(currentCharacter: String): GestureCanvasFragment {
            val fragment = GestureCanvasFragment()
            val args = Bundle()
            args.putString(getArgKey(), currentCharacter)
            fragment.arguments = args
            return fragment
        }
    }

}
