/*
 * Shows a dialog containing a stroke-order image loaded from the app's assets. newInstance stores
 * the asset path in the arguments bundle under the key from getArgKey. onCreateDialog creates the
 * AlertDialog builder, reads that path back and passes it to loadStrokeImage, which inflates the
 * layout, decodes the image and sets the view on the builder. The builder must therefore exist
 * before loadStrokeImage runs.
 */
package info.valtelin.trainlang.fragments

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import info.valtelin.trainlang.katakana.R

import java.io.InputStream

class StrokeOrderDialogFragment : DialogFragment() {

    private lateinit var builder: AlertDialog.Builder

    private fun loadStrokeImage(filePath: String) {
        val inflater = requireActivity().layoutInflater
        val inflatedView = inflater.inflate(R.layout.view_png_stroke_order_dialog, null)
        val imageView: ImageView = inflatedView.findViewById(R.id.stroke_order_image_view)
        // Throws an IOException if no asset exists at this path; the stream is closed by use once
        // the drawable is decoded.
        val imageStream: InputStream = requireActivity().assets.open(filePath)
        val strokeImage: Drawable? = imageStream.use { Drawable.createFromStream(it, filePath) }
        imageView.setImageDrawable(strokeImage)
        builder.setView(inflatedView)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        builder = AlertDialog.Builder(requireContext())
        val args = requireArguments()
        // Requires arguments containing the path, as newInstance provides; a fragment built
        // without them fails here.
        val filePath = args.getString(getArgKey())!!
        loadStrokeImage(filePath)
        return builder.create()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun getArgKey(): String {
            return ARG_PARAM1
        }

        fun newInstance(filePath: String): StrokeOrderDialogFragment {
            val fragment = StrokeOrderDialogFragment()
            val args = Bundle()
            args.putString(getArgKey(), filePath)
            fragment.arguments = args
            return fragment
        }
    }
}
