/*
 * Holds one chat message between two users and turns it into a map for storage. The public
 * no-argument constructor leaves the lateinit fields unset, so they must be assigned before they
 * are read. textMessage and imageMessage instead fill every field through the private constructor,
 * mark the message unread and stamp it with the current time.
 */
package app.model

import app.util.toTimestamp
import java.util.Date

class ChatMessage() : Identifiable {
    override lateinit var id: String
    lateinit var chatId: String
    lateinit var sender: User
    lateinit var receiver: User
    var text: String? = null
    var image: Image? = null
    lateinit var mediaType: String
    var createdAt: Long = 0
    var isUnread: Boolean = false

    private constructor(
        id: String,
        sender: User,
        receiver: User,
        text: String?,
        image: Image?,
        mediaType: MediaType
    ) : this() {
        this.id = id
        // Both participants get the same chat id: their user ids sorted and joined
        chatId = setOf(sender.id, receiver.id).sorted().joinToString("")
        this.sender = sender
        this.receiver = receiver
        this.text = text
        this.image = image
        this.mediaType = mediaType.value
        createdAt = Date().toTimestamp()
        isUnread = true
    }

    val json: Map<String, Any?>
        get() {
            val map = hashMapOf(
                "chatId" to chatId,
                "createdAt" to createdAt,
                "sender" to sender.json,
                "receiver" to receiver.json,
                "unread" to isUnread,
                "mediaType" to mediaType
            )
            // A null text or image leaves its key out of the map rather than storing null;
            // isUnread is written under the key "unread".
            text?.let { map["text"] = it }
            image?.let { map["image"] = it.json }
            return map
        }

    val description: String
        get() = text ?: if (image != null) "[图片]" else ""

    val imageMedia: Boolean
        get() = mediaType == MediaType.Image.value

    val textMedia: Boolean
        get() = mediaType == MediaType.Text.value

    enum class MediaType {
        Text {
            override val value = "text"
        },
        Image {
            override val value = "image"
        },
        Unknown {
            override val value = "unknown"
        };

        abstract val value: String

        companion object {
            /**
             * Capitalises the stored string, so "image" becomes "Image"; a string with no matching
             * constant makes valueOf throw IllegalArgumentException.
             */
            fun from(value: String): MediaType = valueOf(value.capitalize())
        }
    }

    companion object {
        fun textMessage(id: String, sender: User, receiver: User, text: String) =
            ChatMessage(id, sender, receiver, text, null, MediaType.Text)

        fun imageMessage(id: String, sender: User, receiver: User, image: Image) =
            ChatMessage(id, sender, receiver, null, image, MediaType.Image)
    }
}
