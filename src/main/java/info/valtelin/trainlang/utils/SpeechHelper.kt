package info.valtelin.trainlang.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Speaks text through Android's TextToSpeech in Japanese. One engine is shared by the screens
 * until release() shuts it down; the next getInstance starts a new one.
 */
class SpeechHelper private constructor(context: Context) : TextToSpeech.OnInitListener {

    private val textToSpeech = TextToSpeech(context, this)
    private var initialized = false
    // The last text asked for before the engine was ready; onInit speaks it.
    private var pendingText: String? = null

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The result is only logged; speaking goes on even if Japanese is unavailable.
            Logger.log("TextToSpeech setLanguage: ${textToSpeech.setLanguage(Locale.JAPANESE)}")
            initialized = true
            // The text doubles as the utterance id.
            pendingText?.let { textToSpeech.speak(it, TextToSpeech.QUEUE_FLUSH, null, it) }
        } else {
            Logger.warn("TextToSpeech onInit: $status")
        }
    }

    fun speak(text: String) {
        speak(text, 1.0f, 1.0f)
    }

    fun speak(text: String, rate: Float, pitch: Float) {
        textToSpeech.setSpeechRate(rate)
        textToSpeech.setPitch(pitch)
        // Before init, only the latest text is kept, and earlier requests are dropped. Rate and
        // pitch are set either way.
        if (initialized) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text) else pendingText = text
    }

    fun release() {
        textToSpeech.shutdown()
        // Clearing the singleton makes the next getInstance build a new engine.
        instance = null
    }

    companion object {
        private var instance: SpeechHelper? = null

        @JvmStatic
        fun getInstance(context: Context?): SpeechHelper =
            instance ?: SpeechHelper(context!!.applicationContext).also { instance = it }
    }
}
