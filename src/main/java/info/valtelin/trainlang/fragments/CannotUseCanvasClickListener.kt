/*
 * Click handler that stores true under PREF_CANNOT_USE_CANVAS4YOON_KEY, so the fragment's yoon
 * handwriting notice is not shown again.
 */
package info.valtelin.trainlang.fragments

import android.content.SharedPreferences
import android.view.View

internal class CannotUseCanvasClickListener(private val preferences: SharedPreferences) : View.OnClickListener {

  override fun onClick(view: View) {
    preferences.edit().putBoolean("PREF_CANNOT_USE_CANVAS4YOON_KEY", true).apply()
  }
}
