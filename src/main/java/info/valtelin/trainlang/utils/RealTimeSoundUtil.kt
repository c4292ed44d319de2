package info.valtelin.trainlang.utils

import android.content.Context
import android.media.SoundPool
import androidx.preference.PreferenceManager
import info.valtelin.trainlang.katakana.R

/**
 * Plays the recorded sound of a kana from the set chosen by pronunciation_preference_key: the
 * files assets/<set>/<kana>.<ext> (e.g. assets/SOUND_PRONUNCIATION_01/ア.ogg), preloaded into a
 * SoundPool. A kana with no recording in the set raises SoundUtilException, so the callers fall
 * back to SpeechHelper. The app ships no recordings.
 */
class RealTimeSoundUtil private constructor(context: Context) {

    class SoundUtilException(message: String) : Exception(message)

    /**
     * At most one stream plays at a time.
     */
    private val soundPool = SoundPool.Builder().setMaxStreams(1).build()
    private val soundIds = HashMap<String, Int>()

    init {
        val soundSet = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.pronunciation_preference_key), "SOUND_PRONUNCIATION_01")!!
        /**
         * A missing or empty folder loads nothing; every playSound then throws.
         */
        context.assets.list(soundSet)?.forEach {
            // The key is the file name up to its last dot, e.g. "ア.ogg" becomes "ア". Two files
            // differing only in extension keep the last one listed.
            soundIds[it.substringBeforeLast('.')] = soundPool.load(context.assets.openFd("$soundSet/$it"), 1)
        }
    }

    @Throws(SoundUtilException::class)
    fun playSound(kana: String) {
        val soundId = soundIds[kana] ?: throw SoundUtilException("No recording of $kana")
        // play returns 0 when the sample has not finished loading; that result is ignored, not
        // thrown.
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    companion object {
        private var instance: RealTimeSoundUtil? = null

        @JvmStatic
        fun getInstance(context: Context?): RealTimeSoundUtil =
            instance ?: RealTimeSoundUtil(context!!.applicationContext).also { instance = it }

        /** Called after the settings change the sound set (EVENTTYPE_RECREATE_SOUNDUTIL). */
        @JvmStatic
        fun recreate(context: Context) {
            // The old pool is released before the new one is built, so its samples are freed.
            instance?.soundPool?.release()
            instance = RealTimeSoundUtil(context.applicationContext)
        }
    }
}
