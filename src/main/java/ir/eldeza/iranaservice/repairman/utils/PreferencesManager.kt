/*
 * Keeps app settings in one private SharedPreferences file through static helpers that store every
 * value as a string, with Gson or JSONObject text for structured values. There are two sets of
 * helpers. The context-free ones use the instance cached by init, so init must run before any of
 * them. The Context-taking ones reopen the same file on each call and work before init. The nested
 * DownloadedFilesPaths and RequestedPermissions keep lazily loaded in-memory maps that mirror a
 * JSON string field and write the whole map back on every change. Every write uses apply unless
 * forceCommit is true, in which case it uses commit.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ir.eldeza.iranaservice.repairman.main.checkout.BankCardModel
import ir.eldeza.iranaservice.repairman.main.checkout.CheckoutFragment
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

/**
 * Holds no instance state; every member lives in a companion object.
 */
public class PreferencesManager {

    companion object {
        private const val SHARED_NAME: String =
            "ir.eldeza.iranaservice.repairmanShared"
        const val SHARED_USER_ROLE_FIELD = "role"
        const val SHARED_TOKEN_FIELD = "token"
        const val SHARED_USER_ID_FIELD = "user_id"
        const val SHARED_USER_FIRST_NAME_FIELD = "user_firstname"
        const val SHARED_USER_PHONE_FIELD = "user_phone"
        const val SHARED_USER_FULL_NAME_FIELD = "user_full_name"
        const val SHARED_USER_NATIONAL_CODE_FIELD = "national_code"
        const val SHARED_USER_NAME_FIELD = "user_name"
        const val SHARED_USER_FAMILY_FIELD = "user_family"
        const val SHARED_USER_TYPE_FIELD = "user_type"
        const val SHARED_FCM_TOKEN_FIELD = "fcm_token"
        const val SHARED_DOWNLOADED_FILES_FIELD = "downloaded_files"
        const val SHARED_REQUESTED_PERMISSIONS_FIELD = "requested_permissions"
        const val SHARED_UI_LOCALE_FIELD = "ui_locale"

        /**
         * Has the same value, "user_id", as SHARED_USER_ID_FIELD, so both address one entry, and
         * removeAllUserSettings also clears what setUserId wrote.
         */
        const val KEY_USER_ID = "user_id"
        const val KEY_EMPLOYER_BANK_CARD_MODEL = "key_employer_bank_card_model"
        const val KEY_CHECKOUT_REQUEST_CODES_MODEL = "KEY_CHECKOUT_REQUEST_CODES_MODEL"

        const val SHARED_NEVER_ASK_AGAIN__NOTIFICATION_RECEIVING_SERVICE = "never_ask_again__notification_receiving_service"

        const val SHARED_SERVICE_STATUS__NOTIFICATION_RECEIVING_SERVICE =
            "notification_receiving_service"

        /**
         * Notification ids for different types in NotificationReceivingService service.
         * */
        const val SHARED_NOTIFICATION_ID__NOTIFICATION_RECEIVING_SERVICE__NEW_REQUESTS =
            "shared_notification_id__notification_receiving_service__new_requests"
        const val SHARED_NOTIFICATION_ID__NOTIFICATION_RECEIVING_SERVICE__NEW_CHATS =
            "shared_notification_id__notification_receiving_service__new_chats"
        const val SHARED_NOTIFICATION_ID__NOTIFICATION_RECEIVING_SERVICE__NEW_ANNOUNCEMENTS =
            "shared_notification_id__notification_receiving_service__new_announcements"

        /**
         * Assigned only by init; touching it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var sharedPreferences: SharedPreferences


        /**
         * Calling it again simply replaces the cached instance with the same named file.
         */
        public fun init(context: Context) {
            sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
        }

        /**
         * An absent key reads as "", and Gson returns null for empty input, so this yields null
         * when nothing is stored or a null model was saved.
         */
        fun getEmployerBankCardModel(): BankCardModel? {
            val employerBankCardModelJson = getString(KEY_EMPLOYER_BANK_CARD_MODEL)
            return Gson().fromJson(employerBankCardModelJson, BankCardModel::class.java)
        }

        /**
         * Both a null model and a null JSON result are saved as "", which the getter reads back as
         * null; this write is committed synchronously.
         */
        fun setEmployerBankCardModel(value: BankCardModel?) {
            return setString(
                KEY_EMPLOYER_BANK_CARD_MODEL,
                if (value == null) "" else value.toJson() ?: "",
                true
            )
        }

        // -1 when no user id is stored
        fun getUserId(): Int {
            var userIdStr = getString(KEY_USER_ID)
            return if (userIdStr.isEmpty()) -1
            else {
                // Throws NumberFormatException if the stored text is not a plain integer; "42"
                // gives 42.
                userIdStr.toInt()
            }
        }

        /**
         * Stored as decimal text, so 42 becomes "42", which getUserId parses back.
         */
        fun setUserId(value: Int) {
            return setString(KEY_USER_ID, value.toString(), false)
        }

        /**
         * Unlike the bank card getter, this falls back to a default-constructed model when nothing
         * is stored, so callers never get null.
         */
        fun getSavedCheckoutRequestCodesModel(): CheckoutFragment.SavedCheckoutRequestCodesModel {
            val savedCheckoutRequestCodesModel = getString(KEY_CHECKOUT_REQUEST_CODES_MODEL)
            return Gson().fromJson(
                savedCheckoutRequestCodesModel,
                CheckoutFragment.SavedCheckoutRequestCodesModel::class.java
            ) ?: CheckoutFragment.SavedCheckoutRequestCodesModel()
        }

        /**
         * A null value is saved as "", which the getter then turns into a fresh default model.
         */
        fun setSavedCheckoutRequestCodesModel(value: CheckoutFragment.SavedCheckoutRequestCodesModel?) {
            return setString(
                KEY_CHECKOUT_REQUEST_CODES_MODEL,
                if (value == null) "" else value.toJson() ?: "",
                false
            )
        }

        /**
         * Both a missing key and a stored null read as "", so an empty stored value cannot be told
         * apart from an absent one.
         */
        fun getString(fieldName: String): String {
            return sharedPreferences.getString(fieldName, "") ?: ""
        }

        /**
         * Opens the same named file through the given context, so it does not depend on init.
         */
        fun getString(context: Context, fieldName: String): String {
            return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
                .getString(fieldName, "") ?: ""
        }

        /**
         * commit writes to disk before returning, and its boolean result is dropped here; apply
         * updates memory at once and writes in the background.
         */
        fun setString(fieldName: String, value: String, forceCommit: Boolean = false) {
            sharedPreferences.edit()
                .also {
                    it.putString(fieldName, value)
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        fun setString(context: Context, fieldName: String, value: String, forceCommit: Boolean = false) {
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit()
                .also {
                    it.putString(fieldName, value)
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        /**
         * Pairs by index, so fieldsNames[i] gets values[i]; values must be at least as long as
         * fieldsNames, and any extra values are ignored.
         */
        fun setStrings(fieldsNames: Array<String>, values: Array<String>, forceCommit: Boolean = false) {
            sharedPreferences.edit()
                .also {
                    var i = 0;
                    fieldsNames.forEach { fieldName ->
                        it.putString(fieldName, values[i])
                        i++
                    }
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        /**
         * Checks up front that both arrays have the same size and throws IllegalArgumentException
         * otherwise, before any entry is put.
         */
        fun setStrings(context: Context, fieldsNames: Array<String>, values: Array<String>, forceCommit: Boolean = false) {

            if (fieldsNames.size != values.size) {
                throw IllegalArgumentException("FieldNames and Values array sizes are not the same." +
                        " FieldNames size is ${fieldsNames.size} and Values size is ${values.size}.")
            }

            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit()
                .also {
                    var i = 0;
                    fieldsNames.forEach { fieldName ->
                        it.putString(fieldName, values[i])
                        i++
                    }
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        /**
         * Empty or missing text gives an empty JSONObject; non-empty text that is not a JSON
         * object makes the constructor throw JSONException.
         */
        fun getJSONObject(fieldName: String): JSONObject {
            val str = getString(fieldName)
            return if (str != "") {
                JSONObject(str)
            } else {
                JSONObject()
            }
        }

        fun getJSONObject(context: Context, fieldName: String): JSONObject {
            val str = getString(context, fieldName)
            return if (str != "") {
                JSONObject(str)
            } else {
                JSONObject()
            }
        }

        /**
         * Removing a key that is not stored leaves the file unchanged.
         */
        fun removeString(fieldName: String, forceCommit: Boolean = false) {
            sharedPreferences.edit()
                .also {
                    it.remove(fieldName)
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        fun removeString(context: Context, fieldName: String, forceCommit: Boolean = false) {
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit()
                .also {
                    it.remove(fieldName)
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        /**
         * All removals go through one editor, so they are applied as a single edit.
         */
        fun removeStrings(fieldsNames: Array<String>, forceCommit: Boolean = false) {
            sharedPreferences.edit()
                .also {
                    fieldsNames.forEach { fieldName ->
                        it.remove(fieldName)
                    }
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        fun removeStrings(context: Context, fieldsNames: Array<String>, forceCommit: Boolean = false) {
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit()
                .also {
                    fieldsNames.forEach { fieldName ->
                        it.remove(fieldName)
                    }
                    if (forceCommit) {
                        it.commit()
                    } else {
                        it.apply()
                    }
                }
        }

        /**
         * Lists the ten keys that removeAllUserSettings clears. Names, national code, user type,
         * UI locale, downloaded files, requested permissions, bank card and checkout codes are not
         * in it, so they survive.
         */
        private fun getAllUserSettings(): Array<String> {
            return arrayOf(
                SHARED_TOKEN_FIELD,
                SHARED_USER_ROLE_FIELD,
                SHARED_USER_ID_FIELD,
                SHARED_USER_PHONE_FIELD,
                SHARED_FCM_TOKEN_FIELD,
                SHARED_SERVICE_STATUS__NOTIFICATION_RECEIVING_SERVICE,
                SHARED_NEVER_ASK_AGAIN__NOTIFICATION_RECEIVING_SERVICE,
                SHARED_NOTIFICATION_ID__NOTIFICATION_RECEIVING_SERVICE__NEW_REQUESTS,
                SHARED_NOTIFICATION_ID__NOTIFICATION_RECEIVING_SERVICE__NEW_CHATS,
                SHARED_NOTIFICATION_ID__NOTIFICATION_RECEIVING_SERVICE__NEW_ANNOUNCEMENTS
            )
        }

        /**
         * Uses the cached instance, so init must have run first.
         */
        fun removeAllUserSettings(forceCommit: Boolean = false) {
            return removeStrings(getAllUserSettings(), forceCommit)
        }

        fun removeAllUserSettings(context: Context, forceCommit: Boolean = false) {
            return removeStrings(context, getAllUserSettings(), forceCommit)
        }

    }


    /**
     * Maps file names to stored file paths, kept as one JSON object under
     * SHARED_DOWNLOADED_FILES_FIELD.
     */
    public class DownloadedFilesPaths {
        companion object {
            /**
             * Null means not loaded yet; checkFilePathExists loads it, and deleteAllFilePaths
             * resets it.
             */
            private var filePaths: MutableMap<String, String>? = null

            /**
             * An existing name keeps its old path. A new one is added, and the whole map is saved;
             * the check has already loaded filePaths, so it is non-null here.
             */
            fun addFilePath(context: Context, fileName: String, filePath: String) {
                if (!checkFilePathExists(context, fileName)) {
                    filePaths!![fileName] = filePath
                    saveAllDownloadedFilesPaths(
                        context, Converter.convertMutableMapToJsonObject(filePaths!!)
                    )
                }
            }

            fun getFilePath(context: Context, fileName: String): String? {
                if (!checkFilePathExists(context, fileName)) {
                    return null
                }
                // getValue would throw for an absent key, but the check above returns null first.
                return filePaths!!.getValue(fileName)
            }

            fun deleteFilePath(context: Context, fileName: String) {
                // The check loads the cache, so filePaths is non-null below. An absent name is
                // neither removed nor saved.
                if (checkFilePathExists(context, fileName)) {
                    filePaths!!.remove(fileName)
                    saveAllDownloadedFilesPaths(
                        context, Converter.convertMutableMapToJsonObject(filePaths!!)
                    )
                }
            }

            fun deleteAllFilePaths(context: Context) {
                // Committed synchronously. Clearing the cache afterwards makes the next access
                // reload, now empty.
                removeString(context, SHARED_DOWNLOADED_FILES_FIELD, true)
                filePaths = null
            }

            /**
             * The first call loads and prunes the map, so later calls only read memory.
             */
            fun checkFilePathExists(context: Context, fileName: String): Boolean {
                if (filePaths == null) {
                    getAllDownloadedFilesPaths(context)
                }
                return filePaths!!.containsKey(fileName)
            }

            /**
             * Returns the JSON as read, before pruning. With a stored {a:/x, b:/y} where only /x
             * exists, it saves {a:/x} and caches it, but the returned object still holds b.
             */
            fun getAllDownloadedFilesPaths(context: Context): JSONObject {
                val downloadedFilesPaths = getJSONObject(context, SHARED_DOWNLOADED_FILES_FIELD)
                filePaths = Converter.convertJsonObjectToMutableMap(downloadedFilesPaths)
                val filesExistsOnStorage = getFilesExistsOnStorage()
                // Drop stored paths whose files no longer exist
                if (this.filePaths != filesExistsOnStorage) {
                    saveAllDownloadedFilesPaths(
                        context, Converter.convertMutableMapToJsonObject(filesExistsOnStorage)
                    )
                }
                return downloadedFilesPaths
            }

            /**
             * Keeps entries in their original order. An entry whose check throws is logged and
             * left out, so it is treated like a missing file.
             */
            private fun getFilesExistsOnStorage(): MutableMap<String, String> {
                val result: MutableMap<String, String> = LinkedHashMap()
                this.filePaths?.forEach { item ->
                    try {
                        val file = File(item.value)
                        if (file.exists()) {
                            result[item.key] = item.value
                        }
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                return result
            }

            private fun saveAllDownloadedFilesPaths(context: Context, value: JSONObject) {
                setString(context, SHARED_DOWNLOADED_FILES_FIELD, value.toString(), false)
                // Rebuilds the cache from the same JSON just written, so memory matches the stored
                // text even though apply writes in the background.
                filePaths = Converter.convertJsonObjectToMutableMap(value)
            }
        }
    }

    /**
     * Records permission names as keys with the value "true" under
     * SHARED_REQUESTED_PERMISSIONS_FIELD; this class has no way to remove one.
     */
    public class RequestedPermissions {
        companion object {
            private var permissions: MutableMap<String, String>? = null

            /**
             * Adding an already recorded permission does nothing; the check loads the map, so
             * permissions is non-null here.
             */
            fun addPermission(context: Context, permission: String) {
                if (!checkPermissionExists(context, permission)) {
                    permissions!![permission] = "true"
                    saveAllRequestedPermission(
                        context, Converter.convertMutableMapToJsonObject(permissions!!)
                    )
                }
            }

            /**
             * Loads the stored JSON only when the cache is null; the map is not pruned the way
             * file paths are.
             */
            fun checkPermissionExists(context: Context, permission: String): Boolean {
                if (permissions == null)
                    getAllRequestedPermission(context)

                return permissions!!.containsKey(permission)
            }

            private fun getAllRequestedPermission(context: Context): JSONObject {
                val requestedPermissions = getJSONObject(context, SHARED_REQUESTED_PERMISSIONS_FIELD)
                permissions = Converter.convertJsonObjectToMutableMap(requestedPermissions)
                return requestedPermissions
            }


            /**
             * Writes with apply and then reloads the cache from the same JSON.
             */
            private fun saveAllRequestedPermission(context: Context, value: JSONObject) {
                setString(context, SHARED_REQUESTED_PERMISSIONS_FIELD, value.toString(), false)
                permissions = Converter.convertJsonObjectToMutableMap(value)
            }
        }
    }

}
