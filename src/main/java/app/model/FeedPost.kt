/*
 * Models a feed post that can be built from a User or a UserProfile, turned into a map through
 * json, and compared by id alone. The full constructor stamps the creation time and resets both
 * counters. The no-arg constructor leaves user and type unset until they are assigned.
 */
package app.model

import app.util.age
import java.util.Date

class FeedPost : Identifiable {
    override var id: String = ""
    lateinit var user: User
    var normalizedAge: Int = 0
    var text: String? = null
    var images: List<Image>? = null
    lateinit var type: String
    var createdAt: Long = 0
    var likesCount: Int = 0
    var commentsCount: Int? = 0
    var location: Place? = null

    constructor() {
    }

    constructor(user: User, text: String?, images: List<Image>?, type: ReactionType, location: Place?) {
        this.user = user
        // The age is computed from the user's birthday timestamp and then passed through
        // getNormalizedAge, so the stored value is that function's result rather than the raw age.
        this.normalizedAge = AgeRangeKt.getNormalizedAge(age(Date(user.birthday)))
        this.text = text
        this.images = images
        this.type = type.value
        // Creation time is the current epoch time in milliseconds.
        this.createdAt = Date().time
        this.likesCount = 0
        this.commentsCount = 0
        this.location = location
    }

    constructor(user: UserProfile, text: String?, images: List<Image>?, type: ReactionType, location: Place?) :
            this(User(user), text, images, type, location)

    val basic: Post get() = Post(this)

    /**
     * Reads a null comment count as 0.
     */
    val commentsCountValue get() = commentsCount ?: 0

    val json: Map<String, Any>
        get() {
            // The required fields go in first. Text, images, location and commentsCount are added
            // only when non-null, so missing values are left out instead of being written as null.
            // The id is never included.
            return hashMapOf(
                "user" to user.json,
                "normalizedAge" to normalizedAge,
                "type" to type,
                "createdAt" to createdAt,
                "likesCount" to likesCount
            ).let {
                text?.let { data -> it["text"] = data }
                images?.let { data -> it["images"] = data.map { it.json } }
                location?.let { data -> it["location"] = data.json }
                commentsCount?.let { data -> it["commentsCount"] = data }
                it
            }
        }

    val isEmoji get() = type == ReactionType.Emoji.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FeedPost

        // Equality depends only on id, which matches hashCode, so two posts that still hold the
        // default empty id compare equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

}
