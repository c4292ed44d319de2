/*
 * Provides the shared quiz mechanics for fragments built on a RandomShuffleBinding layout: picking
 * a random character, playing its sound, unlocking the gesture canvas or on-screen keyboard, and
 * recording results. Totals live in the default SharedPreferences under three integer keys
 * (questions asked, correct, incorrect), so they persist across fragments and restarts.
 * Per-character ask counts are serialized as a HashMap into a file in the app's files directory. A
 * subclass calls selectRandomCharacter first, which locks the input views and clears the answered
 * flag, then onQuestionAsked, which unlocks them and counts the question once.
 */
package info.valtelin.trainlang.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.google.android.material.snackbar.Snackbar

import info.valtelin.trainlang.databinding.RandomShuffleBinding
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Analytics
import info.valtelin.trainlang.utils.SpeechHelper
import info.valtelin.trainlang.utils.Logger
import info.valtelin.trainlang.utils.RealTimeSoundUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Random

abstract class BaseQuizFragment : Fragment() {

    /**
     * Assigned in onAttach from the host activity; calling requestNextQuestion before the fragment
     * is attached throws because this lateinit is still unset.
     */
    private lateinit var mOnButtonClickListener: OnButtonClickListener
    /**
     * True once the current question has been answered; reset only by selectRandomCharacter, so a
     * question adds at most one to the correct count.
     */
    private var answered = false

    /*
    * Helper function to display the correct answer, mainly used post answering and tutorial mode
     */
    protected fun showCorrectAnswer(mBinding: RandomShuffleBinding, answer: String, useRootLayoutAsPosition: Boolean) {
        // The caller picks the Snackbar anchor: the whole root layout, or the dedicated
        // snackbarPosition view.
        if (useRootLayoutAsPosition) {
            Snackbar.make(mBinding.rootLayout, resources.getString(R.string.gesture_correct, answer),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(mBinding.snackbarPosition, resources.getString(R.string.gesture_correct, answer),
                Snackbar.LENGTH_SHORT
            ).show()
        }

        // increment score
        if (!answered) {
            // Runs only for the first answer to a question, so showing the answer again, or
            // showing it after a wrong answer, does not raise the correct count.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            val scoreCount = sharedPrefs.getInt("PREF_CORRECT_CORRECT_ANSWER_COUNT_KEY", 0)
            val scoreCountUpdate = scoreCount + 1
            val editor = sharedPrefs.edit()
            editor.putInt("PREF_CORRECT_CORRECT_ANSWER_COUNT_KEY", scoreCountUpdate)
            editor.apply()

            answered = true
        }
    }

    /*
    * Helper function to request to fragment to request to the activity to request to display the next question
     */
    protected fun requestNextQuestion() {
            mOnButtonClickListener.onNextQuestion()
    }

    /*
    * Helper function to display the incorrect answer message, mainly used post answering and tutorial mode
     */
    protected fun showIncorrectAnswer(mBinding: RandomShuffleBinding, answer: String, useRootLayoutAsPosition: Boolean) {
        if (useRootLayoutAsPosition) {
            Snackbar.make(mBinding.rootLayout, resources.getString(R.string.gesture_incorrect, answer),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(mBinding.snackbarPosition, resources.getString(R.string.gesture_incorrect, answer),
                Snackbar.LENGTH_SHORT
            ).show()
        }

        // increment incorrect score
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        // Unlike the correct count, this is incremented on every call, whatever the answered flag
        // holds.
        val scoreCount = sharedPrefs.getInt("PREF_CORRECT_INCORRECT_ANSWER_COUNT_KEY", 0)
        val scoreCountUpdate = scoreCount + 1
        val editor = sharedPrefs.edit()
        editor.putInt("PREF_CORRECT_INCORRECT_ANSWER_COUNT_KEY", scoreCountUpdate)
        editor.apply()

        answered = true

        // Reveals rightView after a wrong answer; selectRandomCharacter hides it again for the
        // next question.
        mBinding.rightView.setVisibility(View.VISIBLE)
    }

    /*
    * Helper function to load the map linking a kana (unicode pronunciation) to the number of times it has been asked
     */
    protected fun loadAnswerCounts(fileName: String): HashMap<String, Int> {
        var answerCounts: HashMap<String, Int>
        try {
            // A missing file (first run) or unreadable contents throws, is logged below, and
            // yields an empty map, so callers can always add to the result.
            val filePath = File(requireContext().filesDir, fileName)
            FileInputStream(filePath).use { fis ->
                val ois = ObjectInputStream(fis)
                answerCounts = ois.readObject() as HashMap<String, Int>
            }
        } catch (e: Exception) {
            Logger.logException(e)
            answerCounts = HashMap()
        }
        return answerCounts
    }

    /*
    * Helper function to call once a kana (unicode pronunciation) has been presented to the user
     */
    protected fun onQuestionAsked(mBinding: RandomShuffleBinding, askedCharacter: String) {
        // play sound
        if (!TextUtils.isEmpty(askedCharacter)) {
            // Only the exact value ANDROID_PRONUNCIATION selects text-to-speech; an unset
            // preference falls back to SOUND_PRONUNCIATION_01 and takes the sound-util branch.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getString(getString(R.string.pronunciation_preference_key),
                    "SOUND_PRONUNCIATION_01")
                == "ANDROID_PRONUNCIATION"
            ) {

                SpeechHelper.getInstance(activity).speak(askedCharacter)

            } else {
                // use the sound util, falling back to the Android pronunciation
                try {
                    // If the sound util raises SoundUtilException, for example when it has no
                    // sound for this character, the same character is spoken through SpeechHelper
                    // instead.
                    RealTimeSoundUtil.getInstance(activity).playSound(askedCharacter)
                } catch (e: RealTimeSoundUtil.SoundUtilException) {
                    SpeechHelper.getInstance(activity).speak(askedCharacter)
                }
            }
        }

        //take into account the new question
        if (mBinding.gestureCanvas.rootFrame.getVisibility() == View.VISIBLE) {
            val gestureOverlay = mBinding.gestureCanvas.gestureOverlayView

            // selectRandomCharacter disabled the overlay, so this block runs once per question;
            // calling onQuestionAsked again for the same question, such as to replay the sound,
            // does not count it twice.
            if (!gestureOverlay.isEnabled) {
                gestureOverlay.isEnabled = true
                mBinding.gestureCanvas.showAnswerButton.isEnabled = true
                mBinding.gestureCanvas.paintView.clear()

                // Both input branches write to the same asked_char.txt file, so ask counts are
                // shared whatever input mode is shown.
                recordAskedChar("asked_char.txt", askedCharacter)
                incrementQuestionCount()
                updateScoreDisplay(mBinding)
            }
        }

        //take into account the new question
        if (mBinding.keybordLayout.getVisibility() == View.VISIBLE) {
            // Same once-per-question guard as the gesture branch, using the keyboard's enabled
            // state that selectRandomCharacter turned off.
            if (!mBinding.keybordLayout.isAnyKeyEnabled()) {
                mBinding.keybordLayout.setEnabledKeyboard(true)

                recordAskedChar("asked_char.txt", askedCharacter)
                incrementQuestionCount()
                updateScoreDisplay(mBinding)
            }
        }
    }

