package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ir.eldeza.iranaservice.repairman.R

/**
 * This class is for better handling and more simplicity of permissions management in app.
 * With this class, you can simply request a permission and get callbacks that tell
 * you if this permission is denied, denied and checked "never ask anymore",
 * granted or if it's the first time that the permission is requested.
 *
 * This class also avoids overriding "onRequestPermissionsResult()"
 * and "onActivityResult()" by using the activity result APIs.
 */
@Suppress("WeakerAccess", "unused")
class PermissionManager private constructor(private val activity: ComponentActivity) {

    /**
     * Both of these must be set through their setters before request(); checkRequiredValuesToBeSet
     * reports whichever is missing.
     */
    private lateinit var permissionToRequest: String
    private lateinit var permissionRequestResultListener: PermissionRequestResult
    private lateinit var registry: ActivityResultRegistry
    private lateinit var activityResultLauncher: ActivityResultLauncher<String>
    /**
     * When true, a never-ask-again denial shows the settings dialog instead of calling
     * onDeniedNeverAskAgain.
     */
    private var showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain: Boolean = false
    private var messageOfDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain: String = ""
    // True while the pending request is the first one recorded for its permission.
    private var isFirstRequest: Boolean = false

    /**
     * In case of using this class as singleton object,
     * you must first call [PermissionManager.createSingletonInstance]
     * with the activity, so that this singleton instance will be set and you can get it using
     * [PermissionManager.getSingletonInstance].
     *
     * [PermissionManager.createSingletonInstance] uses the activity to register a callback
     * for the result of the permission request.
     *
     * After that, [PermissionManager.getSingletonInstance]
     * will return the instance of [PermissionManager] class.
     */
    companion object {

        // Singleton instance set by createSingletonInstance()
        private var INSTANCE: PermissionManager? = null

        // Prefix of the activity result registry key
        private const val KEY_ACTIVITY_RESULT_LAUNCHER_FOR_PERMISSION_MANAGER = "permission_manager"

        private fun setSingletonInstance(instance: PermissionManager) {
            INSTANCE = instance
        }

        /**
         * Throws until createSingletonInstance has run, and again once the activity of the stored
         * instance is destroyed. Each later call to createSingletonInstance replaces the stored
         * instance with one bound to the new activity.
         */
        fun getSingletonInstance(): PermissionManager {
            if (INSTANCE != null) return INSTANCE!!
            else throw IllegalStateException(
                "First you must create a new instance and use " +
                        ::createSingletonInstance.name +
                        "() method to set it. Then you can retrieve it from this method."
            )
        }

        fun createSingletonInstance(activity: ComponentActivity) {
            setSingletonInstance(withActivity(activity))
        }


        /**
         * Must run before the activity reaches STARTED, typically in onCreate, because the
         * launcher is registered from the lifecycle's onCreate event.
         */
        fun withActivity(activity: ComponentActivity): PermissionManager {
            return PermissionManager(activity)
                .setActivityResultRegistry(activity.activityResultRegistry)
                .registerInLifecycle(activity.lifecycle)
        }

        /**
         * A dialog that lets user open app's settings screen directly.
         */
        fun showDialogToGrantPermissionInSettings(context: Context, message: String) {
            val builder = AlertDialog.Builder(context)

            builder.setTitle(R.string.text_permission_needed)
                .setMessage(message)
                .setPositiveButton(R.string.text_open_settings) { _, _ ->
                    Utils.openAndroidSettingsWindowForApp(context)
                }
                .setNegativeButton(R.string.text_cancel, null)
                .show()
        }

        /**
         * @see [showDialogToGrantPermissionInSettings]
         */
        fun showDialogToGrantPermissionInSettings(context: Context, @StringRes message: Int) {
            showDialogToGrantPermissionInSettings(context, context.getString(message))
        }
    }

    fun setPermission(permission: String): PermissionManager {
        permissionToRequest = permission
        return this
    }

    fun setPermissionRequestResultListener(permissionRequestResult: PermissionRequestResult): PermissionManager {
        permissionRequestResultListener = permissionRequestResult
        return this
    }

    /**
     * The permission is recorded before launching. This makes onFirstRequest fire only on the
     * first request of this permission, and lets the result handler of a later request find the
     * record.
     */
    fun request() {
        checkRequiredValuesToBeSet()
        isFirstRequest = !PreferencesManager.RequestedPermissions.checkPermissionExists(activity, permissionToRequest)
        if (isFirstRequest) {
            addPermissionToSharedPreferences()
            permissionRequestResultListener.onFirstRequest()
        }
        // The answer arrives later in handlePermissionRequestCallback, not when launch returns.
        activityResultLauncher.launch(permissionToRequest)
    }

    /**
     * Optional setting for showing the dialog that let user open app's settings screen directly.
     */
    fun showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain(message: String): PermissionManager {
        showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain = true
        messageOfDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain = message
        return this
    }

    /**
     * @see [showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain]
     */
    fun showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain(@StringRes message: Int): PermissionManager {
        showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain = true
        messageOfDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain = activity.getString(message)
        return this
    }

    /**
     * this function only check Is the permission already granted or not.
     * It NEVER display a permission request dialog to user for any permission
     * that needs request permission.
     *
     * @param permission The permission
     * @return true if that permission is granted, false otherwise
     */
    fun justCheckIsGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * A callback to be used after request permission is done by user.
     */
    interface PermissionRequestResult {

