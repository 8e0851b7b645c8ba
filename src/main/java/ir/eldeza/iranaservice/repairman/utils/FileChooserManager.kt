/*
 * Lets an activity open the system document picker for given MIME types and passes the chosen Uri,
 * or a failure, to a listener. withActivity stores the activity's result registry and adds a
 * lifecycle observer. That observer's onCreate registers an OpenDocument launcher, which request()
 * later launches once the listener and MIME types are set. The companion keeps one shared
 * instance, swapped per activity by the lifecycle helper.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class FileChooserManager private constructor(private val activity: ComponentActivity) {

    private lateinit var mimeTypes: Array<String>
    private lateinit var fileChooserListener: FileChooserListener

    private lateinit var registry: ActivityResultRegistry
    /**
     * This is set only when the lifecycle's onCreate fires, so request() works only after the
     * activity has been created.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Returns this so the setters can be chained; the array becomes the OpenDocument input,
     * listing the MIME types the picker offers.
     */
    fun setMimeTypes(mimeTypes: Array<String>): FileChooserManager {
        this.mimeTypes = mimeTypes
        return this
    }

    fun setFileChooserListener(l: FileChooserListener): FileChooserManager {
        fileChooserListener = l
        return this
    }

    /**
     * Throws IllegalStateException naming every missing value before launching; the chosen
     * document arrives later through handleUri.
     */
    fun request() {
        checkRequiredValuesToBeSet()
        activityResultLauncher.launch(mimeTypes)
    }

    /**
     * Runs from onCreate, since ActivityResultRegistry rejects lifecycle-bound registrations once
     * the owner is STARTED; the owner also lets the registry drop the launcher when that lifecycle
     * is destroyed.
     */
    private fun initActivityResultLauncher(owner: LifecycleOwner) {
        activityResultLauncher =
            registry.register(
                getUniqueKey(),
                owner,
                ActivityResultContracts.OpenDocument(),
                ActivityResultCallback { handleUri(it) },
            )
    }

    private fun setActivityResultRegistry(registry: ActivityResultRegistry): FileChooserManager {
        this.registry = registry
        return this
    }

    /**
     * If the lifecycle is already created, addObserver replays onCreate at once, so the registry
     * must be set before this call, as withActivity does; any exception from addObserver is
     * rethrown as IllegalStateException.
     */
    private fun registerInLifecycle(lifecycle: Lifecycle): FileChooserManager {
        try {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    initActivityResultLauncher(owner)
                }
            })
        } catch (e: Exception) {
            throw IllegalStateException("You must create new object or singleton object of this class inside activity onCreate() method.")
        }
        return this
    }

    private fun checkRequiredValuesToBeSet() {
        // Gathers every missing value before throwing; with neither set, the message holds both
        // lines, and trimEnd removes the last newline.
        val errorList = StringBuilder()
        if (!::fileChooserListener.isInitialized) {
            errorList.append("File request callback must be set. Use setFileChooserListener() method.")
            errorList.append('\n')
        }
        if (!::mimeTypes.isInitialized) {
            errorList.append("The mimetypes to be requested must be set. Use setMimeTypes() method.")
            errorList.append('\n')
        }

        if (errorList.isNotEmpty())
            throw IllegalStateException(errorList.toString().trimEnd('\n'))
    }

    /**
     * OpenDocument yields null when the picker is closed without a choice, and that case goes to
     * onSelectFileFailure.
     */
    private fun handleUri(uri: Uri?) {
        if (uri == null) {
            fileChooserListener.onSelectFileFailure()
            return
        }

        fileChooserListener.onSelectedFileChanged(uri)
    }

    /**
     * Prefixes Utils.getGUID() with a fixed tag, so each manager registers under its own key as
     * long as those values differ.
     */
    private fun getUniqueKey(): String = "$KEY_ACTIVITY_RESULT_LAUNCHER_FOR_FILE_CHOOSER_MANAGER${Utils.getGUID()}"

    companion object {
        private const val KEY_ACTIVITY_RESULT_LAUNCHER_FOR_FILE_CHOOSER_MANAGER = "file_chooser_manager"

        private var singletonInstance: FileChooserManager? = null

        private fun setSingletonInstance(instance: FileChooserManager) {
            singletonInstance = instance
        }

        fun getSingletonInstance(): FileChooserManager {
            if (singletonInstance == null) {
                throw IllegalStateException(
                    "First you must create a new instance and use " +
                            ::createSingletonInstance.name +
                            "() method to set it. Then you can retrieve it from this method."
                )
            }
            return singletonInstance!!
        }

        fun createSingletonInstance(activity: ComponentActivity) =
            setSingletonInstance(withActivity(activity))

        fun createAndRestoreSingletonInstanceWithLifecycle(activity: ComponentActivity) {
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Kept per observer, so each activity remembers the singleton it displaced.
                var previousInstance: FileChooserManager? = null

                override fun onCreate(owner: LifecycleOwner) {
                    previousInstance = singletonInstance
                    createSingletonInstance(activity)
                }

                // Puts back the singleton that was active before this activity was created
                override fun onDestroy(owner: LifecycleOwner) {
                    // Only while the singleton is still this activity's. If no instance of a live
                    // activity existed before, none is left, so no destroyed activity's instance
                    // stays or comes back.
                    if (singletonInstance?.activity === activity)
                        singletonInstance = previousInstance?.takeIf { it.activity.lifecycle.currentState != Lifecycle.State.DESTROYED }
                }
            })
        }

        fun withActivity(activity: ComponentActivity): FileChooserManager =
            FileChooserManager(activity)
                .setActivityResultRegistry(activity.activityResultRegistry)
                .registerInLifecycle(activity.lifecycle)
    }

    interface FileChooserListener {
        fun onSelectedFileChanged(uri: Uri)
        fun onSelectFileFailure()
    }
}
