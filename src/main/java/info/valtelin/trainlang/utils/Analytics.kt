package info.valtelin.trainlang.utils

import android.os.Bundle

/** The analytics service is not rebuilt here: each event is recorded through Logger. */
class Analytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        // A null bundle logs the name followed by an empty string.
        Logger.info("Analytics event: $name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
