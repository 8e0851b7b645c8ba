/*
 * Models the chat list's rows as a sealed class with two subtypes, outgoing (IndividualMe) and
 * incoming (IndividualOtherPeople). Both share a mutable row id, a message model and an optional
 * sending status. The fields are var so the adapter can change an item's id in place. Each subtype
 * has a copy that builds a new instance of the same subtype, and a factory that builds sample
 * items.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.content.Context
import kotlin.random.Random

sealed class ChatRecyclerViewItemModel(
    var id: Int,
    var messageModel: ChatMessageModel,
    var sendingStatus: ChatMessageModel.Statuses? = null
) {

    class IndividualMe(
        id: Int,
        messageModel: ChatMessageModel,
        sendingStatus: ChatMessageModel.Statuses? = null
    ) : ChatRecyclerViewItemModel(id, messageModel, sendingStatus) {
        /**
         * The copy is shallow: unless a new one is passed, the same messageModel reference is
         * shared with the original.
         */
        fun copy(
            id: Int = this.id,
            messageModel: ChatMessageModel = this.messageModel,
            sendingStatus: ChatMessageModel.Statuses? = this.sendingStatus
        ): IndividualMe {
            return IndividualMe(id, messageModel, sendingStatus)
        }

        companion object {
            /**
             * Builds count items with ids 1 to count, each holding one freshly made sample message
             * and a randomly picked status; a count of 0 or less gives an empty list.
             */
            fun getDumpData(context: Context, count: Int): ArrayList<IndividualMe> {
                val result = ArrayList<IndividualMe>()
                for (i in 1..count)
                    result.add(
                        IndividualMe(
                            i,
                            ChatMessageModel.getDumpData(context, 1)[0],
                            ChatMessageModel.Statuses.values().random(Random)
                        )
                    )
                return result
            }
        }
    }

    class IndividualOtherPeople(
        id: Int,
        messageModel: ChatMessageModel,
        sendingStatus: ChatMessageModel.Statuses? = null
    ) : ChatRecyclerViewItemModel(id, messageModel, sendingStatus) {
        fun copy(
            id: Int = this.id,
            messageModel: ChatMessageModel = this.messageModel,
            sendingStatus: ChatMessageModel.Statuses? = this.sendingStatus
        ): IndividualOtherPeople {
            return IndividualOtherPeople(id, messageModel, sendingStatus)
        }

        companion object {
            /**
             * Works like the outgoing factory, but builds incoming items, with ids 1 to count and
             * random statuses.
             */
            fun getDumpData(context: Context, count: Int): ArrayList<IndividualOtherPeople> {
                val result = ArrayList<IndividualOtherPeople>()
                for (i in 1..count)
                    result.add(
                        IndividualOtherPeople(
                            i,
                            ChatMessageModel.getDumpData(context, 1)[0],
                            ChatMessageModel.Statuses.values().random(Random)
                        )
                    )
                return result
            }
        }
    }

    companion object {
        /**
         * Marks an item or message with no id yet; the adapter replaces it with a generated
         * negative row id.
         */
        const val ITEM_NO_ID = -1
    }
}
