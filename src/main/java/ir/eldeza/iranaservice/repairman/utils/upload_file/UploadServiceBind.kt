/*
 * Runs file uploads for bound clients on a background handler thread and reports progress and
 * results to listeners on the main thread. A client calls the binder's registerFileToUpload, which
 * records an UploadModel in uploadModels under its full UploadFileDataModel and posts a Bundle
 * copy of that model to ServiceHandler. The handler finds the entry again and checks the
 * uploading-files table. It then either replays a saved response for a completed upload or sends a
 * multipart Retrofit request whose progress and outcome go out to every attached listener. An
 * entry leaves uploadModels when its request ends, on replay, on cancel or on error, so a later
 * registration of the same file starts afresh. The companion object starts, stops or binds the
 * service, optionally tied to a Lifecycle.
 */
package ir.eldeza.iranaservice.repairman.utils.upload_file

import android.annotation.SuppressLint
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonParseException
import ir.eldeza.iranaservice.repairman.utils.db.Database
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.RetrofitUtils
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("CheckResult")
class UploadServiceBind : Service() {

    /**
     * Tag for the service's own Log.d calls; the lifecycle helpers in the companion log under a
     * fixed tag instead.
     */
    val TAG = this::class.simpleName

    /**
     * Kept so onDestroy can quit the background thread's looper; null until onCreate runs.
     */
    private var serviceLooper: Looper? = null
    /**
     * Bound to the background looper, so registration messages are handled one at a time and
     * handleMessage never runs concurrently with itself. While it is null, registerFileToUpload
     * returns false.
     */
    private var serviceHandler: ServiceHandler? = null
    /**
     * Set in onCreate; handleMessage and the response callback use it to find, insert and update
     * the row that holds a file's upload state and saved server response.
     */
    lateinit var uploadingFilesDao: UploadingFilesDao

    /**
     * Every listener callback is posted through this main-thread handler, so listeners run on the
     * main thread whichever thread raised the event.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Saved with a response whose body has no content type, and used when replaying a saved row
     * whose content type is null.
     */
    val defaultTextMediaTypeString = "text/plain; charset=utf-8"

    // The binder adds on the caller's thread while the handler thread and the request callbacks
    // search and remove, so the list is one that is safe to share between threads.
    val uploadModels = CopyOnWriteArrayList<UploadModel>()

    /**
     * The one binder every client receives from onBind; its methods run on the caller's thread and
     * only touch uploadModels before handing work to serviceHandler.
     */
    private val binder: UploadBinder = UploadBinder()

