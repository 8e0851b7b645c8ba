/*
 * Runs file downloads in a bound Android service and passes their progress and results to
 * listeners on the main thread. A client binds, gets the DownloadBinder and registers a file with
 * a listener. Registration creates or extends an in-memory entry and posts a message with the file
 * data to a background HandlerThread. The handler skips files already in progress and answers from
 * the DownloadingFilesDao row when that row is marked completed. Otherwise it starts an
 * asynchronous Retrofit call whose callbacks reach the entry's current listeners. An entry leaves
 * the list when its request ends, fails or is cancelled, and the service stops itself on unbind
 * once the list is empty.
 */
package ir.eldeza.iranaservice.repairman.utils.download_file

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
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
import ir.eldeza.iranaservice.repairman.utils.db.Database
import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestProgressCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.writeToFile
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Work arrives through the binder, not through start intents. Starting the service only keeps it
 * alive apart from the bound clients.
 */
class DownloadServiceBind : Service() {

    /**
     * Kept so onDestroy can quit the background thread's loop.
     */
    private var serviceLooper: Looper? = null
    /**
     * Null until onCreate runs. While it is null, registerFileToDownload does nothing and returns
     * false.
     */
    private var serviceHandler: ServiceHandler? = null
    /**
     * Simple class name, used as the log tag.
     */
    private val TAG = this::class.simpleName

    /**
     * Every listener callback is posted through this handler, so listeners always run on the main
     * thread, whichever thread raised the event.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreate and then used from the handler thread and the request callbacks. Touching it
     * before onCreate throws.
     */
    private lateinit var downloadingFilesDao: DownloadingFilesDao

