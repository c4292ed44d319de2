/*
 * Shows a dialog that plays a stroke order animation read from an app asset path. newInstance
 * stores the path in the arguments; onCreateDialog creates the builder, reads the path back, and
 * lets showStrokeOrder decode the asset and set the inflated view on the builder before create()
 * is called. Below API P the asset stream is wrapped in MovieDrawable; from P on, ImageDecoder
 * gives an AnimatedImageDrawable that plays once and then dismisses the dialog. The builder must
 * be assigned before showStrokeOrder runs.
 */
package info.valtelin.trainlang.fragments

import android.app.Dialog
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.MovieDrawable

/**
 * A simple [DialogFragment] subclass that plays a stroke order animation.
 * Use the [GifStrokeOrderDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class GifStrokeOrderDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreateDialog; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var builder: AlertDialog.Builder

    /**
     * Needs the fragment to be attached, because requireActivity throws IllegalStateException
     * otherwise, and it only adds the view to the builder without creating the dialog.
     */
    private fun showStrokeOrder(filePath: String) {
        val activity = requireActivity()
        val layoutInflater: LayoutInflater = activity.layoutInflater
        // The root is null because the AlertDialog supplies the parent when the view is set on it.
        val gifView: View =
            layoutInflater.inflate(R.layout.view_gif_stroke_order_dialog, null)

        //画像読み込み
        val gifImageView = gifView.findViewById<ImageView>(R.id.stroke_order_image_view)

        val canvasDrawable: Drawable
        // Only the API P and newer branch registers an end callback, so only there does the dialog
        // close by itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val movieDrawable = loadMovieDrawable(filePath)
            canvasDrawable = movieDrawable
            movieDrawable.restart()
        } else {
            // 絵をgif描画
            val animationDrawable = loadAnimatedImageDrawable(filePath)
            canvasDrawable = animationDrawable

            //リピートを止める
            animationDrawable.repeatCount = 0

            //アニメーション終了時にダイアログを閉じる
            animationDrawable.registerAnimationCallback(object :
                Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    super.onAnimationEnd(drawable)
                    dismiss()
                }
            })

            animationDrawable.start()
        }

        //最後に挿入しないと、同じ過去のdrawableが描画されてしまう
        gifImageView.setImageDrawable(canvasDrawable)

        builder.setView(gifView)
    }

    private fun loadAnimatedImageDrawable(filePath: String): AnimatedImageDrawable {
        val source: ImageDecoder.Source = ImageDecoder.createSource(
            requireActivity().assets, filePath
        )
        // The cast throws ClassCastException if the asset decodes to a non-animated drawable.
        return ImageDecoder.decodeDrawable(source) as AnimatedImageDrawable
    }

    private fun loadMovieDrawable(filePath: String): MovieDrawable {
        // The opened stream is kept by MovieDrawable and decoded lazily on its first draw.
        return MovieDrawable(requireActivity().assets.open(filePath))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        builder = AlertDialog.Builder(requireContext())

        // The !! throws if the argument is missing, which happens when the fragment was not built
        // through newInstance.
        val filePath: String = requireArguments().getString(ARG_PARAM1)!!
        showStrokeOrder(filePath)
        return builder.create()
    }

    companion object {

        val ARG_PARAM1 = "param1"


        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param filePath Asset path of the stroke order image.
         * @return A new instance of fragment GifStrokeOrderDialogFragment.
         */
        fun newInstance(filePath: String): GifStrokeOrderDialogFragment {
            return GifStrokeOrderDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, filePath)
                }
            }
        }
    }
}
