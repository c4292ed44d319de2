/*
 * Holds static AdMob helpers for banner sizing, request building and SDK setup. getAdSize reads
 * the display width in pixels, converts it to dp, and asks for an anchored adaptive banner for the
 * current orientation. getAdRequest reads the stored consent status from the default shared
 * preferences and adds non-personalized extras unless the status is PERSONALIZED. initializeAds
 * applies the test-device request configuration first and then starts MobileAds.
 */
package info.valtelin.trainlang.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.preference.PreferenceManager
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class AdHelper {
    companion object {
        @JvmStatic
        fun getAdSize(activity: Activity, context: Context): AdSize {
            var display: Display?
            var outMetrics: DisplayMetrics
            // Below Android R the deprecated defaultDisplay and getMetrics are used; from R on,
            // activity.display may be null. In that case outMetrics keeps its zero fields, 0f / 0f
            // is NaN, and adWidth becomes 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val windowManager: WindowManager = activity.windowManager
                @Suppress("DEPRECATION")
                display = windowManager.defaultDisplay
                outMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                display.getMetrics(outMetrics)
            } else {
                display = activity.display
                outMetrics = DisplayMetrics()
                display?.getRealMetrics(outMetrics)
            }
            // 現在の画面の横幅を取得
            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels.toFloat()

            // Converts pixels to dp with truncation; for example, 1080 px at density 2.75 gives
            // 392.7, so the width is 392.
            val adWidth = (adWidthPixels / density).toInt()

            // 現在の画面の向きに応じた適応型アダプティブバナーを取得
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

        // AdMob用のAdRequest取得
        @JvmStatic
        fun getAdRequest(context: Context): AdRequest {
            // GDPR同意処理を行う

            // 同意情報が保存されるプリファレンスの取得
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val adRequest = AdRequest.Builder()
            // When no status has been saved, the default UNKNOWN name is used, and it is treated
            // like every other non-personalized case.
            val gdprKey = pref.getString("PREF_GDPR_KEY", ConsentStatus.UNKNOWN.name)

            // パーソナライズ広告に同意していなければ非パーソナライズ広告をリクエストする
            if (ConsentStatus.PERSONALIZED.name != gdprKey) {
                // The three outcomes are: PERSONALIZED adds no extras; NON_PERSONALIZED adds
                // npa=1; any other value, including UNKNOWN, logs a warning and then adds the same
                // npa=1 extras.
                if (ConsentStatus.NON_PERSONALIZED.name == gdprKey) {
                    // 非パーソナライズ広告を表示させる
                    val extras = Bundle()
                    extras.putString("npa", "1")

                    // The extras are keyed to AdMobAdapter, so the npa flag reaches the AdMob
                    // network.
                    adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                } else {
                    // TODO: GDPR同意処理が未適用になってしまった場合の処理があればここで
                    Logger.warn("GDPR同意処理が適切に処理されていません")

                    // 非パーソナライズ広告を表示させる
                    val extras = Bundle()
                    extras.putString("npa", "1")

                    adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
            }

            return adRequest.build()
        }

        @JvmStatic
        fun initializeAds(context: Context) {
            // テスト端末のIDを追加
            val testDeviceIds: MutableList<String> = ArrayList()
            testDeviceIds.add("42F25B1F1637BC4BF02766AA109FF103")
            testDeviceIds.add("6E7B3D146E326E7E767F7254BC3CF613")
            testDeviceIds.add("3BF812E5E5157E08DDFF9A9E9CDEBBC4")
            testDeviceIds.add("595C3056D5ED8DB850344023EFC94F86")
            testDeviceIds.add("92DC9FD013E52434A6BDDC671DE2AD79")
            // The listed device IDs receive test ads instead of live ads.
            val configuration: RequestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()

            // The configuration is set before initialize so that it applies to the SDK from the
            // start.
            MobileAds.setRequestConfiguration(configuration)

            MobileAds.initialize(context)
        }
    }
}