    // Handler that receives messages from the thread
    @Suppress("DEPRECATION")
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        /**
         * Messages are handled one at a time on the single background thread. The isDownloading
         * check below therefore lets at most one request run per entry.
         */
        override fun handleMessage(msg: Message) {
            try {
                Log.d(TAG, "handleMessage: Before download process begin: ${System.currentTimeMillis()}")

                // RECEIVE REQUESTED FILE INFO
                val fileDataModel = getDownloadFileDataModelFromBundle(msg.data)

                // CHECK ALREADY IS DOWNLOAD OR NOT
                val downloadModel = findDownloadModel(fileDataModel)
                // No entry is left when the download was cancelled before this message ran, or
                // when an earlier request for it ended with this listener attached.
                if (downloadModel == null) return
                // A second registration for a file already downloading sends its own message. That
                // message ends here, and its listener, already in the entry's list, gets the
                // running request's callbacks.
                if (downloadModel.isDownloading) {
                    Log.d(TAG, "handleMessage: Download in progress, ignore ❌❌❌❌❌❌")
                    return
                }

                // CHECK OFFLINE DATABASE IF FILE IS ALREADY DOWNLOADED
                val downloadingEntity = downloadingFilesDao.getByUrl(fileDataModel.url)
                // The lookup uses the URL alone. The same URL saved under another directory or
                // name finds the same row.
                if (downloadingEntity == null) {
                    // A fresh row holds only the URL. The success path later fills in the path and
                    // progress.
                    downloadingFilesDao.upsert(DownloadingFilesEntity(fileDataModel.url))
                } else {
                    // A completed row short-circuits the network. The saved path goes to the
                    // current listeners, the entry is dropped and no request is made.
                    if (downloadingEntity.downloadCompleted) {
                        Log.d(
                            TAG,
                            "handleMessage: duplicate file received, ignore upload, send saved response to attached listeners, ignore ❌❌❌❌❌❌"
                        )
                        downloadModel.listeners.forEach { listener ->
                            uiHandler.post {
                                listener.onResponse(downloadingEntity.filePathOnDisk!!)
                            }
                        }
                        downloadModels.remove(downloadModel)
                        return
                    }
                }

                Log.d(TAG, "handleMessage: upload will occur ✅✅✅✅✅✅")

                // Set before the request starts, so any message for this entry that runs meanwhile
                // stops at the check above.
                downloadModel.isDownloading = true

                // START DOWNLOAD PROCESS
                val call = ApiClient.getRequestsInterfaceForDownloadFiles(context,
                    object : RequestProgressCallback {
                        // onStart
                        override fun onStart(contentLength: Long) {
                            Log.d(
                                TAG,
                                "onStart: length: $contentLength bytes: ${System.currentTimeMillis()}"
                            )
                            // After cancel() clears the flag, late progress events reach no
                            // listener.
                            if (downloadModel.isDownloading) {
                                downloadModel.listeners.forEach { listener ->
                                    uiHandler.post {
                                        listener.onStart(contentLength)
                                    }
                                }
                                downloadModel.isDownloading = true
                                // progressPercent lets a listener that registers mid-download be
                                // told the current percentage at once.
                                downloadModel.progressPercent = 0
                            }
                        }

                        // onProgress
                        override fun onProgress(percentage: Int) {
                            Log.d(
                                TAG,
                                "onProgress: ($percentage %) ${System.currentTimeMillis()}"
                            )
                            if (downloadModel.isDownloading) {
                                downloadModel.listeners.forEach { listener ->
                                    uiHandler.post {
                                        listener.onProgress(percentage)
                                    }
                                }
                                downloadModel.isDownloading = true
                                downloadModel.progressPercent = percentage
                            }
                        }
                    })
                    .downloadFile(fileDataModel.url)
                // Stored on the entry so DownloadModel.cancel can abort the request.
                downloadModel.call = call

                // enqueue returns at once, so handleMessage ends and the thread can take the next
                // message while the download runs.
                call.enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        Log.d(TAG, "onResponse: ${System.currentTimeMillis()}")
                        // Only a successful HTTP status writes the body to disk. Any other status
                        // is turned into a server error.
                        if (response.isSuccessful) {
                            // SUCCESS CALLBACK

                            val filePathOnDisk = response.body()?.writeToFile(
                                fileDataModel.directory,
                                fileDataModel.fileNameWithoutExtension,
                                fileDataModel.fileExtension
                            )

                            // The row is updated only if it still exists. Progress is recorded as
                            // 100 together with the saved path.
                            downloadingFilesDao.getByUrl(fileDataModel.url)?.let { entity ->
                                downloadingFilesDao.upsert(
                                    entity.copy(
                                        filePathOnDisk = filePathOnDisk?.absolutePath,
                                        downloadProgress = 100
                                    )
                                )
                            }

                            // A cancelled download still writes its file and updates the row, but
                            // its listeners hear nothing.
                            if (downloadModel.isDownloading) {
                                downloadModel.listeners.forEach { listener ->
                                    uiHandler.post {
                                        listener.onResponse(filePathOnDisk?.absolutePath)
                                    }
                                }
                            }
                        } else {
                            // ERROR CALLBACK HAS GOT

                            if (downloadModel.isDownloading) {
                                downloadModel.listeners.forEach { listener ->
                                    uiHandler.post {
                                        listener.onServerError(
                                            DefaultServerResponseModel.getFromRetrofitResponse(
                                                response
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // END DOWNLOAD PROCESS
                        downloadModel.isDownloading = false
                        // After removal, a new registration for this file creates a fresh entry
                        // and starts again from the database check.
                        downloadModels.remove(downloadModel)
                        Log.d(
                            TAG,
                            "onResponse: Remove file from upload queue ${System.currentTimeMillis()}"
                        )
                    }

                    // Network failures and cancelled calls end here. The flag check keeps a
                    // cancelled download silent.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        //ERROR PRODUCED
                        Log.d(TAG, "onFailure: ${System.currentTimeMillis()}")

                        if (downloadModel.isDownloading) {
                            downloadModel.listeners.forEach { listener ->
                                uiHandler.post {
                                    listener.onNetworkError(t, object : Call<String?> {
                                        override fun clone(): Call<String?> {
                                            TODO("Not yet implemented")
                                        }

                                        override fun execute(): Response<String?> {
                                            TODO("Not yet implemented")
                                        }

                                        override fun enqueue(callback: retrofit2.Callback<String?>) {
                                            TODO("Not yet implemented")
                                        }

                                        override fun isExecuted(): Boolean {
                                            TODO("Not yet implemented")
                                        }

                                        override fun cancel() {
                                            TODO("Not yet implemented")
                                        }

                                        override fun isCanceled(): Boolean {
                                            TODO("Not yet implemented")
                                        }

                                        override fun request(): Request {
                                            TODO("Not yet implemented")
                                        }

                                        override fun timeout(): Timeout {
                                            TODO("Not yet implemented")
                                        }
                                    })
                                }
                            }
                        }

                        // END DOWNLOAD PROCESS
                        downloadModel.isDownloading = false
                        downloadModels.remove(downloadModel)
                        Log.d(
                            TAG,
                            "onFailure: Remove file from upload queue ${System.currentTimeMillis()}"
                        )
                    }
                })

            } catch (e: InterruptedException) {
                // Restore interrupt status.
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                // This also catches the IllegalArgumentException from a bundle with a missing key.
                // Such a message is logged and dropped. Any other error reaches the entry's
                // listeners as a server error, and the entry is dropped.
                Log.d(TAG, "handleMessage: an error occurred during request")
                // Re-reads the bundle to find the entry. If the bundle itself was the failure,
                // runCatching yields null and nothing else happens.
                runCatching { findDownloadModel(getDownloadFileDataModelFromBundle(msg.data)) }.getOrNull()?.let { downloadModel ->
                    downloadModel.isDownloading = false
                    downloadModels.remove(downloadModel)
                    downloadModel.listeners.forEach { listener ->
                        uiHandler.post {
                            listener.onServerError(
                                DefaultServerResponseModel(DefaultServerResponseModel.STATUS_FAIL, e.message)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Equality and hashing use only the three constructor properties, so progressPercent and call
     * do not affect list search or removal. listeners is a var so removeAllListeners can swap in
     * an empty list. The request callbacks read the field each time, so they see the swap.
     */
    private data class DownloadModel(
        val downloadFileDataModel: DownloadFileDataModel,
        var listeners: CopyOnWriteArrayList<ProgressRequestListener<String?>>,
        var isDownloading: Boolean
    ) {
        var progressPercent: Int = 0
        /**
         * Null until handleMessage has built the request.
         */
        var call: Call<ResponseBody>? = null

        /**
         * The flag is cleared before the call is cancelled, so callbacks triggered by the cancel
         * see a stopped download. cancelDownload then drops the model from the list, so a new
         * registration of the same file gets a fresh model that those callbacks do not touch.
         */
        fun cancel() {
            isDownloading = false
            progressPercent = 0
            call?.cancel()
        }
    }

    /**
     * At most one entry per distinct DownloadFileDataModel, because registration reuses a matching
     * entry instead of adding another. The binder adds on the caller's thread while the handler
     * thread and the request callbacks search and remove, so the list is safe to share.
     */
    private val downloadModels = CopyOnWriteArrayList<DownloadModel>()

    /**
     * Matches by data-class equality over all four file fields. File compares by path, so two File
     * objects with the same path match.
     */
    private fun findDownloadModel(fileDataModel: DownloadFileDataModel?): DownloadModel? {
        return downloadModels.find { it.downloadFileDataModel == fileDataModel }
    }

    /**
     * Two registrations share an entry only when all four fields are equal. For example, the same
     * URL with extension "pdf" and then "jpg" gives two entries, two messages and two requests.
     */
    private data class DownloadFileDataModel(
        val url: String,
        val directory: File,
        val fileNameWithoutExtension: String,
        val fileExtension: String
    )

    /**
     * All four values go in as strings, with the directory reduced to its absolute path.
     */
    private fun putDownloadFileDataModelToBundle(
        bundle: Bundle = Bundle(),
        data: DownloadFileDataModel
    ): Bundle {
        data.let {
            bundle.putString(INTENT_KEY__DOWNLOAD_URL, it.url)
            bundle.putString(INTENT_KEY__DIRECTORY_PATH, it.directory.absolutePath)
            bundle.putString(INTENT_KEY__FILENAME_WITHOUT_EXTENSION, it.fileNameWithoutExtension)
            bundle.putString(INTENT_KEY__FILE_EXTENSION, it.fileExtension)
        }

        return bundle
    }

    /**
     * Rebuilds the model registration created. Each missing key throws IllegalArgumentException,
     * which handleMessage catches.
     */
    private fun getDownloadFileDataModelFromBundle(bundle: Bundle): DownloadFileDataModel {
        return DownloadFileDataModel(
            url = bundle.getString(INTENT_KEY__DOWNLOAD_URL) ?: throw IllegalArgumentException(
                "Url can't be null."
            ),
            directory = File(bundle.getString(INTENT_KEY__DIRECTORY_PATH)
                ?: throw IllegalArgumentException("Directory can't be null.")),
            fileNameWithoutExtension = bundle.getString(INTENT_KEY__FILENAME_WITHOUT_EXTENSION)
                ?: throw IllegalArgumentException("Filename can't be null."),
            fileExtension = bundle.getString(INTENT_KEY__FILE_EXTENSION)
                ?: throw IllegalArgumentException("File extension can't be null.")
        )
    }

    /**
     * Runs once per service instance, before any bind, so the DAO and handler exist by the time
     * the binder is used.
     */
    override fun onCreate() {
        Log.d(TAG, "onCreate: ${System.currentTimeMillis()}")

        // The service itself is passed as the Context.
        downloadingFilesDao = Database.invoke(context).downloadingFilesDao

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work doesn't disrupt our UI.
        HandlerThread("ServiceStartArguments_Download", Process.THREAD_PRIORITY_BACKGROUND).apply {
            // The thread must be started before its looper can be read.
            start()

            // Get the HandlerThread's Looper and use it for our Handler
            serviceLooper = looper
            serviceHandler = ServiceHandler(looper)
        }
    }

    /**
     * The intent is ignored. START_STICKY asks the system to recreate the service after it is
     * killed, but the in-memory entries and listeners are not restored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand id $startId: ${System.currentTimeMillis()}")

        return START_STICKY
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ${System.currentTimeMillis()}")
        // Pending messages are dropped once the loop quits.
        serviceLooper?.quit()
    }

    /**
     * A single instance is handed to every client.
     */
    private val binder = DownloadBinder()

    /**
     * Its methods run on the caller's thread. Only registration posts work to the handler thread.
     */
    inner class DownloadBinder : Binder() {
        fun registerFileToDownload(
            url: String,
            directory: File,
            fileNameWithoutExtension: String,
            fileExtension: String,
            listener: ProgressRequestListener<String?>
        ): Boolean {
            // Returns false without registering when the handler is not set.
            serviceHandler?.obtainMessage()?.also { msg ->

                val fileDataModel =
                    DownloadFileDataModel(url, directory, fileNameWithoutExtension, fileExtension)
                val previousModel = findDownloadModel(fileDataModel)

                // A new entry starts with this one listener and the flag cleared. The handler
                // decides later whether to download.
                if (previousModel == null) {
                    Log.d(TAG, "registerFileToUpload: previous not found")
                    downloadModels.add(
                        DownloadModel(
                            downloadFileDataModel = fileDataModel,
                            listeners = CopyOnWriteArrayList(listOf(listener)),
                            isDownloading = false
                        )
                    )
                } else {
                    Log.d(
                        TAG,
                        "registerFileToUpload: previous count before : ${previousModel.listeners.size}"
                    )
                    previousModel.listeners.add(listener)
                    Log.d(
                        TAG,
                        "registerFileToUpload: previous count after : ${previousModel.listeners.size}"
                    )
                }

                // Only a joining listener can get this. For example, an entry already at 40% posts
                // onProgress(40) to the new listener before the next progress event. A new entry
                // has no previous model, so the value is 0 and nothing is posted.
                if ((previousModel?.progressPercent ?: 0) > 0) {
                    uiHandler.post {
                        listener.onProgress(previousModel?.progressPercent ?: 0)
                    }
                }

                // A new bundle is built for each message. The service's class loader is set on it
                // before sending.
                msg.data = putDownloadFileDataModelToBundle(data = fileDataModel).apply {
                    classLoader = this@DownloadServiceBind.classLoader
                }

                // One message is sent per registration, even when the file is already downloading.
                serviceHandler?.sendMessage(msg)
                return true
            }
            return false
        }

        // Comparison uses equals. Entries left with no listeners stay in the list, and their
        // downloads keep running.
        fun removeListener(listener: ProgressRequestListener<String?>) {
            downloadModels.forEach { model ->
                model.listeners.removeAll { it == listener }
            }
        }

        // Only the first entry with this URL is cleared. Its download continues, with nobody told
        // of the outcome.
        fun removeAllListeners(url: String) {
            val model = downloadModels.find { it.downloadFileDataModel.url == url }

            if (model != null) {
                model.listeners = CopyOnWriteArrayList()
            }
        }

        // Returns false when no entry has this URL. After a request ends its entry is removed, so
        // a finished download also reads false.
        fun checkIsDownloading(url: String): Boolean {
            return downloadModels.find { it.downloadFileDataModel.url == url }?.isDownloading
                ?: return false
        }

        // Only the first entry with this URL is cancelled and removed. Its listeners get no final
        // callback, and no database row is changed.
        fun cancelDownload(url: String) {
            downloadModels.find { it.downloadFileDataModel.url == url }?.let {
                it.cancel()
                downloadModels.remove(it)
            }
        }
    }

    /**
     * Every client receives the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Passed where a Context is needed, to the database and to the API client.
     */
    private val context: DownloadServiceBind
        get() = this

    /**
     * Android calls this once all clients have unbound. Stopping happens only when no entry is
     * waiting or downloading; otherwise the service keeps running. The super call returns false,
     * so onRebind is not used.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (downloadModels.isEmpty()) {
            stopSelf()
        }
        return super.onUnbind(intent)
    }

    companion object {
        /**
         * Each key is prefixed with the class's qualified name, which keeps it apart from keys
         * other classes put in a bundle.
         */
        private val INTENT_KEY__DOWNLOAD_URL =
            "${DownloadServiceBind::class.qualifiedName}_INTENT_KEY__UPLOAD_URL"
        private val INTENT_KEY__DIRECTORY_PATH =
            "${DownloadServiceBind::class.qualifiedName}_INTENT_KEY__DIRECTORY_PATH"
        private val INTENT_KEY__FILENAME_WITHOUT_EXTENSION =
            "${DownloadServiceBind::class.qualifiedName}_INTENT_KEY__FILENAME_WITHOUT_EXTENSION"
        private val INTENT_KEY__FILE_EXTENSION =
            "${DownloadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_EXTENSION"
        private val INTENT_KEY__FILE_HASH =
            "${DownloadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_HASH"
        private val INTENT_KEY__FILE_SIZE =
            "${DownloadServiceBind::class.qualifiedName}_INTENT_KEY__FILE_SIZE"

        fun getIntent(context: Context): Intent {
            return Intent(context, DownloadServiceBind::class.java)
        }

        /**
         * A started service outlives its bindings until stop or stopSelf.
         */
        fun start(context: Context): ComponentName? {
            return context.startService(getIntent(context))
        }

        /**
         * A service stopped while still bound is destroyed only after its clients unbind.
         */
        fun stop(context: Context): Boolean {
            return context.stopService(getIntent(context))
        }

        /**
         * Ties the started state to a lifecycle: start on create, stop on destroy. The observer
         * removes itself so it fires only once.
         */
        fun startStopWithLifecycle(context: Context, lifecycle: Lifecycle) {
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

        fun bind(context: Context, connection: ServiceConnection): Boolean {
            // BIND_AUTO_CREATE creates the service if it is not already running.
            return context.bindService(getIntent(context), connection, Context.BIND_AUTO_CREATE)
        }

        /**
         * Binds on the lifecycle's create and unbinds on its destroy. onBinderChanged receives the
         * binder on connect and null on disconnect, so callers must drop their reference when it
         * is null.
         */
        fun bindUnbindWithLifecycle(
            context: Context,
            lifecycle: Lifecycle,
            onBinderChanged: (binder: DownloadBinder?) -> Unit
        ) {
            var downloadBinder: DownloadBinder? = null

            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // The cast works only when the service runs in the caller's process, where the
                    // binder is handed over directly.
                    downloadBinder = service as DownloadBinder
                    onBinderChanged(downloadBinder)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    downloadBinder = null

                    onBinderChanged(downloadBinder)
                }
            }

            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    bind(context, connection)
                    Log.d("LIFECYCLE", "onCreate")
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Unbinding can lead to onUnbind, which stops the service when no entries
                    // remain.
                    context.unbindService(connection)

                    lifecycle.removeObserver(this)
                    Log.d("LIFECYCLE", "onDestroy")
                }

            })
        }
    }
}
