/*
 * Displays image files as rows of thumbnails and reports which one the user taps. Each row loads
 * its model's uri into an image view. It forwards that same uri to the optional
 * FileSelectionListener.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.RowChoosePictureBinding

class ChoosePictureAdapter(
    val data: List<ImageFileModel>,
    val fileSelectionListener: ChoosePictureModelBottomSheet.FileSelectionListener?
) : RecyclerView.Adapter<ChoosePictureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowChoosePictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is passed to each row at bind time, since the nested ViewHolder holds no
        // reference to the adapter.
        holder.bind(data[position], fileSelectionListener)
    }

    override fun getItemCount() = data.size

    class ViewHolder(
        var viewBinding: RowChoosePictureBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        constructor(view: View) : this(RowChoosePictureBinding.bind(view))

        fun bind(
            imageFileModel: ImageFileModel,
            fileSelectionListener: ChoosePictureModelBottomSheet.FileSelectionListener?
        ) {
            viewBinding.apply {
                // Passes one drawable as the placeholder and another for load errors.
                imgPicture.loadImage(
                    imageFileModel.uri,
                    placeHolderImage = R.drawable.ic_baseline_image_24,
                    onErrorImage = R.drawable.ic_baseline_image_not_supported_24
                )

                clickZoneView.setOnClickListener {
                    // With a null listener the tap is ignored. Otherwise the uri, not the row
                    // position, identifies the chosen file.
                    fileSelectionListener?.onFileSelected(imageFileModel.uri)
                }
            }
        }
    }

}