    /**
     * Opens the database and starts the background thread, so serviceHandler exists before onBind
     * hands the binder to any client.
     */
    override fun onCreate() {
        Log.d(TAG, "onCreate: ${System.currentTimeMillis()}")
        // context is this service itself, so the database is opened with the service as its
        // Context.
        uploadingFilesDao = Database.invoke(context).uploadingFilesDao
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work doesn't disrupt our UI.

        HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND)
            .apply {
                // The thread must be started before its looper is read; reading looper then waits
                // until the thread has prepared one.
                start()

                // Get the HandlerThread's Looper and use it for our Handler
                serviceLooper = looper
                serviceHandler = ServiceHandler(looper)
            }
    }

    /**
     * Nothing in the start intent is read, because uploads only arrive through the binder;
     * starting just keeps the service alive apart from any bindings.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand id $startId: ${System.currentTimeMillis()}")

        // If we get killed, after returning from here, restart
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * stopSelf only ends the started state, and only when no entry is queued or uploading; a
     * service that was only bound is torn down by the system once its last client unbinds. The
     * superclass returns false, so a later bind goes through onBind, not onRebind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (uploadModels.isEmpty())
            stopSelf()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ${System.currentTimeMillis()}")
        // Quitting the looper drops any registration messages the handler has not yet processed.
        serviceLooper?.quit()
    }

    /**
     * Per-upload state shared by every client that registered an equal UploadFileDataModel.
     * Lookups go through findUploadModel, which compares only uploadFileDataModel, while the
     * list's remove uses the data-class equality of the whole entry.
     */
    data class UploadModel(
        val uploadFileDataModel: UploadFileDataModel,
        val listeners: CopyOnWriteArrayList<ProgressRequestListener<ResponseBody>>,
        var isUploading: Boolean
    ) {
        /**
         * Last percentage reported; registerFileToUpload sends it at once to a listener that joins
         * mid-upload. Reset to 0 on start, network failure and cancel, and set to 100 when a
         * response arrives.
         */
        var progressPercent: Int = 0
        /**
         * Set just before the request is enqueued so cancel can abort it; null while the entry is
         * still waiting for the handler.
         */
        var call: Call<ResponseBody>? = null

        /**
         * Clearing isUploading first stops the progress, response and failure callbacks from
         * notifying listeners, since each checks that flag; the Retrofit failure caused by
         * call.cancel is therefore not passed on.
         */
        fun cancel() {
            isUploading = false
            progressPercent = 0
            call?.cancel()
        }
    }

    /**
     * Identity of one upload: findUploadModel and the database lookup match on these fields, so
     * registrations that differ in any of them, even one extra parameter, are separate uploads.
     * The Uri is what gets sent, while fileToUploadUriString is the form stored in and matched
     * against the database.
     */
    data class UploadFileDataModel(
        val uploadUrl: String,
        val fileToUpload: Uri,
        val fileToUploadParameterName: String,
        val fileToUploadUriString: String,
        var otherParams: Map<String, Any>,
        val fileHashMd5: String,
        val fileSize: Long
    )

    /**
     * Every method here builds its UploadFileDataModel from the arguments in the same way, so
     * identical arguments always resolve to the same entry.
     */
    inner class UploadBinder : Binder() {

        /**
         * Returns false only when the background handler does not exist yet. Otherwise it attaches
         * the listener and queues a message even if the upload is already running, because
         * handleMessage is what skips duplicates.
         */
        fun registerFileToUpload(
            uploadUrl: String,
            fileToUpload: Uri,
            fileToUploadParameterName: String,
            fileToUploadUriString: String,
            otherParams: HashMap<String, Any?>?,
            fileHashMd5: String,
            fileSize: Long,
            listener: ProgressRequestListener<ResponseBody>
        ): Boolean {
            // Obtained before anything is recorded, so a false return leaves uploadModels
            // untouched.
            val message = serviceHandler?.obtainMessage() ?: return false

            // Null-valued parameters are dropped and a null map becomes an empty one, so for
            // example {"note": null, "id": 7} and {"id": 7} give equal models and share one entry.
            val fileDataModel =
                UploadFileDataModel(
                    uploadUrl,
                    fileToUpload,
                    fileToUploadParameterName,
                    fileToUploadUriString,
                    otherParams?.filter { it.value != null } as? Map<String, Any> ?: HashMap(),
                    fileHashMd5,
                    fileSize
                )

            val uploadModel = findUploadModel(fileDataModel)
            if (uploadModel == null) {
                Log.d(TAG, "registerFileToUpload: previous not found")
                // A new entry starts as not uploading; the flag becomes true only when the handler
                // picks it up.
                uploadModels.add(UploadModel(fileDataModel, CopyOnWriteArrayList(listOf(listener)), false))
            } else {
                Log.d(TAG, "registerFileToUpload: previous count before : ${uploadModel.listeners.size}")
                // The listener is appended without a duplicate check, so registering one listener
                // twice makes it receive every event twice until removeListener deletes all
                // copies.
                uploadModel.listeners.add(listener)
                Log.d(TAG, "registerFileToUpload: previous count after : ${uploadModel.listeners.size}")
            }

            // Only an existing entry with progress above 0 sends its progress to the new listener;
            // for a new entry uploadModel is null here, so nothing is posted.
            if ((uploadModel?.progressPercent ?: 0) > 0)
                uiHandler.post {
                    listener.onProgress(uploadModel?.progressPercent ?: 0)
                }

            val bundle = Bundle()
            putUploadFileDataModelToBundle(bundle, fileDataModel)
            // Uses the service's class loader so the Uri parcelable and the serialized parameter
            // map can be read back from the bundle.
            bundle.classLoader = classLoader

            message.data = bundle

            // The handler rebuilds the model from the bundle and looks the entry up by value, not
            // through the reference created above.
            serviceHandler?.sendMessage(message)

            return true
        }

        /**
         * Detaches the listener from every entry. The uploads themselves continue, so a file whose
         * listeners are all removed still uploads and still has its response saved.
         */
        fun removeListener(listener: ProgressRequestListener<ResponseBody>) {
            uploadModels.forEach {
                it.listeners.removeAll { previousListener -> previousListener == listener }
            }
        }

        /**
         * True only between the handler starting the request and the request ending; a registered
         * entry still waiting in the queue, or a file answered from the saved response, reports
         * false.
         */
        fun checkIsUploading(
            uploadUrl: String,
            fileToUpload: Uri,
            fileToUploadParameterName: String,
            fileToUploadUriString: String,
            otherParams: HashMap<String, Any?>?,
            fileHashMd5: String,
            fileSize: Long
        ): Boolean {

            val fileDataModel =
                UploadFileDataModel(
                    uploadUrl,
                    fileToUpload,
                    fileToUploadParameterName,
                    fileToUploadUriString,
                    otherParams?.filter { it.value != null } as? Map<String, Any> ?: HashMap(),
                    fileHashMd5,
                    fileSize
                )

            val uploadModel = findUploadModel(fileDataModel)

            return uploadModel?.isUploading ?: false
        }

        /**
         * Nothing happens when no matching entry exists. The entry is dropped, so an upload that the
         * handler has not started yet is not started, and a new registration gets a fresh entry.
         */
        fun cancelUpload(
            uploadUrl: String,
            fileToUpload: Uri,
            fileToUploadParameterName: String,
            fileToUploadUriString: String,
            otherParams: HashMap<String, Any?>?,
            fileHashMd5: String,
            fileSize: Long
        ) {

            val fileDataModel =
                UploadFileDataModel(
                    uploadUrl,
                    fileToUpload,
                    fileToUploadParameterName,
                    fileToUploadUriString,
                    otherParams?.filter { it.value != null } as? Map<String, Any> ?: HashMap(),
                    fileHashMd5,
                    fileSize
                )

            val uploadModel = findUploadModel(fileDataModel)

            // Listeners get no callback for the cancel; events simply stop, apart from any already
            // posted to the main thread.
            uploadModel?.cancel()
            uploadModels.remove(uploadModel)
        }
    }

    /**
     * Linear search by data-class equality of the whole model. The binder adds an entry only when
     * this finds none, so at most one entry matches.
     */
    private fun findUploadModel(fileDataModel: UploadFileDataModel): UploadModel? {
        return uploadModels.find { it.uploadFileDataModel == fileDataModel }
    }

    /**
     * Handles one registration message at a time on the background thread. The request is enqueued
     * asynchronously, so handleMessage returns before the upload ends and the next message may
     * start another file.
     */
    inner class ServiceHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {

            // Exceptions from reading the bundle, the database or building the parts are logged,
            // and the entry's listeners get them as a server error.
            try {

                Log.d(TAG, "handleMessage: Before upload process begin: ${System.currentTimeMillis()}")

                // A missing field throws IllegalArgumentException here, which the generic catch
                // below handles.
                val fileDataModel = getUploadFileDataModelFromBundle(msg.data)

                val uploadModel = findUploadModel(fileDataModel)

                // No entry is left when the request was cancelled before this message ran, or
                // when an earlier request for it ended with this listener attached.
                if (uploadModel == null) return

                // Each registration queues a message, so a file registered twice while its request
                // is running would otherwise be uploaded twice.
                if (uploadModel.isUploading) {
                    Log.d(TAG, "handleMessage: Upload in progress, ignore ❌❌❌❌❌❌")
                    return
                }

                /*
                Search in database for data, in case that data doesn't exists, add data.
                For case that this upload url and file uri are duplicate
                    * if uploading is completed, get last upload response and send to the sender of file upload request
                    * else continue upload
                */

                val uploadingFiles = uploadingFilesDao.getByInfo(
                    fileDataModel.uploadUrl,
                    fileDataModel.fileToUploadUriString,
                    fileDataModel.fileToUploadParameterName,
                    fileDataModel.otherParams,
                    fileDataModel.fileHashMd5,
                    fileDataModel.fileSize
                )

                // If no row exists, one is inserted and the upload proceeds. If a row is marked
                // completed, the stored response is replayed, the entry is dropped and the network
                // is skipped. Any other existing row falls through and the whole file is uploaded
                // again.
                if (uploadingFiles == null)
                    // Only the identifying fields are passed; progress, completion and the saved
                    // response take the entity's defaults until a successful response updates the
                    // row.
                    uploadingFilesDao.upsert(
                        UploadingFilesEntity(
                            uploadUrl = fileDataModel.uploadUrl,
                            fileUriString = fileDataModel.fileToUploadUriString,
                            fileParameterName = fileDataModel.fileToUploadParameterName,
                            otherParams = fileDataModel.otherParams,
                            hashMd5 = fileDataModel.fileHashMd5,
                            size = fileDataModel.fileSize
                        )
                    )
                else if (uploadingFiles.uploadCompleted) {
                    Log.d(TAG, "handleMessage: duplicate file received, ignore upload, send saved response to attached listeners, ignore ❌❌❌❌❌❌")
                    // Each listener gets its own ResponseBody, built inside the posted block,
                    // because a body can be read only once; a null saved content becomes an empty
                    // body.
                    uploadModel.listeners.forEach {
                        uiHandler.post {
                            val mediaType: MediaType? =
                                MediaType.parse(
                                    uploadingFiles.serverResponseContentTypeString
                                        ?: defaultTextMediaTypeString
                                )

                            val responseBody: ResponseBody =
                                ResponseBody.create(
                                    mediaType,
                                    uploadingFiles.serverResponseContentString ?: ""
                                )
                            it.onResponse(responseBody)
                        }
                    }
                    // isUploading is never set on this path, and the entry is dropped so a later
                    // registration checks the database again.
                    uploadModels.remove(uploadModel)
                    return
                }

                Log.d(TAG, "handleMessage: upload will occur ✅✅✅✅✅✅")

                // Set before the request is built so a message for the same entry handled later is
                // skipped, and so the progress and response callbacks below may notify listeners.
                uploadModel.isUploading = true


                val requestService =
                    ApiClient.getRequestsInterfaceForUploadFiles(context)
                val uploadFileUrl = fileDataModel.uploadUrl
                // The file part reports its own write progress through this callback, which only
                // updates the entry and posts to uiHandler rather than calling listeners directly.
                val filePart: MultipartBody.Part =
                    RetrofitUtils.Multipart.createFilePartWithProgress(
                        context,
                        fileDataModel.fileToUploadParameterName,
                        fileDataModel.fileToUpload,
                        object :
                            RequestProgressCallback {
                            override fun onStart(contentLength: Long) {

                                Log.d(
                                    TAG,
                                    "onStart: length: $contentLength bytes: ${System.currentTimeMillis()}"
                                )

                                // After a cancel the flag is false and the event is dropped;
                                // otherwise progress restarts at 0 each time the body begins
                                // writing.
                                if (uploadModel.isUploading) {
                                    uploadModel.listeners.forEach {
                                        uiHandler.post {
                                            it.onStart(contentLength)
                                        }
                                    }
                                    uploadModel.isUploading = true
                                    uploadModel.progressPercent = 0
                                }
                            }

                            override fun onProgress(percentage: Int) {

                                Log.d(TAG, "onProgress: ($percentage %) ${System.currentTimeMillis()}")

                                // The percentage is stored as well as forwarded, so a listener
                                // registering later starts from, say, 40 instead of 0.
                                if (uploadModel.isUploading) {
                                    uploadModel.listeners.forEach {
                                        uiHandler.post {
                                            it.onProgress(percentage)
                                        }
                                    }
                                    uploadModel.isUploading = true
                                    uploadModel.progressPercent = percentage
                                }
                            }

                        }
                    )

                // Each parameter becomes a text part through toString(), so an Int 7 under "id" is
                // sent as the text "7" named id. Null values were already filtered out when the
                // model was built.
                val otherParts: ArrayList<MultipartBody.Part> =
                    arrayListOf<MultipartBody.Part>().apply {
                        fileDataModel.otherParams.forEach {
                            add(
                                RetrofitUtils.Multipart.createTextPart(
                                    it.key,
                                    it.value.toString()
                                )
                            )
                        }
                    }
                val call: Call<ResponseBody> =
                    requestService.uploadFile(uploadFileUrl, filePart, otherParts)

                // Stored before enqueue so cancelUpload, running on the binder caller's thread,
                // can abort this request.
                uploadModel.call = call

                call.enqueue(object :
                    retrofit2.Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        Log.d(TAG, "onResponse: ${System.currentTimeMillis()}")

                        // Read once into a string and reused for parsing, for the database and for
                        // the listeners, since a response body can be consumed only once.
                        val responseString: String? = response.body()?.string()
                        val serverResponse: DefaultServerResponseModel? =
                            try {
                                Gson().fromJson(
                                    responseString,
                                    DefaultServerResponseModel::class.java
                                )
                            } catch (e: JsonParseException) {
                                null
                            }
                        // Success needs both a 2xx HTTP code and a parsed status of "1". Gson
                        // returns null for a null string, and a body that is not JSON is read as
                        // null, so an empty or unreadable body counts as a server error.
                        if (!response.isSuccessful || serverResponse?.status != DefaultServerResponseModel.STATUS_SUCCESS) {
                            // Listeners hear of the error only if the upload was not cancelled in
                            // the meantime.
                            if (uploadModel.isUploading)
                                uploadModel.listeners.forEach {
                                    uiHandler.post {
                                        it.onServerError(
                                            DefaultServerResponseModel.getFromRetrofitResponse(
                                                response
                                            )
                                        )
                                    }
                                }
                        } else {

                            // Read again because for a first upload the value looked up in
                            // handleMessage was null and the row exists only as the one inserted
                            // there.
                            val uploadingFiles =
                                uploadingFilesDao.getByInfo(
                                    fileDataModel.uploadUrl,
                                    fileDataModel.fileToUploadUriString,
                                    fileDataModel.fileToUploadParameterName,
                                    fileDataModel.otherParams,
                                    fileDataModel.fileHashMd5,
                                    fileDataModel.fileSize
                                )

                            // With no row found, the response is still delivered but nothing is
                            // saved, so an identical later registration uploads again; otherwise
                            // the saved type and body are what handleMessage replays for a
                            // completed row.
                            if (uploadingFiles != null)
                                uploadingFilesDao.upsert(
                                    uploadingFiles.copy(
                                        fileUriString = fileDataModel.fileToUploadUriString,
                                        uploadProgress = 100,
                                        serverResponseContentTypeString = response.body()?.contentType()?.toString()
                                            ?: defaultTextMediaTypeString,
                                        serverResponseContentString = responseString
                                    )
                                )


                            if (uploadModel.isUploading)
                                uploadModel.listeners.forEach {

                                    // A fresh body per listener from the saved string and the
                                    // original content type, because each body can be read only
                                    // once.
                                    val responseBody =
                                        ResponseBody.create(
                                            response.body()?.contentType(),
                                            responseString ?: ""
                                        )

                                    uiHandler.post {
                                        it.onResponse(responseBody)
                                    }
                                }
                        }

                        // Reached on both server success and server error; removing the entry
                        // means a later registration of the same file creates a new one and goes
                        // through handleMessage again.
                        uploadModel.isUploading = false
                        uploadModel.progressPercent = 100
                        uploadModels.remove(uploadModel)
                        Log.d(TAG, "onResponse: Remove file from upload queue ${System.currentTimeMillis()}")
                    }

                    override fun onFailure(
                        call: Call<ResponseBody>,
                        t: Throwable
                    ) {
                        Log.d(TAG, "onFailure: ${System.currentTimeMillis()}")

                        // A cancelled call also ends here, and since cancel cleared isUploading,
                        // no listener is told.
                        if (uploadModel.isUploading)
                            uploadModel.listeners.forEach {
                                uiHandler.post {
                                    it.onNetworkError(t, call)
                                }
                            }
                        uploadModel.isUploading = false
                        uploadModel.progressPercent = 0
                        uploadModels.remove(uploadModel)
                        Log.d(TAG, "onFailure: Remove file from upload queue ${System.currentTimeMillis()}")
                    }
                })

            } catch (e: InterruptedException) {
                // Restore interrupt status.
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                Log.d(TAG, "handleMessage: an error occurred during request")
                // fileDataModel is out of scope in this catch, so the bundle is parsed again; if
                // that parse is what failed, runCatching yields null and no entry is reset or
                // notified.
                runCatching { findUploadModel(getUploadFileDataModelFromBundle(msg.data)) }.getOrNull()?.let { uploadModel ->
                    uploadModel.isUploading = false
                    // Clearing the flag and dropping the entry lets a later registration of the
                    // same file be processed instead of being skipped by the isUploading check.
                    uploadModels.remove(uploadModel)
                    uploadModel.listeners.forEach {
                        uiHandler.post {
                            it.onServerError(
                                DefaultServerResponseModel(DefaultServerResponseModel.STATUS_FAIL, e.message)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast needs otherParams to be a HashMap. Maps built by the binder satisfy it, because
     * Kotlin's filter returns a LinkedHashMap and the fallback is a HashMap.
     */
    private fun putUploadFileDataModelToBundle(
        bundle: Bundle,
        model: UploadFileDataModel
    ): Bundle {

        bundle.putString(INTENT_KEY__UPLOAD_URL, model.uploadUrl)

        bundle.putParcelable(INTENT_KEY__FILE_TO_UPLOAD, model.fileToUpload)

        bundle.putString(INTENT_KEY__FILE_TO_UPLOAD_PARAMETER_NAME, model.fileToUploadParameterName)

        bundle.putString(INTENT_KEY__FILE_TO_UPLOAD_URI_STRING, model.fileToUploadUriString)

        bundle.putSerializable(INTENT_KEY__OTHER_PARAMS, (model.otherParams as HashMap<String, Any?>))

        bundle.putString(INTENT_KEY__FILE_HASH_MD5, model.fileHashMd5)

        bundle.putLong(INTENT_KEY__FILE_Size, model.fileSize)

        return bundle
    }

    /**
     * Each string field and the Uri must be present or IllegalArgumentException is thrown. A size
     * of -1 also throws, because that is the default for an absent key, so a real size of -1 is
     * rejected too. A missing or non-HashMap parameter map becomes empty, and null values are
     * filtered again so the result equals the model the binder registered.
     */
    private fun getUploadFileDataModelFromBundle(bundle: Bundle): UploadFileDataModel {

        return UploadFileDataModel(
            bundle.getString(INTENT_KEY__UPLOAD_URL)
                ?: throw IllegalArgumentException("Upload url can't be null."),

            bundle.getParcelable(INTENT_KEY__FILE_TO_UPLOAD)
                ?: throw IllegalArgumentException("File Uri can't be null."),

            bundle.getString(INTENT_KEY__FILE_TO_UPLOAD_PARAMETER_NAME)
                ?: throw IllegalArgumentException("File parameter name can't be null."),

            bundle.getString(INTENT_KEY__FILE_TO_UPLOAD_URI_STRING)
                ?: throw IllegalArgumentException("File Uri string can't be null."),

            (bundle.getSerializable(
                INTENT_KEY__OTHER_PARAMS
            ) as? HashMap<String, Any?>)?.run {
                this.filter { it.value != null }
            } as? HashMap<String, Any> ?: emptyMap(),

            bundle.getString(INTENT_KEY__FILE_HASH_MD5)
                ?: throw IllegalArgumentException("File MD5 hash can't be null."),

            bundle.getLong(INTENT_KEY__FILE_Size, -1).takeIf { it != -1L }
                ?: throw IllegalArgumentException("File MD5 hash can't be null.")
        )
    }

    /**
     * Inside the inner binder and handler classes, this refers to the inner object, so they reach
     * the service for Database and ApiClient through this property.
     */
    private val context: UploadServiceBind
        get() = this

    companion object {

        /*
        * ===================================Constants START===================================
        */
        private val INTENT_KEY__UPLOAD_URL = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__UPLOAD_URL"
        /**
         * Every key is prefixed with the class's qualified name so it cannot clash with other
         * entries in the same bundle.
         */
        private val INTENT_KEY__FILE_TO_UPLOAD = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_TO_UPLOAD"
        private val INTENT_KEY__FILE_TO_UPLOAD_PARAMETER_NAME = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_TO_UPLOAD_PARAMETER_NAME"
        private val INTENT_KEY__FILE_TO_UPLOAD_URI_STRING = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_TO_UPLOAD_URI_STRING"
        private val INTENT_KEY__OTHER_PARAMS = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__OTHER_PARAMS"
        private val INTENT_KEY__FILE_HASH_MD5 = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_HASH_MD5"
        private val INTENT_KEY__FILE_Size = "${UploadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_Size"

        /*
        * ===================================Constants END===================================
        */

        /**
         * Intent that is used to start, stop and bind this service.
         */
        /*
        * ===================================Intent STARTERS START===================================
        */
        fun getIntent(context: Context) = Intent(context, UploadServiceBind::class.java)
        /*
       * ===================================Intent STARTERS END===================================
       */


        /**
         * @return the component name of the started service
         */
        /*
        * ===================================Service STARTERS and STOPPERS START===================================
        */
        fun start(context: Context) = context.startService(getIntent(context))
        /**
         * Ends only the started state; while clients stay bound, the service keeps running until
         * they unbind.
         */
        fun stop(context: Context) = context.stopService(getIntent(context))


        /**
         * start upload service then automatically stop service after lifecycle [DefaultLifecycleObserver.onDestroy] called
         */
        fun startStopWithLifecycle(context: Context, lifecycle: Lifecycle) {
            // Calls start on the create event and stop on destroy, then removes itself. Added to a
            // lifecycle already past creation, the observer still receives the create event when
            // it is registered.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    start(context)
                    Log.d("LIFECYCLE", "onCreate")
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    stop(context)
                    lifecycle.removeObserver(this)
                    Log.d("LIFECYCLE", "onDestroy")
                }
            })
        }
        /*
      * ===================================Service STARTERS and STOPPERS END===================================
      */


        /*
        * ===================================Service Connection START===================================
        */
        /**
         * Bind to this service
         *
         * @param connection service connection to manage connection to this service
         * @return Return true if the service is being actively started or bound to, or false if not.
         */
        fun bind(context: Context, connection: ServiceConnection) = context.bindService(getIntent(context), connection, Context.BIND_AUTO_CREATE)
        /*
      * ===================================Service Connection END===================================
      */


        /*
        * ===================================Service Connection Lifecycle START===================================
        */
        /**
         * bind service to lifecycle and provide binder of service
         */
        fun bindUnbindWithLifecycle(context: Context, lifecycle: Lifecycle, onBinderChanged: (binder: UploadBinder?) -> Unit) {

            // Only written inside the connection and passed to onBinderChanged; nothing else reads
            // it.
            var uploadBinder: UploadBinder? = null
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // The direct cast works only when the client runs in the service's own
                    // process, where the local binder object itself is delivered.
                    uploadBinder = service as UploadBinder
                    onBinderChanged.invoke(uploadBinder)
                }

                // Called when the service's process is lost, not on unbindService, so
                // onBinderChanged gets null only in that case.
                override fun onServiceDisconnected(name: ComponentName) {
                    uploadBinder = null
                    onBinderChanged.invoke(uploadBinder)
                }
            }

            lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        // BIND_AUTO_CREATE creates the service if needed, so binding alone is
                        // enough to register uploads.
                        bind(context, connection)
                        Log.d("LIFECYCLE", "onCreate")

                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        // Unbinding does not trigger onServiceDisconnected, so onBinderChanged is
                        // not called with null here and the caller keeps the last binder it was
                        // given.
                        context.unbindService(connection)
                        lifecycle.removeObserver(this)
                        Log.d("LIFECYCLE", "onDestroy")
                    }
                }
            )
        }
        /*
      * ===================================Service Connection Lifecycle END===================================
      */

    }
}
