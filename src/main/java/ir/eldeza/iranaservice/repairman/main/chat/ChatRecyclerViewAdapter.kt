/*
 * Shows chat messages in two row layouts, one for the current user's messages and one for other
 * people's, chosen by the item's subtype. getItemViewType returns the layout resource id itself,
 * and onCreateViewHolder maps that id back to the matching binding and holder. Holders receive the
 * optional upload, download and audio binders plus the adapter, and onViewRecycled detaches
 * whatever listeners a holder registered on them. Row ids come from the message's id, or a random
 * negative id for a message that has none. addItem inserts at the top and returns that id, which
 * changeItem later uses to find the row once the message is updated.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.RowChatItemIndividualMeBinding
import ir.eldeza.iranaservice.repairman.databinding.RowChatItemIndividualOtherPeopleBinding
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadServiceBind
import ir.eldeza.iranaservice.repairman.utils.recyclerview.AsyncListAdapter
import ir.eldeza.iranaservice.repairman.utils.recyclerview.addToList
import ir.eldeza.iranaservice.repairman.utils.recyclerview.changeInList
import ir.eldeza.iranaservice.repairman.utils.recyclerview.clearList
import ir.eldeza.iranaservice.repairman.utils.recyclerview.removeFromList
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadServiceBind
import kotlin.random.Random

class ChatRecyclerViewAdapter(
    private val uploadServiceBinder: UploadServiceBind.UploadBinder?,
    private val downloadServiceBinder: DownloadServiceBind.DownloadBinder?,
    private val audioPlayerBinder: AudioPlayerServiceBind.AudioPlayerBinder?
) : AsyncListAdapter<ChatRecyclerViewItemModel, ChatRecyclerViewViewHolder>(DiffCallback()) {

    /**
     * Keyed by list position; the values are checked on each new id, so no two positions hold the
     * same negative id.
     */
    private val sendingMessages = mutableMapOf<Int, Int>()
    private var currentUserId: String? = null
    /**
     * Set only in onAttachedToRecyclerView; addItem with scrollToItem true must run after
     * attachment, or reading this lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        currentUserId = PreferencesManager.getString(recyclerView.context, "user_id")
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRecyclerViewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout id from getItemViewType, so each branch inflates the binding for
        // that layout.
        return when (viewType) {
            R.layout.row_chat_item_individual_me -> {
                val binding = RowChatItemIndividualMeBinding.inflate(layoutInflater, parent, false)
                // Only the current user's rows get the upload binder; rows for other people
                // receive just the download and audio binders.
                ChatRecyclerViewViewHolder.IndividualMeViewHolder(
                    binding,
                    uploadServiceBinder,
                    downloadServiceBinder,
                    this,
                    audioPlayerBinder
                )
            }
            R.layout.row_chat_item_individual_other_people -> {
                val binding =
                    RowChatItemIndividualOtherPeopleBinding.inflate(layoutInflater, parent, false)
                ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder(
                    binding,
                    downloadServiceBinder,
                    this,
                    audioPlayerBinder
                )
            }
            else -> null!!
        }
    }

    override fun onBindViewHolder(holder: ChatRecyclerViewViewHolder, position: Int) {
        with(holder.itemView) {
            visibility = if (position == currentList.lastIndex) View.GONE else View.VISIBLE
        }
        // The casts below rely on getItemViewType having created the holder for the same subtype
        // at this position.
        val item = getItem(position)
        when (holder) {
            is ChatRecyclerViewViewHolder.IndividualMeViewHolder -> {
                holder.bind(item as ChatRecyclerViewItemModel.IndividualMe)
            }
            is ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder -> {
                holder.bind(item as ChatRecyclerViewItemModel.IndividualOtherPeople)
            }
        }
    }

    override fun onViewRecycled(holder: ChatRecyclerViewViewHolder) {
        // Upload listeners exist only on IndividualMeViewHolder, so the type is checked first. In
        // each block, a null binder skips removal, and a failing removal is only logged, so the
        // holder's field is always cleared and the next block still runs.
        if (holder is ChatRecyclerViewViewHolder.IndividualMeViewHolder && holder.uploadListener != null) {
            try {
                uploadServiceBinder?.removeListener(holder.uploadListener!!)
                Log.d("TAG", "onViewRecycled: upload listener removed")
            } catch (e: Exception) {
                Log.d("TAG", "onViewRecycled: can't remove upload listener")
            }
            holder.uploadListener = null
        }
        if (holder.downloadListener != null) {
            try {
                downloadServiceBinder?.removeListener(holder.downloadListener!!)
                Log.d("TAG", "onViewRecycled: download listener removed")
            } catch (e: Exception) {
                Log.d("TAG", "onViewRecycled: can't remove download listener")
            }
            holder.downloadListener = null
        }
        if (holder.audioPlayerListener != null) {
            try {
                audioPlayerBinder?.removeListener(holder.audioPlayerListener!!)
                Log.d("TAG", "onViewRecycled: audio player listener removed")
            } catch (e: Exception) {
                Log.d("TAG", "onViewRecycled: can't remove audio player listener")
            }
            holder.audioPlayerListener = null
        }
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed item class, so it needs no else branch.
        return when (val item = getItem(position)) {
            is ChatRecyclerViewItemModel.IndividualMe -> R.layout.row_chat_item_individual_me
            is ChatRecyclerViewItemModel.IndividualOtherPeople -> R.layout.row_chat_item_individual_other_people
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // A message with id 57 gives row id 57; a message still holding ITEM_NO_ID gets a fresh
        // negative id such as -123456.
        return if (item.messageModel.id == ChatRecyclerViewItemModel.ITEM_NO_ID) {
            createItemIdForSendingMessage(position)
        } else {
            item.messageModel.id.toLong()
        }
    }

    // Messages not yet sent get a unique negative id, remembered per position
    private fun createItemIdForSendingMessage(position: Int): Long {
        var itemId = -1
        do {
            // The upper bound 0 is exclusive, so generated ids are always negative; the loop
            // retries whenever the id is already stored for some position.
            itemId = Random.nextInt(Int.MIN_VALUE, 0)
        } while (sendingMessages.values.contains(itemId))
        // A repeated call for the same position overwrites the earlier id stored for it.
        sendingMessages[position] = itemId
        return itemId.toLong()
    }

    fun addItem(model: ChatRecyclerViewItemModel, scrollToItem: Boolean = true): Long {
        // The id is taken from the new model itself: submitList is asynchronous, so index 0 still
        // holds the previous item here. When model.id is ITEM_NO_ID, the id is stored in
        // model.id, so changeItem can later find the row by it.
        val itemId = if (model.messageModel.id == ChatRecyclerViewItemModel.ITEM_NO_ID) {
            createItemIdForSendingMessage(0)
        } else {
            model.messageModel.id.toLong()
        }
        // The new row's id becomes the generated negative id, or the message's own id, so
        // changeItem can match the row by it.
        if (model.id == ChatRecyclerViewItemModel.ITEM_NO_ID) model.id =
            itemId.toInt()
        // New items go in at index 0, which is why the scroll below targets position 0.
        addToList(0, model)
        if (scrollToItem) {
            with(recyclerView) {
                // Jumps at once, then smooth-scrolls again after 50 ms, once the asynchronous
                // insert has likely been applied.
                scrollToPosition(0)
                postDelayed({ smoothScrollToPosition(0) }, 50)
            }
        }

        return itemId
    }

    fun changeItem(updatedModel: ChatRecyclerViewItemModel) {
        // Only the first item with a matching id is replaced. The return leaves the whole
        // function. When nothing matches, nothing changes. The list searched is the one that
        // changeInList edits, which may be newer than the one shown.
        submittedList.forEachIndexed { index, model ->
            if (model.id == updatedModel.id) {
                // If the stored item's message already has a real id, that id becomes the item's
                // row id before the item is replaced.
                if (model.messageModel.id != ChatRecyclerViewItemModel.ITEM_NO_ID) model.id =
                    model.messageModel.id
                changeInList(index, updatedModel)
                return
            }
        }
    }

    fun removeItem(position: Int) {
        removeFromList(position)
    }

    fun removeAllItems() {
        // An empty list is left alone, so clearList only runs when there is something to remove.
        if (currentList.size > 0)
            clearList()
    }

    private class DiffCallback : DiffUtil.ItemCallback<ChatRecyclerViewItemModel>() {
        override fun areItemsTheSame(
            oldItem: ChatRecyclerViewItemModel,
            newItem: ChatRecyclerViewItemModel
        ): Boolean {
            // A row whose id moved from a negative placeholder to a real id still counts as the
            // same item when isTheSame matches its message models.
            return oldItem.id == newItem.id
                    || oldItem.messageModel.isTheSame(newItem.messageModel)
        }

        override fun areContentsTheSame(
            oldItem: ChatRecyclerViewItemModel,
            newItem: ChatRecyclerViewItemModel
        ): Boolean {
            // If the id and sending status both match, other field changes are not reported as
            // content changes; a changed sending status always is.
            return oldItem.sendingStatus == newItem.sendingStatus
                    && (oldItem.id == newItem.id || oldItem.messageModel.isTheSame(newItem.messageModel))
        }
    }
}
