/*
 * Shows one user's chat screen. It loads the message list from the server, polls it again every
 * few seconds, and lets the user send text, picked files and recorded audio. Three bound services
 * hand over binders, and each arrival rebuilds the list adapter with whatever binders exist so
 * far, carrying the shown list across. Between onResume and onPause a fixed-rate timer calls
 * getAllChatMessages off the main thread, and that method posts all view work back through
 * uiHandler. Sending text stops the timer so that a poll cannot overwrite the local SENDING row,
 * and every reply to the send restarts polling.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.tougee.recorderview.AudioRecordView

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentChatBinding
import ir.eldeza.iranaservice.repairman.utils.Constants
import ir.eldeza.iranaservice.repairman.utils.FileChooserManager
import ir.eldeza.iranaservice.repairman.utils.FileManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind
import ir.eldeza.iranaservice.repairman.utils.db.Database
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.loadIcon
import ir.eldeza.iranaservice.repairman.utils.loadImage
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.SendChatMessageResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.ChatRetrofitService
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.toast
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesDao
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesEntity
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRepeatingRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAllChatMessagesResponseModel

import java.io.File
import java.io.IOException
import java.util.Timer

import kotlin.concurrent.fixedRateTimer

import retrofit2.Call

class ChatFragment : TaggedFragment() {
    companion object {
        /**
         * Key under which newInstance stores the user id that onCreate reads back.
         */
        private const val ARG_CURRENT_USER_ID = "arg_current_user_id"

        @JvmStatic
        fun newInstance(currentUserId: Int) =
            ChatFragment().apply { arguments = Bundle().apply { putInt(ARG_CURRENT_USER_ID, currentUserId) } }
    }

    private var _binding: FragmentChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws outside that window.
     * Callbacks that can outlive the view therefore use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    private var uploadBinder: UploadServiceBind.UploadBinder? = null
    private var downloadBinder: DownloadServiceBind.DownloadBinder? = null
    private var audioPlayerBinder: AudioPlayerServiceBind.AudioPlayerBinder? = null
    lateinit var adapter: ChatRecyclerViewAdapter
    /**
     * Placeholder row appended at the end of every fetched list; because it is always there, a
     * list size below 2 means there are no real messages.
     */
    lateinit var fakeFirstItem: ChatRecyclerViewItemModel

    private lateinit var mediaRecorder: MediaRecorder
    private lateinit var audioRecordFile: File
    private var isRecording = false

    private lateinit var uploadingFilesDao: UploadingFilesDao
    var currentUserId = -1
    var updateChatTimer: Timer? = null
    private val updateChatTimerInterval = 5000L  // get messages on each 5 seconds.
    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Set by initTimer and cleared by cancelTimer; while it is false, fetched lists are not
     * submitted and polling is not restarted, so a pending local message stays on screen.
     */
    var showNewMessagesArrived = true

    /**
     * Refreshed by the database observer with the uploads whose uploadCompleted is false; each
     * fetch adds these as rows, so unfinished uploads survive a list refresh.
     */
    var uploadingData: List<UploadingFilesEntity> = listOf()
    private val sendingMessagesItemIds = mutableListOf<Long>()

    //region Standard Methods and Classes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so only an explicit -1 triggers the
        // exception; with no arguments at all, currentUserId stays -1 and nothing throws.
        arguments?.let {
            currentUserId = it.getInt(ARG_CURRENT_USER_ID)

            if (currentUserId == -1) {
                throw IllegalStateException("You can't use this fragment this way.")
            }
        }

        // Each of the three binder callbacks rebuilds the adapter with the binders known at that
        // moment, so the adapter can first exist with some binders still null and be replaced as
        // the rest connect.
        UploadServiceBind.bindUnbindWithLifecycle(
            context = requireContext(),
            lifecycle = lifecycle
        ) { binder ->
            uploadBinder = binder
            initAdapter(uploadBinder, downloadBinder, audioPlayerBinder)
        }

        DownloadServiceBind.bindUnbindWithLifecycle(
            context = requireContext(),
            lifecycle = lifecycle
        ) { binder ->
            downloadBinder = binder
            initAdapter(uploadBinder, downloadBinder, audioPlayerBinder)
        }

        AudioPlayerServiceBind.bindUnbindWithLifecycle(
            context = requireContext(),
            lifecycle = lifecycle
        ) { binder ->
            audioPlayerBinder = binder
            initAdapter(uploadBinder, downloadBinder, audioPlayerBinder)
        }

        uploadingFilesDao = Database.invoke(requireContext()).uploadingFilesDao

        // Observed with the fragment, not its view, as lifecycle owner.
        uploadingFilesDao.getAllLiveData().observe(this) { data ->
            uploadingData = data.filter { !it.uploadCompleted }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getDumpData is asked for one item and the first one is taken; this must run before
        // getAllChatMessages, whose reply appends it.
        fakeFirstItem = ChatRecyclerViewItemModel.IndividualMe.getDumpData(requireContext(), 1)[0]
        initViews()
        // A view made again for this fragment gets the adapter that the services built.
        if (::adapter.isInitialized) binding.rvMessages.adapter = adapter
        initAudioRecorder()
        // Only this first load shows the loading dialog; timer polls pass false.
        getAllChatMessages(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stopped here too, because polls reach the view through _binding and the adapter.
        cancelTimer()
        audioPlayerBinder?.unregisterAllAudio()
    }
    //endregion

    //region Overrides
    override fun onResume() {
        super.onResume()
        // Polling follows the visible lifetime of the fragment: it starts here and stops in
        // onPause.
        initTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }
    //endregion

    //region Inits
    private fun initViews() {
        binding.apply {
            toolbar.setNavigationOnClickListener { finishFragment() }
            imgChatBackground.loadImage(R.drawable.img_chat_background_unsplash)
            imgSend.setOnClickListener {
                // Trimmed, so a message made only of spaces counts as empty and is rejected.
                edtNewChatText.text.toString().trim().let {
                    if (it.isEmpty()) {
                        toast(R.string.fragment_chat__error__empty_message)
                    } else {
                        sendNewChatMessage(it)
                        edtNewChatText.setText("")
                        tvEmptyChat.gone()
                    }
                }
            }
            imgProfileImage.loadIcon(R.drawable.ic_device_message)
            tvUserName.setText(R.string.fragment_chat__title)
            edtNewChatText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text shows the attachment button and the recorder and hides send, and
                    // any text does the reverse. For example, typing "a" hides crdAttachment, so
                    // audioRecordView hides with it and crdSend appears.
                    crdAttachment.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                    audioRecordView.visibility = if (crdAttachment.isVisible) View.VISIBLE else View.GONE
                    crdSend.visibility = if (crdAttachment.isVisible) View.GONE else View.VISIBLE
                }
            })

            // Setting the text runs afterTextChanged once, which puts the buttons into their
            // empty-text state from the start.
            edtNewChatText.setText("")

            crdAttachment.setOnClickListener {
                FileChooserManager.getSingletonInstance()
                    .setMimeTypes(arrayOf("*/*"))
                    .setFileChooserListener(object : FileChooserManager.FileChooserListener {
                        override fun onSelectedFileChanged(uri: Uri) {
                            sendNewChatFile(uri)
                        }

                        override fun onSelectFileFailure() {
                            toast(R.string.text_cant_get_data)
                        }

                    })
                    .request()
            }
        }
    }

    private fun initAdapter(
        uploadBinder: UploadServiceBind.UploadBinder?,
        downloadBinder: DownloadServiceBind.DownloadBinder?,
        audioPlayerBinder: AudioPlayerServiceBind.AudioPlayerBinder?
    ) {
        // The list shown so far is carried over to the new adapter.
        val currentList = if (::adapter.isInitialized) adapter.currentList else emptyList()
        adapter = ChatRecyclerViewAdapter(uploadBinder, downloadBinder, audioPlayerBinder)
        adapter.submitList(currentList)
        _binding?.rvMessages?.adapter = adapter

        // Registered on each new adapter, since the old one is dropped.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // Removal is the only change watched; when only the placeholder is left (itemCount
                // 1), the empty-chat text shows.
                _binding?.tvEmptyChat?.visibility =
                    if (adapter.itemCount < 2) View.VISIBLE else View.GONE
            }
        })
    }

    fun initTimer() {
        showNewMessagesArrived = true
        // A timer still running is stopped first, so only one thread polls.
        updateChatTimer?.cancel()
        // initialDelay equals the period, so the first poll comes 5 seconds after start, and the
        // block runs on the timer's own thread.
        updateChatTimer = fixedRateTimer(name = "${this::class.simpleName}_updateChatTimer", initialDelay = updateChatTimerInterval, period = updateChatTimerInterval) {
            getAllChatMessages(false)
        }
    }

    private fun cancelTimer() {
        // Cleared even when no timer exists, so a response already in flight neither submits its
        // list nor restarts polling.
        showNewMessagesArrived = false
        updateChatTimer?.let {
            it.cancel()
            updateChatTimer = null
        }
    }

    private fun initAudioRecorder() {
        binding.audioRecordView.apply {
            setActivity(requireActivity())
            setCallback(object : AudioRecordView.Callback {
                // Recording is always allowed to start.
                override fun isReady(): Boolean = true

                override fun onRecordStart() {
                    try {
                        // The source and output format are set before the encoder, and the output
                        // file before prepare and start, following the state order MediaRecorder
                        // requires.
                        mediaRecorder = MediaRecorder(requireContext()).apply {
                            setAudioSource(MediaRecorder.AudioSource.MIC)
                            setAudioSamplingRate(44100)
                            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)
                        }

                        // A fresh app file with the .m4a suffix receives the recording; on success
                        // its file Uri goes to sendNewChatFile.
                        audioRecordFile = FileManager.getNewAppFile(requireContext(), ".m4a")

                        mediaRecorder.apply {
                            setOutputFile(audioRecordFile)
                            prepare()
                            start()
                        }
                        // Set only after start succeeds, so end and cancel skip stopping a
                        // recorder that never started.
                        isRecording = true
                    } catch (e: IOException) {
                        // The recorder is released; end and cancel then have nothing to stop.
                        if (::mediaRecorder.isInitialized) mediaRecorder.release()
                        toast(R.string.text_cant_record_audio)
                    }
                }

                override fun onRecordEnd() {
                    if (!isRecording) return
                    isRecording = false
                    mediaRecorder.apply {
                        stop()
                        reset()
                        release()
                    }
                    sendNewChatFile(audioRecordFile.toUri())
                }

                override fun onRecordCancel() {
                    if (!isRecording) return
                    isRecording = false
                    mediaRecorder.apply {
                        stop()
                        reset()
                        release()
                    }

                    // A cancelled recording is removed from storage and never sent.
                    if (audioRecordFile.exists()) audioRecordFile.delete()
                }

            })
            // Int.MAX_VALUE seconds leaves recording without any practical time limit.
            setTimeoutSeconds(Int.MAX_VALUE)
        }
    }
    //endregion

    fun getAllChatMessages(showLoading: Boolean) {
        // Posted to the main thread, because timer calls arrive from another thread.
        if (showLoading) uiHandler.post { sweetAlert?.showLoading() }

        // Besides the callbacks, the listener gets one lambda that repeats this request with the
        // same showLoading flag and another that closes the fragment.
        ChatRetrofitService.getAllChatMessages(object : FragmentRepeatingRequestListener<GetAllChatMessagesResponseModel>(this,
                { getAllChatMessages(showLoading) },
                { finishFragment() }
            ) {
            override fun onResponse(body: GetAllChatMessagesResponseModel) {
                uiHandler.post {
                    sweetAlert?.dismiss()

                    // Skipped when the view is gone, since the reply can arrive after
                    // onDestroyView.
                    _binding?.let {
                        val messages = body.getMessagesInViewHolderModels(requireContext())
                        messages.addAll(uploadingData.map { file -> file.convertToViewHolderModel(currentUserId) })
                        // Sorted oldest first, then reversed so the newest row comes first, with
                        // the placeholder always last. For example, times 10, 30, 20 become 30,
                        // 20, 10 and then the placeholder.
                        messages.sortBy { model -> model.messageModel.createdAt }
                        messages.reverse()
                        messages.add(fakeFirstItem)
                        it.tvEmptyChat.isVisible = messages.size < 2

                        // Holding back while showNewMessagesArrived is false keeps a SENDING row
                        // added by sendNewChatMessage from being replaced by a list that lacks it.
                        if (showNewMessagesArrived) adapter.submitList(messages)

                        // Starts polling after the first load if it is not running yet; a timer
                        // cancelled while this request ran (paused or sending) stays off.
                        if (updateChatTimer == null && showNewMessagesArrived) initTimer()
                    }
                }
            }

            override fun onServerError(response: DefaultServerResponseModel) {
                // The error is reported only when the status is not "429" and the message lacks
                // "too many attempts" in any letter case. Either sign of rate limiting silences
                // it; for example, status 429 with any message is ignored.
                if (response.status != "429" && response.message?.contains("too many attempts", true) != true)
                    super.onServerError(response)
            }

            override fun onNetworkError(t: Throwable, call: Call<GetAllChatMessagesResponseModel>) {
                // Network errors are reported on the first load or when no timer is running;
                // failed polls are ignored until the next tick.
                if (showLoading || updateChatTimer == null) super.onNetworkError(t, call)
            }
        })
    }

    private fun sendNewChatMessage(text: String) {
        // Polling stops until this send ends; each outcome below calls initTimer, which also sets
        // showNewMessagesArrived again.
        cancelTimer()
        // ITEM_NO_ID and an id-less model mark a local, unsent item until the server reply replaces it.
        val newMessageViewItemModel = ChatRecyclerViewItemModel.IndividualMe(
            ChatRecyclerViewItemModel.ITEM_NO_ID,
            ChatMessageModel.createWithoutId(
                text = text,
                fileUri = null,
                senderUserId = currentUserId,
                createdAt = Utils.getCurrentTimestamp(Constants.SERVER_ZONE_ID)
            ),
            sendingStatus = ChatMessageModel.Statuses.SENDING
        )
        val newMessageItemId = adapter.addItem(newMessageViewItemModel)
        // The id returned by addItem is held while the request is pending and dropped on success.
        sendingMessagesItemIds.add(newMessageItemId)

        ChatRetrofitService.sendChatMessage(
            text = text,
            requestListener = object : RequestListener<SendChatMessageResponseModel> {
                override fun onResponse(body: SendChatMessageResponseModel) {
                    sendingMessagesItemIds.remove(newMessageItemId)
                    val newMessageModel = body.newMessageModel
                    // The local row is replaced by a copy that carries the server's message and no
                    // sending status, so it shows as sent.
                    adapter.changeItem(newMessageViewItemModel.copy(messageModel = newMessageModel, sendingStatus = null))
                    initTimer()
                }

                override fun onServerError(response: DefaultServerResponseModel) {
                    // A copy, as on success: the list's own item unchanged lets the diff see the new status.
                    adapter.changeItem(newMessageViewItemModel.copy(sendingStatus = ChatMessageModel.Statuses.FAILED))
                    initTimer()
                }

                override fun onNetworkError(t: Throwable, call: Call<SendChatMessageResponseModel>) {
                    adapter.changeItem(newMessageViewItemModel.copy(sendingStatus = ChatMessageModel.Statuses.FAILED))
                    initTimer()
                }

            }
        )
    }

    fun sendNewChatFile(file: Uri) {
        val localFile = if (file.scheme == "file") {
            file.toString()
        } else {
            val info = FileManager.getFileInfo(requireContext(), file)
            // Without an extension for its type, the name's own extension is kept.
            val newAppFile = FileManager.getNewAppFile(requireContext(), info.extension ?: info.fileName.substringAfterLast('.', ""))
            FileManager.copyUriToFile(requireContext().contentResolver, file, newAppFile)
            newAppFile.toUri().toString()
        }

        val newMessageViewItemModel = ChatRecyclerViewItemModel.IndividualMe(
            ChatRecyclerViewItemModel.ITEM_NO_ID,
            ChatMessageModel.createWithoutId(
                text = "",
                fileUri = localFile,
                senderUserId = currentUserId,
                createdAt = Utils.getCurrentTimestamp(Constants.SERVER_ZONE_ID)
            ),
            sendingStatus = ChatMessageModel.Statuses.SENDING
        )
        // Only a local row marked SENDING is added here; this method makes no request.
        adapter.addItem(newMessageViewItemModel)
    }
}