        /**
         * Called from request() before the system prompt appears, and only while the permission
         * has no stored record.
         */
        fun onFirstRequest() {
            //this is just a default method to be optionally overridden
        }

        /**
         * After request permission call, activity pauses to show
         * a permission dialog to user. One of following functions will run
         * after user response to this permission dialog.
         */

        fun onGranted()

        /**
         * A case that the permission is denied and "never ask anymore" is not checked
         */
        fun onDenied()

        /**
         * A case that the permission is checked "never ask anymore" and it has been denied
         */
        fun onDeniedNeverAskAgain()
    }

    /**
     * Registering with the owner unregisters the launcher automatically when the owner is
     * destroyed.
     */
    private fun initActivityResultLauncher(owner: LifecycleOwner) {
        //Get result of permission ask from user using the activity result API.
        //This implementation uses lambda callback without need to override onActivityResult().
        activityResultLauncher = registry.register(
            getUniqueKey(),
            owner,
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            handlePermissionRequestCallback(granted)
        }
    }

    private fun setActivityResultRegistry(registry: ActivityResultRegistry) = apply {
        this.registry = registry
    }

    private fun registerInLifecycle(lifecycle: Lifecycle): PermissionManager {
        // If the activity is already created, addObserver replays onCreate at once. Registering a
        // launcher while the owner is STARTED or later throws, and that exception is rethrown here
        // with a usage hint.
        try {
            lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        initActivityResultLauncher(owner)
                    }

                    // The destroyed activity and its unregistered launcher are not kept as the singleton.
                    override fun onDestroy(owner: LifecycleOwner) {
                        if (INSTANCE === this@PermissionManager) INSTANCE = null
                    }
                }
            )

            return this
        } catch (ex: Exception) {
            throw IllegalStateException("You must create new object or singleton object of this class inside activity onCreate() method.")
        }
    }

    /**
     * In this function, there are multiple checks done to detect which one of the following
     * cases are related to this callback:
     *  1- onGranted()
     *  2- onDenied()
     *  3- onDeniedNeverAskAgain()
     */
    private fun handlePermissionRequestCallback(isGranted: Boolean) {
        // shouldShowRequestPermissionRationale is true after a plain denial and false once the
        // user chose never ask again, which separates onDenied from the branches below. A first
        // request can be denied without a rationale too (prompt dismissed), so it is a plain denial.
        if (isGranted) {
            permissionRequestResultListener.onGranted()
        } else if (isFirstRequest || checkPermissionGuideNeedToShow(permissionToRequest)) {
            permissionRequestResultListener.onDenied()
        } else if (PreferencesManager.RequestedPermissions.checkPermissionExists(
                activity,
                permissionToRequest
            )
        ) {
            // Reaching here means there is no rationale for a permission already recorded as
            // requested before this request, which is read as never ask again. With the dialog enabled,
            // onDeniedNeverAskAgain is not called.
            if (showDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain)
                showDialogToGrantPermissionInSettings(
                    activity,
                    messageOfDialogToGrantPermissionInSettingsOnDeniedNeverAskAgain
                )
            else
                permissionRequestResultListener.onDeniedNeverAskAgain()
        }
    }

    /**
     * Gathers every missing value into one message, so a single exception lists all of them.
     * isInitialized avoids reading an unset lateinit.
     */
    private fun checkRequiredValuesToBeSet() {
        StringBuilder().run {
            if (!this@PermissionManager::permissionRequestResultListener.isInitialized) {
                append("Permission request callback must be set. Use ")
                append(::setPermissionRequestResultListener.name)
                appendLine("() method.")
            }

            if (!this@PermissionManager::permissionToRequest.isInitialized) {
                append("The permission to be requested must be set. Use ")
                append(::setPermission.name)
                appendLine("() method.")
            }

            this
        }.let { builder ->
            if (builder.isNotEmpty()) throw IllegalStateException(builder.trimEnd('\n').toString())
        }
    }

    private fun addPermissionToSharedPreferences() {
        PreferencesManager.RequestedPermissions.addPermission(activity, permissionToRequest)
        PreferencesManager.RequestedPermissions.addPermission(
            activity,
            getPermissionGroup(permissionToRequest)
        )
    }

    /**
     * The GUID suffix gives each instance its own registry key, so several managers on one
     * activity do not share a callback.
     */
    private fun getUniqueKey(): String = "$KEY_ACTIVITY_RESULT_LAUNCHER_FOR_PERMISSION_MANAGER${Utils.getGUID()}"

    private fun checkPermissionGuideNeedToShow(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /**
     * Permissions not listed here, and contacts permissions below API 23, map to an empty string.
     */
    private fun getPermissionGroup(permission: String) =
        when (permission) {
            android.Manifest.permission.MANAGE_EXTERNAL_STORAGE -> android.Manifest.permission_group.STORAGE
            android.Manifest.permission.READ_EXTERNAL_STORAGE -> android.Manifest.permission_group.STORAGE
            android.Manifest.permission.READ_CONTACTS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) android.Manifest.permission_group.CONTACTS else ""
            android.Manifest.permission.WRITE_CONTACTS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) android.Manifest.permission_group.CONTACTS else ""
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> android.Manifest.permission_group.STORAGE
            else -> ""
        }

}
