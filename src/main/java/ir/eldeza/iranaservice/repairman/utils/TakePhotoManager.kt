/*
 * Wraps the camera TakePicture contract so a photo is saved into a new app file and reported
 * through TakePhotoListener. An instance is built from an activity: it stores that activity's
 * result registry and adds a lifecycle observer that registers the launcher when onCreate is
 * dispatched. request() then makes the temp file and its shareable Uri, checks that a listener is
 * set and launches the camera. The result callback reads the same tempUri and tempFile, so only
 * one request at a time is tracked per instance. A static singleton, optionally tied to an
 * activity's lifecycle, lets other code reach the current instance.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File

class TakePhotoManager private constructor(private val activity: ComponentActivity) {

    private lateinit var activityResultLauncher: ActivityResultLauncher<Uri>
    private lateinit var registry: ActivityResultRegistry
    private val extensionOfFile = ".jpg"
    private lateinit var tempUri: Uri
    private lateinit var tempFile: File

    companion object {
        private const val KEY_ACTIVITY_RESULT_LAUNCHER_FOR_TAKE_PHOTO_MANAGER = "take_photo_manager"
        /**
         * Shared across activities; getSingletonInstance throws until one of the create methods
         * has run.
         */
        private var singletonInstance: TakePhotoManager? = null

        private fun setSingletonInstance(instance: TakePhotoManager) {
            singletonInstance = instance
        }

        fun getSingletonInstance(): TakePhotoManager = singletonInstance ?: throw IllegalStateException(
            "First you must create a new instance and use " +
                    "createSingletonInstance" +
                    "() method to set it. Then you can retrieve it from this method."
        )

        fun createSingletonInstance(activity: ComponentActivity) {
            setSingletonInstance(withActivity(activity))
        }

        // Replaces the singleton while the activity lives and restores the previous one when it is destroyed.
        fun createAndRestoreSingletonInstanceWithLifecycle(activity: ComponentActivity) {
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Holds the singleton that was current before this activity's onCreate, so a
                // nested activity can hand it back on destroy.
                var previousInstance: TakePhotoManager? = null

                override fun onCreate(owner: LifecycleOwner) {
                    previousInstance = singletonInstance
                    createSingletonInstance(activity)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // If no instance existed before, the destroyed activity's instance stays as
                    // the singleton.
                    previousInstance?.let { setSingletonInstance(it) }
                }
            })
        }

        /**
         * Steps must run in this order: the registry is set before the observer can call
         * initActivityResultLauncher, which reads it.
         */
        fun withActivity(activity: ComponentActivity) = TakePhotoManager(activity)
            .setActivityResultRegistry(activity.activityResultRegistry)
            .registerInLifecycle(activity.lifecycle)
    }

    private lateinit var takePhotoListener: TakePhotoListener

    fun setTakePhotoListener(l: TakePhotoListener): TakePhotoManager {
        takePhotoListener = l
        return this
    }

    fun request() {
        // The temp file is created before the listener check, so a request that fails the check
        // still leaves a new file behind.
        createTempUri()
        checkRequiredValuesToBeSet()
        activityResultLauncher.launch(tempUri)
    }

    private fun initActivityResultLauncher(owner: LifecycleOwner) {
        // The camera result is only a success flag; the photo is already in tempFile, so on true
        // the stored tempUri is passed on.
        activityResultLauncher = registry.register(
            getUniqueKey(), owner,
            ActivityResultContracts.TakePicture()
        ) { result ->
            if (result) handleUri(tempUri) else takePhotoListener.onFailure()
        }
    }

    private fun setActivityResultRegistry(registry: ActivityResultRegistry): TakePhotoManager {
        this.registry = registry
        return this
    }

    private fun registerInLifecycle(lifecycle: Lifecycle): TakePhotoManager {
        // Any failure while adding the observer is rethrown as an IllegalStateException telling
        // the caller to build the instance inside the activity's onCreate.
        try {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    initActivityResultLauncher(owner)
                }
            })
        } catch (_: Exception) {
            throw IllegalStateException(
                "You must create new object or singleton object" +
                        " of this class inside activity onCreate() method."
            )
        }
        return this
    }

    private fun checkRequiredValuesToBeSet() {
        StringBuilder().apply {
            if (!::takePhotoListener.isInitialized) {
                append("File request callback must be set. Use " +
                        "setTakePhotoListener() method.")
                appendLine()
            }
            // Messages are gathered line by line and thrown together, with the trailing newline
            // removed.
            if (isNotEmpty()) throw IllegalStateException(trimEnd('\n').toString())
        }
    }

    private fun createTempUri() {
        tempFile = FileManager.getNewAppFile(activity, extensionOfFile)
        tempUri = Converter.convertFileToSharableUri(activity, tempFile)
    }

    private fun handleUri(uri: Uri?) {
        // The listener receives both the shareable Uri and the File it points to; a null uri goes
        // to onFailure.
        uri?.let { takePhotoListener.onPhotoTaken(uri, tempFile) } ?: takePhotoListener.onFailure()
    }

    /**
     * A fresh GUID suffix keeps each instance's registry key distinct, so several managers can
     * register on one activity.
     */
    private fun getUniqueKey() = KEY_ACTIVITY_RESULT_LAUNCHER_FOR_TAKE_PHOTO_MANAGER + Utils.getGUID()

    interface TakePhotoListener {
        fun onFailure()

        fun onPhotoTaken(photoUri: Uri, photoFile: File)
    }
}
