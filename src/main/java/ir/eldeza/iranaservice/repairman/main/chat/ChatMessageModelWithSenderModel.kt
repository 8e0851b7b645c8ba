/*
 * Adds the sender's UserModel to a chat message and hands every other value unchanged to the
 * ChatMessageModel constructor.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import ir.eldeza.iranaservice.repairman.auth.UserModel

class ChatMessageModelWithSenderModel(
    id: Int,
    text: String?,
    file: String?,
    fileSize: Long?,
    fileHashMd5: String?,
    senderUserId: Int,
    createdAt: String,

    val sender: UserModel,
) : ChatMessageModel(
    id,
    text,
    file,
    fileSize,
    fileHashMd5,
    senderUserId,
    createdAt,
)
