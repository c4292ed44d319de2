package info.valtelin.trainlang.utils

import android.content.Context

/**
 * Keyboard rows for the key-set names of the developer setting (keyboard_set_preference_key):
 * "SEION", "DAKUON" or "YOON". An unknown or empty name gives the 50-on (seion) rows. Each call
 * returns new row arrays, so a caller may shuffle them in place.
 */
object KeySetUtils {

    /**
     * Each inner array is one keyboard row; empty strings are blank keys that the click handlers
     * ignore.
     */
    private val seionRows =
        arrayOf(arrayOf("ワ", "ラ", "ヤ", "マ", "ハ", "ナ", "タ", "サ", "カ", "ア"),
                arrayOf("ヲ", "リ", "", "ミ", "ヒ", "ニ", "チ", "シ", "キ", "イ"),
                arrayOf("ン", "ル", "ユ", "ム", "フ", "ヌ", "ツ", "ス", "ク", "ウ"),
                arrayOf("", "レ", "", "メ", "ヘ", "ネ", "テ", "セ", "ケ", "エ"),
                arrayOf("", "ロ", "ヨ", "モ", "ホ", "ノ", "ト", "ソ", "コ", "オ"))

    /**
     * Same ten columns as seionRows, so each voiced kana sits under its unvoiced column (ガ under
     * カ). Other columns are blank.
     */
    private val dakuonRows =
        arrayOf(arrayOf("", "", "", "パ", "バ", "", "ダ", "ザ", "ガ", ""),
                arrayOf("", "", "", "ピ", "ビ", "", "ヂ", "ジ", "ギ", ""),
                arrayOf("", "", "", "プ", "ブ", "", "ヅ", "ズ", "グ", ""),
                arrayOf("", "", "", "ペ", "ベ", "", "デ", "ゼ", "ゲ", ""),
                arrayOf("", "", "", "ポ", "ボ", "", "ド", "ゾ", "ゴ", ""))

    /**
     * Six rows rather than five because each yoon sound has three endings, voiced and unvoiced.
     */
    private val yoonRows =
        arrayOf(arrayOf("", "リャ", "", "ミャ", "ヒャ", "ニャ", "チャ", "シャ", "キャ", ""),
                arrayOf("", "リュ", "", "ミュ", "ヒュ", "ニュ", "チュ", "シュ", "キュ", ""),
                arrayOf("", "リョ", "", "ミョ", "ヒョ", "ニョ", "チョ", "ショ", "キョ", ""),
                arrayOf("", "", "", "ピャ", "ビャ", "", "ヂャ", "ジャ", "ギャ", ""),
                arrayOf("", "", "", "ピュ", "ビュ", "", "ヂュ", "ジュ", "ギュ", ""),
                arrayOf("", "", "", "ピョ", "ビョ", "", "ヂョ", "ジョ", "ギョ", ""))

    /**
     * The match is exact and case-sensitive; "seion", null and anything else give seionRows.
     */
    @JvmStatic
    fun getKeySetArray(@Suppress("UNUSED_PARAMETER") context: Context, keySetName: String?): Array<Array<String>> =
        when (keySetName) {
            "DAKUON" -> dakuonRows
            "YOON" -> yoonRows
            else -> seionRows
        }.map { it.copyOf() }.toTypedArray()
}
