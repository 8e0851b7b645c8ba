/*
 * Builds a bottom sheet for picking an image: the action registered through addOnShowAction asks
 * for storage read permission and, once granted, lists device images in a recycler, and the sheet
 * can also offer camera capture and a document picker. Gallery taps, camera results and picker
 * results all send their Uri into defaultFileSelectionListener, which passes it to the caller's
 * listener and may then dismiss the sheet. Callers get an instance from create, chain the option
 * and listener setters, and then show it. The option flags are read inside the show action, so set
 * them before it runs.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.AlertChoosePictureBinding
import java.io.File

/**
 * The constructor is private, so instances come only from create, which applies the sheet settings
 * and registers the show action; binding wraps the dialogView inflated from the
 * alert_choose_picture layout that create passes in.
 */
class ChoosePictureModelBottomSheet private constructor(val context: Context, @LayoutRes layoutId: Int, parent: ViewGroup?) :
    ModalBottomSheet(context, layoutId, parent) {

    private val binding = AlertChoosePictureBinding.bind(dialogView)

    /**
     * Builder flags that stay false until the matching method flips them; nothing sets them back
     * to false.
     */
    private var dismissAfterFileSelected = false
    /**
     * Stays null until setFileSelectionListener is called; while it is null, selections still
     * reach the dismiss step but no caller.
     */
    private var customFileSelectionListener: FileSelectionListener? = null

    private var addDocuments = false
    private var addCamera = false

    fun interface FileSelectionListener {
        fun onFileSelected(uri: Uri)
    }

    companion object {
        fun create(activity: Activity): ChoosePictureModelBottomSheet {
            val choosePictureModelBottomSheet = ChoosePictureModelBottomSheet(
                context = activity,
                layoutId = R.layout.alert_choose_picture,
                parent = null
            )
            choosePictureModelBottomSheet.setTransparentBackground()
            choosePictureModelBottomSheet.setCancelable(true)
            choosePictureModelBottomSheet.setScrollable(true)
            // init runs after the sheet settings and keeps the activity, which the later
            // permission and image-loading calls use.
            choosePictureModelBottomSheet.init(activity)
            return choosePictureModelBottomSheet
        }
    }

    private fun init(activity: Activity) {
        // Each time this block runs it re-applies option visibility and click handlers and then
        // requests permission again, so options chained after create still show up if they are set
        // before it runs.
        addOnShowAction {

            binding.consOpenCamera.visibility = if (addCamera) View.VISIBLE else View.GONE
            binding.consOpenCamera.setOnClickListener {
                openCamera()
            }

            binding.consOpenDocuments.visibility = if (addDocuments) View.VISIBLE else View.GONE
            binding.consOpenDocuments.setOnClickListener {
                openDocuments()
            }

            getPermissionAndImages(activity)
        }
    }

    /**
     * The three callbacks split the result: granted loads images into rvPictures, plain denial
     * turns tvPermissionNeeded into a retry button that calls this method again, and
     * never-ask-again makes the same text open the settings guide dialog instead.
     */
    private fun getPermissionAndImages(activity: Activity) {
        PermissionManager.getSingletonInstance()
            .setPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            .setPermissionRequestResultListener(object : PermissionManager.PermissionRequestResult {
                override fun onGranted() {
                    binding.rvPictures.visible()
                    // Gallery taps go straight to defaultFileSelectionListener, so they follow the
                    // same forward-then-maybe-dismiss path as camera and picker results.
                    binding.rvPictures.adapter = ChoosePictureAdapter(
                        data = FileManager.getImagesFromDevice(activity),
                        fileSelectionListener = defaultFileSelectionListener
                    )
                    binding.tvPermissionNeeded.visibility = View.GONE
                    binding.rvPictures.apply {
                        // tvPermissionNeeded was hidden one line earlier, so this yields VISIBLE;
                        // in all three callbacks rvPictures ends up the opposite of the message.
                        visibility = if (binding.tvPermissionNeeded.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }

                override fun onDenied() {
                    binding.tvPermissionNeeded.visibility = View.VISIBLE
                    binding.rvPictures.apply {
                        visibility = if (binding.tvPermissionNeeded.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                    binding.tvPermissionNeeded.setOnClickListener {
                        getPermissionAndImages(activity)
                    }
                }

                override fun onDeniedNeverAskAgain() {
                    binding.tvPermissionNeeded.visibility = View.VISIBLE
                    binding.rvPictures.apply {
                        visibility = if (binding.tvPermissionNeeded.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                    binding.tvPermissionNeeded.setOnClickListener {
                        PermissionManager.showDialogToGrantPermissionInSettings(context, R.string.text_permission_needed__guide__external_storage_never_ask)
                    }
                }

            }).request()
    }

    fun addCameraOption(): ChoosePictureModelBottomSheet {
        this.addCamera = true
        return this
    }
    /**
     * A failed capture only shows a toast and leaves the sheet open; for a taken photo only the
     * Uri is forwarded and photoFile is ignored.
     */
    private fun openCamera() {
        TakePhotoManager.getSingletonInstance()
            .setTakePhotoListener(object : TakePhotoManager.TakePhotoListener {
                override fun onFailure() {
                   context.toast(R.string.text__error__picture_not_found)
                }

                override fun onPhotoTaken(photoUri: Uri, photoFile: File) {
                    defaultFileSelectionListener.onFileSelected(photoUri)
                }
            }).request()
    }

    fun addDocumentsOption(): ChoosePictureModelBottomSheet {
        this.addDocuments = true
        return this
    }
    private fun openDocuments() {
        FileChooserManager.getSingletonInstance()
            .setMimeTypes(arrayOf("image/*"))
            .setFileChooserListener(object : FileChooserManager.FileChooserListener {
                override fun onSelectFileFailure() {
                    context.toast(R.string.text_cant_get_data)
                }
                override fun onSelectedFileChanged(uri: Uri) {
                    defaultFileSelectionListener.onFileSelected(uri)
                }
            }).request()
    }

    // Forwards the selected file to the custom listener and optionally closes the sheet
    private var defaultFileSelectionListener = FileSelectionListener { fileUri: Uri ->
        customFileSelectionListener?.onFileSelected(fileUri)
        // The caller's listener runs first, so it gets the Uri while the sheet is still showing.
        if (dismissAfterFileSelected) {
            dismiss()
        }
    }

    fun dismissAfterFileSelected(): ChoosePictureModelBottomSheet {
        this.dismissAfterFileSelected = true
        return this
    }

    /**
     * Each overload replaces any earlier listener, so only the last one set receives selections.
     */
    fun setFileSelectionListener(listener: FileSelectionListener): ChoosePictureModelBottomSheet {
        this.customFileSelectionListener = listener
        return this
    }

    fun setFileSelectionListener(listener: (uri: Uri) -> Unit): ChoosePictureModelBottomSheet {
        // Wraps the Kotlin lambda in the fun interface so both overloads store the same type.
        this.customFileSelectionListener = FileSelectionListener { uri: Uri -> listener(uri) }
        return this
    }

}
