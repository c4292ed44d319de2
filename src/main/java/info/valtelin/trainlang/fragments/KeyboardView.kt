/*
 * Builds an on-screen keyboard as a grid of square buttons from a two-dimensional array of labels,
 * one inner array per row. Each key's side is one tenth of the screen width, measured through the
 * older WindowManager API before Android R and the context's display from R on. Rows shorter than
 * the grid's columnCount are padded with non-clickable Space views so columns stay aligned. Clicks
 * go through ButtonClickListener to the supplied OnKeyClickListener. The enabled state is read and
 * set only on buttons that have a label.
 */
package info.valtelin.trainlang.fragments

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Space

import androidx.appcompat.widget.AppCompatButton
import androidx.gridlayout.widget.GridLayout

import info.valtelin.trainlang.katakana.R

class KeyboardView(context: Context, attrs: AttributeSet) : GridLayout(context, attrs) {

    /**
     * Clears all existing children first, so calling it again replaces the keyboard rather than
     * adding to it.
     */
    fun populateKeys(keyArray: Array<Array<String>>, clickActionListener: OnKeyClickListener) {
        val sdkVersion = Build.VERSION.SDK_INT
        removeAllViews()
        var keySize = 0
        if (sdkVersion < Build.VERSION_CODES.R) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // A 1080-pixel-wide screen gives 108-pixel keys.
            keySize = metrics.widthPixels/10
        } else {
            // Throws if the context is not associated with a display.
            val display = context.display!!
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            keySize = metrics.widthPixels/10
        }
        for (i in keyArray.indices) {
            val nbCells: Int = keyArray[i].size
            // The loop runs to columnCount, not to the row length: with columnCount 5 and a row of
            // 3 labels, columns 0–2 get buttons and 3–4 get spaces, while labels at index 5 or
            // beyond are never added.
            for (j in 0 until columnCount) {
                if (j < nbCells) {
                    val layoutParams = GridLayout.LayoutParams()
                    layoutParams.width = keySize
                    layoutParams.height = keySize
                    layoutParams.columnSpec = GridLayout.spec(j, 1, GridLayout.FILL, 1f)

                    val keyButton = AppCompatButton(context)
                    keyButton.layoutParams = layoutParams
                    keyButton.text = keyArray[i][j]
                    // This background is replaced a few lines below by a grey-tinted copy of the
                    // same drawable.
                    keyButton.setBackground(resources.getDrawable(R.drawable.button_rectangle_w, null))
                    if (sdkVersion < Build.VERSION_CODES.M) {
                        keyButton.setTextAppearance(context, android.R.style.TextAppearance_Small)
                    } else {
                        keyButton.setTextAppearance(android.R.style.TextAppearance_Small)
                    }
                    val drawable = context.getDrawable(R.drawable.button_rectangle_w)
                    // Before Android Q the tint uses the PorterDuff setColorFilter, from Q on a
                    // BlendModeColorFilter; both apply the same semi-transparent grey with SRC_IN.
                    if (sdkVersion < Build.VERSION_CODES.Q) {
                        drawable!!.setColorFilter(
                            Color.argb(80, 128, 128, 128),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        drawable!!.colorFilter = BlendModeColorFilter(
                            Color.argb(
                                80,
                                128,
                                128,
                                128
                            ), BlendMode.SRC_IN)
                    }
                    keyButton.background = drawable
                    keyButton.setPadding(0, 0, 0, 0)
                    keyButton.stateListAnimator =
                        AnimatorInflater.loadStateListAnimator(context, R.animator.selected_button_anim)
                    keyButton.elevation = 4.0f

                    keyButton.setOnClickListener(ButtonClickListener(keyButton, clickActionListener))

                    addView(keyButton)
                } else {
                    // build a space to align
                    val space = Space(context)

                    // Spaces get the same size and column spec as keys so the padded cells keep
                    // the same widths as keyed cells.
                    val layoutParams = GridLayout.LayoutParams()
                    layoutParams.width = keySize
                    layoutParams.height = keySize
                    layoutParams.columnSpec = GridLayout.spec(j, 1, GridLayout.FILL, 1f)

                    space.layoutParams = layoutParams
                    space.isClickable = false

                    addView(space)
                }
            }
        }
    }

    interface OnKeyClickListener {
        fun onKeyClicked(keyValue: String)
    }

    /**
     * Reports the enabled state of the first labelled button found, so the answer reflects the
     * whole keyboard only while all labelled keys share one state; it returns false when there are
     * no labelled buttons.
     */
    fun isAnyKeyEnabled(): Boolean {
        val count = childCount
        for (i in 0..count) {
            val child = getChildAt(i)
            if (child is AppCompatButton) {
                if (!TextUtils.isEmpty(child.text)) {
                    return child.isEnabled
                }
            }
        }
        return false
    }

    /**
     * Spaces and unlabelled buttons are left as they are; only labelled keys change.
     */
    fun setEnabledKeyboard(enabled: Boolean) {
        val count = childCount
        for (i in 0..count) {
            val child = getChildAt(i)
            if (child is AppCompatButton) {
                if (!TextUtils.isEmpty(child.text)) {
                    child.setEnabled(enabled)
                }
            }
        }
    }
}
