/*
 * Click handler that stores true under the given preference key, so a notice checked against that
 * key is not offered again. It then logs a select_content event with content_type ClickOk through
 * Analytics.
 */
package info.valtelin.trainlang.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import info.valtelin.trainlang.utils.Analytics

internal class ConfirmClickListener(private val preferences: SharedPreferences, private val preferenceKey: String?) :
  View.OnClickListener {

  override fun onClick(view: View) {
    val editor = preferences.edit()
    editor.putBoolean(preferenceKey, true)
    editor.apply()

    // OKが押されたことをアナリティクスに通知
    val bundle = Bundle()
    bundle.putString("content_type", "ClickOk")
    Analytics.getInstance().logEvent("select_content", bundle)
  }
}
