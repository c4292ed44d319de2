package info.valtelin.trainlang.model

import android.gesture.Gesture
import java.io.Serializable

/**
 * One sample of the gesture library: the name it is stored under and the gesture itself.
 */
class GestureEntry : Serializable {
    var name: String = ""
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var gesture: Gesture
}
