/*
 * A developer screen for collecting handwriting samples: the user picks a key on the on-screen
 * keyboard, draws it on the overlay, and the fragment matches the drawing against a GestureLibrary
 * and reports the best match in a Snackbar whose save action adds the drawing under the chosen
 * key. onCreateView loads the library, forces the canvas preference on and wires the overlay,
 * buttons and keyboard, and onDestroy writes the remembered preference back. The keyboard sets
 * currentKey, which recognition, saving, the answer button and the info text all read. The library
 * must be loaded in onCreateView before any gesture arrives, because the listener and info methods
 * use it.
 */
package info.valtelin.trainlang.fragments

import android.gesture.Gesture
import android.gesture.GestureLibrary
import android.gesture.GestureOverlayView
import android.gesture.GestureStore
import android.gesture.Prediction
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import info.valtelin.trainlang.databinding.GestureDevBinding
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.support.GestureLibraryLoader
import info.valtelin.trainlang.utils.KeySetUtils
import info.valtelin.trainlang.utils.Logger

class GestureDevFragment : Fragment() {

	private lateinit var binding: GestureDevBinding

	private lateinit var library: GestureLibrary
	private var canvasTypeSwitch: Boolean? = null      // ライブラリ起動時のタイプ。戻すため

	/**
	 * A match counts only when its score is strictly above this value, so a score of exactly 10.0
	 * gets the insufficient-score message.
	 */
	val scoreThreshold = 10.0f

	private var currentKey = ""

	/**
	 * Every outcome offers the same save action, and it stores the drawing under the key selected
	 * when the action is tapped, not under the predicted name, so a right, wrong or unrecognised
	 * drawing can each become a new sample.
	 */
	private val gestureListener = GestureOverlayView.OnGesturePerformedListener { _, gesture ->

		Logger.info(
			"onGesturePerformed\tid:${gesture.id}\tlength:${gesture.length}\tdescribeContents:${gesture.describeContents()}"
		)

		val predictions: ArrayList<Prediction> = library.recognize(gesture)
		if (predictions.size > 0) {
			for (prediction in predictions) {
				Logger.debug("${prediction.name}:${prediction.score}")
			}

			// Only the top prediction is judged, since GestureLibrary.recognize returns its
			// results sorted by descending score.
			val prediction = predictions[0]

			if (prediction.score > scoreThreshold) {
				if (prediction.name == currentKey) {
					Snackbar.make(binding.snackbarPosition, "正解：「$prediction」", Snackbar.LENGTH_SHORT)
						.setAction("保存", object : View.OnClickListener {
							override fun onClick(v: View) {
								addAndSaveGesture(binding.snackbarPosition, currentKey, gesture)
							}
						})
						.setActionTextColor(Color.WHITE)
						.show()

				} else {
					Snackbar.make(binding.snackbarPosition, "残念：「$prediction」ではありません,", Snackbar.LENGTH_SHORT)
						.setAction("保存", object : View.OnClickListener {
							override fun onClick(v: View) {
								addAndSaveGesture(binding.snackbarPosition, currentKey, gesture)
							}
						})
						.setActionTextColor(Color.WHITE)
						.show()
				}


			} else {
				Snackbar.make(binding.snackbarPosition, "評価スコアが不十分です", Snackbar.LENGTH_SHORT)
					.setAction("保存", object : View.OnClickListener {
						override fun onClick(v: View) {
							addAndSaveGesture(binding.snackbarPosition, currentKey, gesture)
						}
					})
					.setActionTextColor(Color.WHITE)
					.show()
			}

		} else {

			Snackbar.make(binding.snackbarPosition, "入力文字が認識できません", Snackbar.LENGTH_SHORT)
				.setAction("保存", object : View.OnClickListener {
					override fun onClick(v: View) {
						addAndSaveGesture(binding.snackbarPosition, currentKey, gesture)
					}
				})
				.setActionTextColor(Color.WHITE)
				.show()
		}
	}

	/**
	 * The library is saved at once, and the cancel action removes that same Gesture instance and
	 * saves again, so tapping cancel undoes one add; the key count is refreshed after both.
	 */
	private fun addAndSaveGesture(view: View, key: String, gesture: Gesture) {
		// Nothing is stored until a key has been chosen on the keyboard.
		if (TextUtils.isEmpty(key)) {
			Snackbar.make(view, "種類が選ばれていません", Snackbar.LENGTH_SHORT).show()
			return
		}

		library.addGesture(key, gesture)
		library.save()
		updateKeyInfo()

		Snackbar.make(view, "保存しました: $key", Snackbar.LENGTH_LONG)
			.setAction("キャンセル", object : View.OnClickListener {
				override fun onClick(v: View) {
					library.removeGesture(key, gesture)
					library.save()

					updateKeyInfo()
				}
			})
			.setActionTextColor(Color.WHITE)
			.show()
	}

