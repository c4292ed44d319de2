package info.valtelin.trainlang.fragments

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatButton

/**
 * Forwards a key press as its label, ignoring buttons whose text is empty.
 */
internal class ButtonClickListener(
    private val button: AppCompatButton,
    private val listener: KeyboardView.OnKeyClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty label never reaches the listener, so onKeyClicked receives a non-empty string.
        if (!TextUtils.isEmpty(button.text)) {
            listener.onKeyClicked(button.text.toString())
        }
    }
}
