/*
 * Callback for a picked selfie image. It stores the Uri on the fragment and previews it in the
 * binding's image view.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.net.Uri

import ir.eldeza.iranaservice.repairman.databinding.LayoutRegisterSelfiePictureBinding
import ir.eldeza.iranaservice.repairman.utils.loadImage

internal class SelfiePictureSelected(
    private val fragment: RegisterFragment,
    private val binding: LayoutRegisterSelfiePictureBinding
) : (Uri) -> Unit {
    override fun invoke(selectedUri: Uri) {
        fragment.selectedSelfiePictureUri = selectedUri
        binding.imgPreview.loadImage(selectedUri)
    }
}
