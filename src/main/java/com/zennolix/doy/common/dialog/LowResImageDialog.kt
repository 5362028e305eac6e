/*
 * Shows a confirmation dialog listing images that are below their recommended resolution, each
 * with a thumbnail and its recommended size. Choosing save runs the supplied callback, and cancel
 * only closes the dialog. LowResImageDialog inflates a layout that holds a vertical RecyclerView
 * and passes the image list to the nested adapter. The adapter binds each entry's bitmap and its
 * rounded recommended width and height into one item view.
 */
package com.zennolix.doy.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.compose.model.LowResolutionImage
import com.zennolix.doy.databinding.DialogLowResolutionImagesBinding
import com.zennolix.doy.databinding.ItemLowResolutionImageBinding
import kotlin.math.roundToInt

class LowResImageDialog(
    val lowResolutionImages: List<LowResolutionImage>,
    val onOk: () -> Unit
) {
    /**
     * Each call builds and shows a new dialog and keeps no reference to it, so the caller cannot
     * dismiss it later; the context must be able to host a dialog.
     */
    fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.low_resolution_images)
        builder.setMessage(R.string.some_images_are_low_resolution_do_you_save_anyway)

        val binding = DialogLowResolutionImagesBinding.inflate(LayoutInflater.from(context))
        val rvImages = binding.rvImages
        rvImages.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter reads the same list the dialog holds, so an empty list shows only the title,
        // message and buttons.
        rvImages.adapter = LowResImageAdapter(context, lowResolutionImages)

        builder.setView(binding.root)
        builder.setCancelable(true)
        builder.setPositiveButton(context.getString(R.string.common_btn_save)) { _, _ ->
            onOk()
        }
        // With a null listener the negative button only closes the dialog, and onOk is not called.
        builder.setNegativeButton(context.getString(android.R.string.cancel), null)

        val dialog = builder.create()
        dialog.show()
    }

    class LowResImageAdapter(
        val context: Context,
        val lowResolutionImages: List<LowResolutionImage>
    ): RecyclerView.Adapter<LowResImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(context)
            val binding = ItemLowResolutionImageBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val lowResImage = lowResolutionImages[position]
            holder.thumbnail.setImageBitmap(lowResImage.image)
            // Both values are rounded to the nearest Int, so a recommended size of 1279.5 by 719.4
            // is shown as 1280 by 719.
            holder.info.text = context.getString(
                R.string.recommended_image_resolution,
                lowResImage.recommendedResolution.width.roundToInt(),
                lowResImage.recommendedResolution.height.roundToInt()
            )
        }

        override fun getItemCount() = lowResolutionImages.size

        /**
         * Keeps the two child views so each bind reuses them instead of looking them up again.
         */
        class ViewHolder(binding: ItemLowResolutionImageBinding) : RecyclerView.ViewHolder(binding.root) {
            val thumbnail: AppCompatImageView = binding.ivThumbnail
            val info: AppCompatTextView = binding.tvInfo
        }

    }
}
