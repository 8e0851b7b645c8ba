/*
 * Callback for a picked national card image. It stores the Uri on the fragment and shows it in the
 * given binding's preview image.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.net.Uri

import ir.eldeza.iranaservice.repairman.databinding.LayoutRegisterSelfiePictureBinding
import ir.eldeza.iranaservice.repairman.utils.loadImage

internal class NationalCardPictureSelected(
    private val fragment: RegisterFragment,
    private val binding: LayoutRegisterSelfiePictureBinding
) : (Uri) -> Unit {
    override fun invoke(selectedUri: Uri) {
        fragment.selectedNationalCardPictureUri = selectedUri
        binding.imgPreview.loadImage(selectedUri)
    }
}