    /*
    * Helper function to record that a kana (unicode pronunciation) has been asked
     */
    protected fun recordAskedChar(fileName: String, askedChar: String) {
        // Read, increment, write back: with "ka" stored as 2 the file ends with 3, and an unseen
        // character starts at 1.
        val askedChars = loadAnswerCounts(fileName)
        if (askedChars.containsKey(askedChar)) {
            val count = askedChars[askedChar] as Int
            askedChars[askedChar] = count + 1
        } else {
            askedChars[askedChar] = 1
        }

        saveAnswerCounts(fileName, askedChars)
    }

    /*
    * Helper function to display the current score
     */
    protected fun updateScoreDisplay(mBinding: RandomShuffleBinding) {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())

        val previousQuestionCount =
            sharedPrefs.getInt("PREF_QUESTION_COUNT_KEY", 0)
        val previousScoreCount = sharedPrefs.getInt("PREF_CORRECT_CORRECT_ANSWER_COUNT_KEY", 0)

        // Shows "0" when either count is zero, which also avoids dividing by zero; 3 correct out
        // of 4 questions gives 3/4*100 = "75.0" and "3/4". The decimal separator follows the
        // default locale.
        mBinding.scorePercent.text =
            if (previousScoreCount == 0 || previousQuestionCount == 0) "0" else String.format(
                "%.1f",
                previousScoreCount.toFloat() / previousQuestionCount * 100
            )
        mBinding.scoreFraction.text = "$previousScoreCount/$previousQuestionCount"
    }

    /*
    * Helper function to save the map linking a kana (unicode pronunciation) to the number of times it has been asked
     */
    protected fun saveAnswerCounts(fileName: String, map: HashMap<String, Int>) {
        try {
            val filePath = File(requireContext().filesDir, fileName)
            // Opening the stream truncates the file, so the whole map is rewritten each time;
            // failures are only logged.
            FileOutputStream(filePath).use { fos ->
                val oos = ObjectOutputStream(fos)
                oos.writeObject(map)
                oos.close()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /*
    * Helper function to selecting a kana (unicode pronunciation) randomly
     */
    protected fun selectRandomCharacter(mBinding: RandomShuffleBinding, characterArray: Array<String>): String {
        var nextCharacterString = ""

        val random = Random()
        // An empty characterArray makes nextInt(0) throw IllegalArgumentException.
        val next = random.nextInt(characterArray.size)
        nextCharacterString = characterArray[next]

        // Starts a new question: the answered flag clears, rightView hides and the visible input
        // is locked until onQuestionAsked unlocks it.
        answered = false
        mBinding.rightView.setVisibility(View.GONE)
        if (mBinding.gestureCanvas.rootFrame.getVisibility() == View.VISIBLE) {
            mBinding.gestureCanvas.gestureOverlayView.isEnabled = false
            mBinding.gestureCanvas.showAnswerButton.isEnabled = false
            mBinding.gestureCanvas.paintView.clear()
            mBinding.gestureCanvas.paintView.setDrawText("")
        }
        if (mBinding.keybordLayout.getVisibility() == View.VISIBLE) {
            mBinding.keybordLayout.setEnabledKeyboard(false)
        }
        return nextCharacterString
    }

    /*
    * Helper function to share the current user score with another application
     */
    protected fun shareScore() {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())

        val questionCount = sharedPrefs.getInt("PREF_QUESTION_COUNT_KEY", 0)
        val scoreCount = sharedPrefs.getInt("PREF_CORRECT_CORRECT_ANSWER_COUNT_KEY", 0)
        val scoreIncorrectCount = sharedPrefs.getInt("PREF_CORRECT_INCORRECT_ANSWER_COUNT_KEY", 0)

        // Same percentage rule as updateScoreDisplay; for 3 of 4 the line reads the localized
        // label followed by "75.0%".
        val marks = resources.getString(R.string.shuffle_score_percentage) + if (scoreCount == 0 || questionCount == 0) "0" else String.format(
            "%.1f",
            scoreCount.toFloat() / questionCount * 100
        ) + "%"
        val questionsText = resources.getString(R.string.shuffle_questions) + questionCount
        val scoreText = resources.getString(R.string.shuffle_correct_answers) + scoreCount
        val incorrectScoreText = resources.getString(R.string.shuffle_incorect_answers) + scoreIncorrectCount
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_view_name))
        // The shared text has four lines: percentage, questions asked, correct answers, incorrect
        // answers.
        shareIntent.putExtra(Intent.EXTRA_TEXT, marks + System.lineSeparator() + questionsText + System.lineSeparator() + scoreText  + System.lineSeparator() + incorrectScoreText)
        // The send intent is started directly with no chooser, so the system resolves the target
        // app; if no app handles ACTION_SEND, startActivity throws ActivityNotFoundException.
        startActivity(shareIntent)

        // analytics
        val b = Bundle()
        b.putString("content_type", "ClickScoreShare")
        Analytics.getInstance().logEvent("share", b)
    }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    interface OnButtonClickListener {
        /**
         * Requests the next question to be displayed
         */
        fun onNextQuestion()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host activity makes attachment fail with a RuntimeException.
        if (context is OnButtonClickListener) {
            mOnButtonClickListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement OnButtonClickListener")
        }
    }

    /*
    * Helper function to increment internally the current quiz up to the number of incorrect answers
     */
    protected fun recordIncorrectAnswer(mBinding: RandomShuffleBinding) {
        // Records a wrong answer without a Snackbar; otherwise matches the counting, flag and
        // rightView steps of showIncorrectAnswer.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val incorrectScoreCount =
            sharedPrefs.getInt("PREF_CORRECT_INCORRECT_ANSWER_COUNT_KEY", 0)
        val incorrectScoreCountUpdate = incorrectScoreCount + 1
        val editor = sharedPrefs.edit()
        editor.putInt(
            "PREF_CORRECT_INCORRECT_ANSWER_COUNT_KEY",
            incorrectScoreCountUpdate
        )
        editor.apply()

        answered = true
        mBinding.rightView.setVisibility(View.VISIBLE)
    }

    /*
    * Helper function to update internally the number of question asked in this quiz
     */
    protected fun incrementQuestionCount() {
        // Called from onQuestionAsked only once the input was re-enabled, so each question is
        // counted once.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val scoreCount = sharedPrefs.getInt("PREF_QUESTION_COUNT_KEY", 0)
        val scoreCountUpdate = scoreCount + 1
        val editor = sharedPrefs.edit()
        editor.putInt("PREF_QUESTION_COUNT_KEY", scoreCountUpdate)
        editor.apply()
    }
}
