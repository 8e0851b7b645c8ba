/*
 * Binds chat message rows in a RecyclerView, with one holder for the current user's messages and
 * one for other people's, each showing text, a timestamp and either an audio player or a file
 * card. Audio rows rejoin a track that the shared audio binder is already playing, and send play,
 * pause and seek to it. File rows look in the local download and upload tables and either open a
 * file still on disk or offer a download; the sender's holder also hashes and uploads a local file
 * that is waiting to be sent. Progress and player updates reach the views through listener objects
 * registered with the download, upload and audio binders, and the holder keeps the current ones in
 * fields so a cancel or removal can detach them before stopping the work. Both holders share the
 * long-press removal path, which stops the message's audio before asking the server to delete it.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemAudioBinding
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemFileBinding
import ir.eldeza.iranaservice.repairman.databinding.RowChatItemIndividualMeBinding
import ir.eldeza.iranaservice.repairman.databinding.RowChatItemIndividualOtherPeopleBinding
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.Dialogs
import ir.eldeza.iranaservice.repairman.utils.MD5
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind
import ir.eldeza.iranaservice.repairman.utils.db.Database
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.ChatRetrofitService
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind
import ir.eldeza.iranaservice.repairman.utils.disable
import ir.eldeza.iranaservice.repairman.utils.enable
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.loadIcon
import ir.eldeza.iranaservice.repairman.utils.loadCancel
import ir.eldeza.iranaservice.repairman.utils.setProgressOrIndeterminate
import ir.eldeza.iranaservice.repairman.utils.toast
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.getColorCompat
import ir.eldeza.iranaservice.repairman.utils.dpToPx
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody

/**
 * Base holder that carries the service binders and the adapter every row needs. Any binder may be
 * null, and each use is guarded with ?., so a missing service skips that feature; on a play tap it
 * shows a toast instead.
 */