	private fun updateKeyInfo() {
		// getGestures gives null for a key with no entry, which is shown as a count of 0.
		val gestures: ArrayList<Gesture>? = library.getGestures(currentKey)
		val gestureCount = gestures?.size ?: 0

		binding.gestureLibraryInfoText.text = "種類：$currentKey, 件数$gestureCount"
	}

	/**
	 * Counts every entry and its samples; for example, entries with 3 and 2 samples give "種類：2,
	 * 総件数5". It shares the text view with updateKeyInfo, whose per-key text replaces it once a key
	 * is picked.
	 */
	private fun updateLibraryInfo() {
		val gestureTypeCount = library.gestureEntries.size
		var gestureCount = 0

		for (key in library.gestureEntries) {
			val gestures = library.getGestures(key)
			if (gestures != null) {
				gestureCount += gestures.size
			}
		}
		binding.gestureLibraryInfoText.text = "種類：$gestureTypeCount, 総件数$gestureCount"
	}


	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		super.onCreateView(inflater, container, savedInstanceState)

		binding = GestureDevBinding.inflate(inflater, container, false)

		binding.setFragment(this)

		val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

		// 元の設定を覚えておき、この画面の間はキャンバス表示にする (onDestroy で戻す)
		canvasTypeSwitch = canvasTypeSwitch ?: prefs.getBoolean(getString(R.string.canvas_type_switch_preference_key), false)
		// The user's setting is overwritten here and only restored in onDestroy, so
		// canvasTypeSwitch is read once, by the first view, before this write.
		prefs.edit {
			putBoolean(getString(R.string.canvas_type_switch_preference_key), true)
		}

		library = GestureLibraryLoader(activity).loadGestureLibrary()

		// With these settings, recognition ignores the order of strokes and the rotation of the
		// drawing.
		library.setSequenceType(GestureStore.SEQUENCE_INVARIANT)
		library.setOrientationStyle(GestureStore.ORIENTATION_INVARIANT)

		// If the stored library cannot be read, the error is shown and logged and the activity is
		// finished.
		if (!library.load()) {
			Toast.makeText(requireContext(), R.string.error_unexpected_error, Toast.LENGTH_SHORT).show()
			Logger.error("ライブラリを開けません")
			requireActivity().finish()
		}

		// Strokes shorter than 50 pixels are not treated as gestures, and the zero squareness and
		// angle thresholds stop those checks from rejecting straight or gently curved strokes.
		binding.gestureCanvas.gestureOverlayView.gestureStrokeWidth = 24.0f
		binding.gestureCanvas.gestureOverlayView.gestureStrokeLengthThreshold = 50f
		binding.gestureCanvas.gestureOverlayView.gestureStrokeSquarenessTreshold = 0f
		binding.gestureCanvas.gestureOverlayView.gestureStrokeAngleThreshold = 0f

		binding.gestureCanvas.gestureOverlayView.addOnGesturePerformedListener(gestureListener)

		binding.gestureCanvas.deleteButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// 既存の線を全て消去
				binding.gestureCanvas.paintView.clear()
			}
		})

		binding.gestureCanvas.showAnswerButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// Toggles the hint: an empty hint shows the selected key, and any other hint is
				// cleared. With no key chosen, the hint stays empty.
				if (TextUtils.isEmpty(binding.gestureCanvas.paintView.drawText)) {
					binding.gestureCanvas.paintView.drawText = currentKey
				} else {
					binding.gestureCanvas.paintView.drawText = ""
				}
			}
		})

		updateLibraryInfo()

		// The keyboard rows come from the key set named in the user's preferences.
		val keyboardSetName = prefs.getString(getString(R.string.keyboard_set_preference_key), "")
		val keyboardLineSets = KeySetUtils.getKeySetArray(requireContext(), keyboardSetName)

		with (binding.keyboardView) {
			populateKeys(keyboardLineSets, object : KeyboardView.OnKeyClickListener {
				override fun onKeyClicked(key: String) {
					// Empty keys are ignored so the previous selection stays; a real key becomes
					// the drawing hint and switches the info line to that key's sample count.
					if (!TextUtils.isEmpty(key)) {

						currentKey = key

						binding.gestureCanvas.paintView.drawText = key

						updateKeyInfo()
					}
				}
			})
		}

		return binding.rootFrame
	}


	/**
	 * Restoring here rather than when the view is destroyed keeps the forced setting across view
	 * recreation; if no value was ever read, false is written.
	 */
	override fun onDestroy() {
		super.onDestroy()

		val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

		prefs.edit {
			putBoolean(getString(R.string.canvas_type_switch_preference_key), canvasTypeSwitch ?: false)
		}
	}
}