sealed class ChatRecyclerViewViewHolder(
    binding: ViewBinding,
    protected val downloadBinder: DownloadServiceBind.DownloadBinder?,
    protected val audioPlayerBinder: AudioPlayerServiceBind.AudioPlayerBinder?,
    internal val adapter: ChatRecyclerViewAdapter
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listener last registered with the audio binder for this row. It is set when playback is
     * joined or started, and cleared in removeMessage after the audio is unregistered.
     */
    var audioPlayerListener: AudioPlayerServiceBind.AudioPlaybackListener? = null
    /**
     * Whether this row believes a download is running. handleClick overwrites it from the download
     * binder before acting, so a stale value left over from recycling does not decide a cancel.
     */
    var isDownloading = false
    /**
     * Current download listener, kept so handleClick can detach it from the binder before
     * cancelling.
     */
    var downloadListener: ProgressRequestListener<String?>? = null

    /**
     * Row for a message shown as the user's own. Unlike the other holder, it shows a sending
     * status and can upload a local file.
     */
    class IndividualMeViewHolder(
        val binding: RowChatItemIndividualMeBinding,
        private val uploadBinder: UploadServiceBind.UploadBinder?,
        downloadBinder: DownloadServiceBind.DownloadBinder?,
        adapter: ChatRecyclerViewAdapter,
        audioPlayerBinder: AudioPlayerServiceBind.AudioPlayerBinder?
    ) : ChatRecyclerViewViewHolder(binding, downloadBinder, audioPlayerBinder, adapter) {

        /**
         * Log tag, used when a local file cannot be hashed.
         */
        internal val TAG = javaClass.simpleName

        /**
         * True only while registerFileToUpload has accepted this row's file. The cancel click
         * reads it to choose between cancelling and doing nothing.
         */
        var isUploading = false
        /**
         * Listener given to the upload binder; the cancel click removes it before cancelling.
         */
        var uploadListener: ProgressRequestListener<ResponseBody>? = null

        /**
         * Both DAOs are built in property initializers that read context. This works because
         * context is a getter over the constructor-supplied binding, not a field that is
         * initialized later in the class.
         */
        private val uploadingFilesDao = Database(context).uploadingFilesDao
        private val downloadingFilesDao = Database(context).downloadingFilesDao

        /**
         * Fills the row from scratch on every call, because a recycled holder may still show
         * another message's views or listeners. It returns early once a file reaches a final
         * state: a hash failure, or a file that can already be opened.
         */
        fun bind(model: ChatRecyclerViewItemModel.IndividualMe) {

            val messageModel = model.messageModel

            binding.root.setOnLongClickListener {
                // A long-press is ignored while the message is still sending or has failed, but
                // the event is consumed either way by returning true.
                if (model.sendingStatus != ChatMessageModel.Statuses.SENDING
                    && model.sendingStatus != ChatMessageModel.Statuses.FAILED
                ) {
                    showMessageOptions(messageModel)
                }
                true
            }

            // show text
            binding.tvText.text = messageModel.text
            // Blank or null text hides the text view, so a message with only a file or audio shows
            // no empty text line.
            binding.tvText.isVisible = !messageModel.text.isNullOrBlank()

            // createdAt
            binding.tvTimestamp.text = messageModel.createdAtInJalali

            // showSendingStatus
            binding.tvSendingStatus.isVisible = model.sendingStatus?.text?.isNotEmpty() ?: false
            // The status view is visible only when the status is non-null and its text is
            // non-empty; a null status leaves it hidden with null text.
            binding.tvSendingStatus.text = model.sendingStatus?.text

            // Both attachment layouts are hidden first so a recycled row never keeps the previous
            // message's card. Exactly one is shown again below, or neither for a text-only
            // message.
            binding.layoutChatFile.root.gone()
            binding.layoutChatItemAudio.root.gone()

            // Audio gets the player only when it is not a local file. A local audio that is still
            // waiting to be sent falls through to the file branch.
            if (messageModel.haveAudio(context) && !messageModel.isLocalFile) {
                binding.layoutChatItemAudio.apply {
                    root.visible()
                    // Reset the player to an idle state before any rejoin, so a recycled row shows
                    // no duration, position or pause icon from another track.
                    tvDuration.text = ""
                    tvCurrentPosition.text = ""
                    imgPlayPause.loadIcon(R.drawable.ic_play)
                    seek.progress = 0

                    // updates this item's player views
                    val audioListener = lazy(IndividualMeAudioListenerFactory(this))
                    // The listener is created lazily, on the first read of audioListener.value.
                    // Rows whose audio is neither playing nor tapped never build one, and once
                    // built the same instance is reused for the rejoin and every later tap. The
                    // URI is assumed non-null for audio messages.
                    val audioUri = messageModel.fileUri!!

                    audioPlayerBinder?.apply {
                        // If the binder is already playing this URI, the row joins it by passing
                        // false, instead of the true that the tap path passes to start playback.
                        if (checkIsPlaying(audioUri)) {
                            // add this item to subscribers list
                            registerAudioToPlay(audioUri, false, audioListener.value)
                            audioPlayerListener = audioListener.value
                        }
                    }

                   // A tap toggles play/pause when this URI is the one playing; otherwise it
                   // registers the URI with true so the binder starts it. With no binder bound,
                   // the elvis branch only shows a toast.
                   playPause.setOnClickListener {
                        audioPlayerBinder?.apply {
                            if (checkIsPlaying(audioUri)) {
                                // toggle the status
                                togglePlayPause(audioUri)
                            } else {
                                // play is handled by binder.
                                registerAudioToPlay(audioUri, true, audioListener.value)
                                audioPlayerListener = audioListener.value
                            }
                        } ?: context.toast(R.string.text_cant_play_audio)
                    }

                    seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        // Only the release of the thumb matters. Dragging does not move playback
                        // until onStopTrackingTouch runs.
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {

                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        // The seek is applied only when this row's URI is the one the binder is
                        // playing. The bar's progress goes to seek and, as milliseconds, to the
                        // position label. Any exception is swallowed, so a failed seek leaves the
                        // thumb where the user released it.
                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            try {
                                audioPlayerBinder?.apply {
                                        if (getPlayingAudioUri() == audioUri) {
                                            seek(audioUri, seekBar.progress)
                                            tvCurrentPosition.text =
                                                Converter.convertMillisecondToNormalTimeFormat(seekBar.progress.toLong())
                                        }
                                    }
                            } catch (ignore: Exception) { }
                        }

                    })
                }
            } else {
                // Only messages that carry a file get the card; the rest end with both attachment
                // layouts hidden.
                if (messageModel.haveFile) {
                    binding.layoutChatFile.apply {
                        root.visible()
                        tvTitle.text = messageModel.getFileMimeTypeString(context)
                        // A shared reference because, for local files, it is replaced by the real
                        // size read from disk, and the upload listener updates it.
                        val fileSizeInHumanReadable = Ref.ObjectRef<String>()
                        fileSizeInHumanReadable.element = messageModel.humanReadableSizeAndExtension
                        tvDescription.text = fileSizeInHumanReadable.element

                        // A local file means this message has not been uploaded yet, so binding
                        // the row registers its upload with the upload binder.
                        if (messageModel.isLocalFile) {

                            // a local file waiting to be sent: show the upload UI and upload it

                            imgIcon.loadIcon(R.drawable.ic_document_upload)
                            // The description shows the start-uploading text. The measured size
                            // computed below goes only into the shared reference.
                            tvDescription.text =
                                context.getString(R.string.text_start_uploading)

                            val fileUriString = messageModel.fileUriString!!
                            val fileUri = Uri.parse(fileUriString)

                            // Only the URI's path is used, so the string must name a file on disk;
                            // a URI with no path throws here, as does a null fileUriString above.
                            val file = File(fileUri.path!!)

                            val sharableUri =
                                Converter.convertFileToSharableUri(context, file)

                            // File.length() returns 0 for a missing file, so a vanished file gives
                            // size 0 here rather than an error.
                            val fileSize = file.length()

                            // file size in human-readable format
                            fileSizeInHumanReadable.element = Converter.convertBytesToHumanReadable(fileSize)

                            // MD5 hash of the file, sent along with the upload
                            val fileHash = MD5.calculateMD5(sharableUri, context)
                            // Without a hash, no upload is registered. The icon's click is cleared
                            // and return leaves bind, so the row keeps the start-uploading text
                            // with no action.
                            if (fileHash == null) {
                                crdIcon.setOnClickListener(null)
                                Log.d(TAG, "handleMessage: Can't make MD5 hash of file. Try to pass a accessible file Uri again. ignore ❌❌❌❌❌❌")
                                return
                            } else {
                                // Form fields for the upload. The same map, filtered of null
                                // values, is later the key for finding the stored upload record.
                                val params = hashMapOf<String, Any?>(
                                    "text" to "",
                                    "hash" to fileHash,
                                    "size" to fileSize
                                )

                                // The listener is built with the file, this holder, the shared
                                // size reference, the file card and the item model. The !! below
                                // relies on this assignment.
                                uploadListener = IndividualMeUploadListener(
                                    file,
                                    this@IndividualMeViewHolder,
                                    fileSizeInHumanReadable,
                                    this,
                                    model
                                )
                                // Switch the card to its uploading look: a cancel icon and a
                                // visible progress view, reset to 0 and then given -1 before any
                                // progress arrives.
                                imgIcon.loadCancel()
                                progressCircular.visible()
                                progressCircular.setProgressOrIndeterminate(0, false)
                                progressCircular.setProgressOrIndeterminate(-1)
                                // A null binder or a refused registration both leave isUploading
                                // false, which turns the cancel click below into a no-op that only
                                // re-enables the icon.
                                isUploading = uploadBinder?.registerFileToUpload(
                                    "messages",
                                    sharableUri,
                                    "file",
                                    fileUriString,
                                    params,
                                    fileHash,
                                    fileSize,
                                    uploadListener!!
                                ) == true

                                // cancels the running upload and removes the item
                                crdIcon.setOnClickListener {
                                    // The icon is disabled during the cancel so a second tap
                                    // cannot run it twice; both branches enable it again.
                                    it.disable()
                                    if (isUploading) {
                                        isUploading = false
                                        // The listener is detached before cancelUpload, so the
                                        // cancelled upload no longer reports into this row, which
                                        // is about to be removed.
                                        uploadListener?.apply {
                                            uploadBinder?.removeListener(this)
                                        }
                                        // Cancellation passes the same arguments as registration,
                                        // in the same order, so it names the same upload.
                                        uploadBinder?.cancelUpload(
                                            "messages",
                                            sharableUri,
                                            "file",
                                            fileUriString,
                                            params,
                                            fileHash,
                                            fileSize
                                        )
                                        // The stored record is found with the same folder, URI,
                                        // field name, non-null params, hash and size, then
                                        // deleted, so no record of the cancelled upload stays in
                                        // the table.
                                        uploadingFilesDao.getByInfo(
                                            "messages",
                                            fileUriString,
                                            "file",
                                            // stored without null values, as the service stores it
                                            params.filter { it.value != null } as Map<String, Any>,
                                            fileHash,
                                            fileSize
                                        )?.apply {
                                            uploadingFilesDao.delete(this)
                                        }
                                        // The unsent message is dropped from the list at the
                                        // holder's current adapter position.
                                        adapter.removeItem(adapterPosition)
                                        it.enable()
                                        return@setOnClickListener
                                    } else {
                                        it.enable()
                                    }
                                }
                            }

                        } else {

                            // A sent file is keyed by its URL string in the download table and by
                            // hash and size in the upload table. A missing hash or size falls back
                            // to the defaults for that lookup.
                            val fileUriString = messageModel.fileUriString!!

                            val fileDownload =
                                downloadingFilesDao.getByUrl(fileUriString)

                            val fileUpload = uploadingFilesDao.getByHashAndSize(
                                messageModel.fileHashMd5 ?: "",
                                messageModel.fileSize ?: 0L
                            )

                            // check if file exists in db
                            // and is downloaded
                            if (fileDownload?.downloadCompleted == true) {

                                // let the user open the file if it is still on disk
                                if (!fileDownload.deleteIfFileNotExistsOnDisk(context)) {

                                    // Reached when the download record is complete and its file is
                                    // still on disk, meaning the check returned false. The icon
                                    // opens that file, and return ends bind, skipping the download
                                    // UI.
                                    imgIcon.loadIcon(R.drawable.ic_paperclip)
                                    crdIcon.setOnClickListener {
                                        Utils.openFileWithDefaultApp(
                                            context,
                                            File(fileDownload.filePathOnDisk!!)
                                        )
                                    }

                                    return
                                }

                                // the file is gone from disk, a new download is needed. continue
                            } else {
                                // The upload table is checked only when no completed download
                                // exists. A completed download whose file was deleted goes
                                // straight to the download UI without looking for an uploaded
                                // copy.
                                if (fileUpload != null) {
                                    // let the user open the uploaded file if it is still on disk
                                    if (!fileUpload.deleteIfFileNotExistsOnDisk(context)) {

                                        // An uploaded copy still on disk is opened directly
                                        // instead of being downloaded again.
                                        imgIcon.loadIcon(R.drawable.ic_paperclip)
                                        crdIcon.setOnClickListener {
                                            Utils.openFileWithDefaultApp(context, fileUpload.getFile())
                                        }

                                        return
                                    }
                                }
                            }

                            // show download and wait

                            imgIcon.loadIcon(R.drawable.ic_document_download)

                            // Progress is hidden and reset so the card shows an idle download
                            // button until a tap, or until a running download is rejoined below.
                            progressCircular.gone()
                            progressCircular.setProgressOrIndeterminate(0, false)

                            // Set before the rejoin check, so a download that is already running
                            // can still be cancelled through this same listener.
                            crdIcon.setOnClickListener(
                                IndividualMeClickListener(
                                    this@IndividualMeViewHolder,
                                    fileUriString,
                                    this,
                                    binding,
                                    messageModel,
                                    model
                                )
                            )

                            // reattach to a download that is already running
                            if (downloadBinder?.checkIsDownloading(fileUriString) == true) {

                                // The icon is disabled while the listener is swapped, so a tap
                                // cannot land between the checkIsDownloading check and the new
                                // registration.
                                crdIcon.disable()
                                imgIcon.loadCancel()

                                tvDescription.text =
                                    context.getString(R.string.text_start_downloading)

                                // A fresh listener for this row's views, with a missing file size
                                // passed as 0.
                                downloadListener = IndividualMeDownloadListener(
                                    messageModel.fileSize ?: 0L,
                                    this@IndividualMeViewHolder,
                                    this@apply,
                                    model
                                )

                                // Registering the same URL again attaches the new listener to the
                                // running download. The file goes to the external cache dir under
                                // the message's name and extension, and the !! on each throws if
                                // any is null.
                                isDownloading = downloadBinder?.registerFileToDownload(
                                    fileUriString,
                                    context.externalCacheDir!!,
                                    messageModel.fileNameWithoutExtension!!,
                                    messageModel.fileExtension!!,
                                    downloadListener!!
                                ) == true

                                crdIcon.enable()
                            }
                        }
                    }
                }
            }

        }

        /**
         * Removal is offered only for the user's own messages. The single option is dropped when
         * the message's sender differs from the stored user_id, and an empty list shows no dialog.
         */
        private fun showMessageOptions(model: ChatMessageModel) {
            val removeText = context.getString(R.string.text_remove_message)
            val options = arrayListOf(context.getString(R.string.text_remove_message))
            if (!model.isMe(PreferencesManager.getString(context, "user_id").toInt())) {
                options.remove(removeText)
            }
            if (options.isNotEmpty()) {
                MaterialAlertDialogBuilder(context)
                    .setItems(options.toTypedArray()) { dialog, which ->
                        if (options[which] == removeText) {
                            // Each removal gets a new dialog, which removeMessage shows as loading
                            // while the server request runs.
                            removeMessage(model, Dialogs.newDialog(context))
                        }
                    }
                    .show()
            }
        }

        /**
         * The file icon's click, with the values captured by IndividualMeClickListener: cancels a
         * running download and rebinds the item shortly after, or starts the download.
         */
        fun handleClick(
            path: String,
            fileBinding: LayoutChatItemFileBinding,
            rowBinding: RowChatItemIndividualMeBinding,
            model: ChatMessageModel,
            me: ChatRecyclerViewItemModel.IndividualMe,
            view: View
        ) {
            // The view is disabled for the whole call so a double tap cannot start and cancel in
            // one go; only the start path re-enables it at the end.
            view.disable()

            // The binder's state is trusted over the field, because a recycled holder's flag may
            // belong to an earlier message. With no binder, this counts as not downloading.
            isDownloading = downloadBinder?.checkIsDownloading(path) ?: false

            if (isDownloading) {
                isDownloading = false

                // Detaching first keeps the cancelled download from updating views that are about
                // to be rebound.
                downloadListener?.apply {
                    downloadBinder?.removeListener(this)
                }

                downloadBinder?.cancelDownload(path)

                // rebind the item shortly after cancelling
                view.postDelayed(IndividualMeEnableRunnable(this, me, view), 100)
                // Returning here skips the enable at the end, so the view stays disabled here; the
                // runnable posted 100 ms later, which receives the view, handles what comes next.
                return
            } else {
                fileBinding.apply {
                    // Same starting look as the upload path: a cancel icon, progress reset to 0
                    // and then given -1, and the start-downloading text.
                    imgIcon.loadCancel()

                    progressCircular.visible()
                    progressCircular.setProgressOrIndeterminate(0, false)
                    progressCircular.setProgressOrIndeterminate(-1)

                    tvDescription.text =
                        context.getString(R.string.text_start_downloading)
                }

                // A missing size is passed as 0; the listener keeps this holder, the file card and
                // the item model.
                downloadListener = IndividualMeDownloadListener(
                    model.fileSize ?: 0L,
                    this,
                    fileBinding,
                    me
                )

                // isDownloading ends true only if a binder exists and accepts the registration.
                // The !! on the cache dir, name and extension throw if any of them is null.
                isDownloading = downloadBinder?.registerFileToDownload(
                    path,
                    context.externalCacheDir!!,
                    model.fileNameWithoutExtension!!,
                    model.fileExtension!!,
                    downloadListener!!
                ) == true
            }

            view.enable()
        }

        /**
         * Computed on each access from the row's root view; it has no backing field.
         */
        internal val context: Context
            get() = this.binding.root.context
    }

    /**
     * Row for messages from other users. It has the same text, audio and download handling as the
     * sender's row, but no sending status, no upload, and a fixed left-to-right style for its
     * attachment cards.
     */
    class IndividualOtherPeopleViewHolder(
        val binding: RowChatItemIndividualOtherPeopleBinding,
        downloadBinder: DownloadServiceBind.DownloadBinder?,
        adapter: ChatRecyclerViewAdapter,
        audioPlayerBinder: AudioPlayerServiceBind.AudioPlayerBinder?
    ) : ChatRecyclerViewViewHolder(binding, downloadBinder, audioPlayerBinder, adapter) {

        private val TAG = javaClass.simpleName

        /**
         * Only downloads are tracked here, because this row never uploads.
         */
        private val downloadingFilesDao = Database(context).downloadingFilesDao

        fun bind(model: ChatRecyclerViewItemModel.IndividualOtherPeople) {

            val messageModel = model.messageModel

            // A long-press always calls showMessageOptions here, with no sending-status check;
            // that method still hides removal unless the sender matches the stored user.
            binding.root.setOnLongClickListener {
                showMessageOptions(messageModel)
                true
            }

            // show text
            binding.tvText.text = messageModel.text
            binding.tvText.isVisible = !messageModel.text.isNullOrBlank()

            // createdAt
            binding.tvTimestamp.text = messageModel.createdAtInJalali

            binding.layoutChatFile.root.gone()
            binding.layoutChatItemAudio.root.gone()

            // refresh layouts for audio and file messages
            binding.layoutChatFile.fixFileViews()
            // The style fixes are reapplied on every bind, before either layout is shown; they do
            // not depend on the message.
            binding.layoutChatItemAudio.fixAudioViews()

            // Same audio rule as the sender's row: only non-local audio gets the player.
            if (messageModel.haveAudio(context) && !messageModel.isLocalFile) {
                binding.layoutChatItemAudio.apply {
                    root.visible()
                    tvDuration.text = ""
                    tvCurrentPosition.text = ""
                    imgPlayPause.loadIcon(R.drawable.ic_play)
                    seek.progress = 0

                    // updates this item's player views
                    val audioListener = lazy(AudioPlaybackListenerFactory(this))
                    // Built lazily, as in the sender's row, from AudioPlaybackListenerFactory; the
                    // URI must be non-null.
                    val audioUri = messageModel.fileUri!!

                    audioPlayerBinder?.apply {
                        if (checkIsPlaying(audioUri)) {
                            // add this item to subscribers list
                            registerAudioToPlay(audioUri, false, audioListener.value)
                            audioPlayerListener = audioListener.value
                        }
                    }

                   playPause.setOnClickListener {
                        audioPlayerBinder?.apply {
                            if (checkIsPlaying(audioUri)) {
                                // toggle the status
                                togglePlayPause(audioUri)
                            } else {
                                // play is handled by binder.
                                registerAudioToPlay(audioUri, true, audioListener.value)
                                audioPlayerListener = audioListener.value
                            }
                        } ?: context.toast(R.string.text_cant_play_audio)
                    }

                    seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {

                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            try {
                                audioPlayerBinder?.apply {
                                        if (getPlayingAudioUri() == audioUri) {
                                            seek(audioUri, seekBar.progress)
                                            tvCurrentPosition.text =
                                                Converter.convertMillisecondToNormalTimeFormat(seekBar.progress.toLong())
                                        }
                                    }
                            } catch (ignore: Exception) { }
                        }

                    })
                }
            } else {
                if (messageModel.haveFile) {
                    binding.layoutChatFile.apply {
                        root.visible()
                        tvTitle.text = messageModel.getFileMimeTypeString(context)
                        // Unlike the sender's row, the size text is a plain value; nothing here
                        // measures the file or replaces the text later.
                        val fileSizeInHumanReadable = messageModel.humanReadableSizeAndExtension
                        tvDescription.text = fileSizeInHumanReadable

                        val fileUriString = messageModel.fileUriString!!

                        // Only a completed download whose file is still on disk lets the icon open
                        // the file; every other case falls through to the download UI.
                        val fileDownload =
                            downloadingFilesDao.getByUrl(fileUriString)

                        // check if file exists in db
                        // and is downloaded
                        if (fileDownload?.downloadCompleted == true) {

                            // let the user open the file if it is still on disk
                            if (!fileDownload.deleteIfFileNotExistsOnDisk(context)) {

                                imgIcon.loadIcon(R.drawable.ic_paperclip)
                                crdIcon.setOnClickListener {
                                    Utils.openFileWithDefaultApp(
                                        context,
                                        File(fileDownload.filePathOnDisk!!)
                                    )
                                }

                                return
                            }

                            // the file is gone from disk, a new download is needed. continue
                        }

                        // show download and wait

                        imgIcon.loadIcon(R.drawable.ic_document_download)

                        progressCircular.gone()
                        progressCircular.setProgressOrIndeterminate(0, false)

                        // Set before the rejoin check, so a running download can still be
                        // cancelled through this listener.
                        crdIcon.setOnClickListener(
                            IndividualOtherPeopleClickListener(
                                this@IndividualOtherPeopleViewHolder,
                                fileUriString,
                                this,
                                binding,
                                messageModel,
                                model
                            )
                        )

                        // reattach to a download that is already running
                        if (downloadBinder?.checkIsDownloading(fileUriString) == true) {

                            // Rejoin path as in the sender's row, with DownloadProgressListener as
                            // the listener type and a missing size passed as 0.
                            crdIcon.disable()
                            imgIcon.loadCancel()

                            tvDescription.text =
                                context.getString(R.string.text_start_downloading)

                            downloadListener = DownloadProgressListener(
                                messageModel.fileSize ?: 0L,
                                this@IndividualOtherPeopleViewHolder,
                                this@apply,
                                model
                            )

                            isDownloading = downloadBinder?.registerFileToDownload(
                                fileUriString,
                                context.externalCacheDir!!,
                                messageModel.fileNameWithoutExtension!!,
                                messageModel.fileExtension!!,
                                downloadListener!!
                            ) == true

                            crdIcon.enable()
                        }
                    }
                }
            }

        }

        /**
         * Computed from the row's root view on each access, which lets the DAO initializer above
         * use it.
         */
        internal val context: Context
            get() = this.binding.root.context

        /**
         * Forces the file card into left-to-right layout and text, black text with left gravity,
         * and a flat icon card with a 1 dp gray_30 stroke.
         */
        private fun LayoutChatItemFileBinding.fixFileViews() {
            root.layoutDirection = View.LAYOUT_DIRECTION_LTR
            val textColor = context.getColorCompat(R.color.black)
            tvTitle.setTextColor(textColor)
            tvDescription.setTextColor(textColor)
            tvTitle.textDirection = View.TEXT_DIRECTION_LTR
            tvDescription.textDirection = View.TEXT_DIRECTION_LTR
            tvDescription.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            crdIcon.cardElevation = 0f
            crdIcon.strokeColor = context.getColorCompat(R.color.gray_30)
            crdIcon.strokeWidth = 1.dpToPx
        }

        /**
         * Applies the same left-to-right direction to the audio player. The seek bar's background,
         * indeterminate and progress-background tints share the black_60 list used by the labels,
         * while progress and thumb use black.
         */
        private fun LayoutChatItemAudioBinding.fixAudioViews() {
            root.layoutDirection = View.LAYOUT_DIRECTION_LTR
            val textColor = context.getColorCompat(R.color.black_60)
            tvCurrentPosition.setTextColor(textColor)
            tvDuration.setTextColor(textColor)
            seek.backgroundTintList = ColorStateList.valueOf(textColor)
            seek.indeterminateTintList = seek.backgroundTintList
            seek.progressBackgroundTintList = seek.backgroundTintList
            seek.progressTintList = ColorStateList.valueOf(seek.context.getColorCompat(R.color.black))
            seek.thumbTintList = seek.progressTintList

            // The play button gets the same flat, stroked look as the file card's icon.
            playPause.cardElevation = 0f
            playPause.strokeColor = context.getColorCompat(R.color.gray_30)
            playPause.strokeWidth = 1.dpToPx
        }

        /**
         * Same as the sender's holder: the file icon's click, with the values captured by
         * IndividualOtherPeopleClickListener.
         */
        fun handleClick(
            path: String,
            fileBinding: LayoutChatItemFileBinding,
            rowBinding: RowChatItemIndividualOtherPeopleBinding,
            model: ChatMessageModel,
            people: ChatRecyclerViewItemModel.IndividualOtherPeople,
            view: View
        ) {
            // Mirrors the sender's handleClick step for step; only the listener and runnable types
            // differ.
            view.disable()

            isDownloading = downloadBinder?.checkIsDownloading(path) ?: false

            // The binder's state decides: if it reports this path as downloading, the tap cancels;
            // otherwise it starts a download.
            if (isDownloading) {
                isDownloading = false

                downloadListener?.apply {
                    downloadBinder?.removeListener(this)
                }

                downloadBinder?.cancelDownload(path)

                // rebind the item shortly after cancelling
                view.postDelayed(BindAndEnableRunnable(this, people, view), 100)
                // As in the sender's row, the early return leaves the view disabled and skips the
                // enable at the end.
                return
            } else {
                fileBinding.apply {
                    imgIcon.loadCancel()

                    progressCircular.visible()
                    progressCircular.setProgressOrIndeterminate(0, false)
                    progressCircular.setProgressOrIndeterminate(-1)

                    tvDescription.text =
                        context.getString(R.string.text_start_downloading)
                }

                downloadListener = DownloadProgressListener(
                    model.fileSize ?: 0L,
                    this,
                    fileBinding,
                    people
                )

                isDownloading = downloadBinder?.registerFileToDownload(
                    path,
                    context.externalCacheDir!!,
                    model.fileNameWithoutExtension!!,
                    model.fileExtension!!,
                    downloadListener!!
                ) == true
            }

            view.enable()
        }

        /**
         * Same rule as the sender's row: removal is offered only when the message's sender matches
         * the stored user_id, and no dialog appears otherwise.
         */
        private fun showMessageOptions(model: ChatMessageModel) {
            val removeText = context.getString(R.string.text_remove_message)
            val options = arrayListOf(context.getString(R.string.text_remove_message))
            if (!model.isMe(PreferencesManager.getString(context, "user_id").toInt())) {
                options.remove(removeText)
            }
            if (options.isNotEmpty()) {
                MaterialAlertDialogBuilder(context)
                    .setItems(options.toTypedArray()) { dialog, which ->
                        if (options[which] == removeText) {
                            removeMessage(model, Dialogs.newDialog(context))
                        }
                    }
                    .show()
            }
        }
    }

    //
    //
    // Helper methods:
    //
    //

    internal fun removeMessage(messageModel: ChatMessageModel, sweetAlert: SweetAlertDialog) {
        // stop the message's audio if it is playing
        messageModel.fileUri?.let { fileUri ->
            audioPlayerBinder?.apply {
                // Audio is stopped only when this exact URI is playing, and clearing the listener
                // means this row no longer tracks it. A message without a URI skips this step.
                if (checkIsPlaying(fileUri)) {
                    unregisterAudio(fileUri)
                    audioPlayerListener = null
                }
            }
        }

        // The listener removes the item on success; errors offer a retry that calls removeMessage
        // again with the same dialog.
        sweetAlert.showLoading()
        // The listener and the action both receive this holder, the model and the same dialog, so
        // one dialog carries the request from loading to its result.
        ChatRetrofitService.removeChatMessage(
            messageModel.id,
            RemoveMessageListener(
                sweetAlert,
                this,
                messageModel,
                RemoveMessageAction(this, messageModel, sweetAlert)
            )
        )
    }
}
