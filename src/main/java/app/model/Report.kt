/*
 * Builds user-submitted reports against a post, a comment, a comment reply or a user, and turns
 * them into maps. The companion's reportInfo overloads pack the target user, a kind label and a
 * metadata snapshot into an Info. The second constructor combines that Info with the reporter and
 * the text, and json then produces the map.
 */
package app.model

import app.util.toTimestamp
import java.util.Date

class Report: Identifiable {
    override lateinit var id: String

    lateinit var from: User
    lateinit var text: String
    lateinit var to: User
    lateinit var description: String
    var metadata: Map<String, Any>? = null
    var createdAt: Long = 0

    constructor() {
    }

    /**
     * Sets every lateinit field that json reads. A report made with the no-arg constructor must
     * have these set before json is called, or it throws UninitializedPropertyAccessException.
     */
    constructor(from: User, info: Info, text: String) {
        this.from = from
        this.text = text
        this.to = info.to
        this.description = info.description
        this.metadata = info.metadata
        this.createdAt = Date().toTimestamp()
    }

    /**
     * The keys are fixed except metadata, which is added only when non-null, and the result is a
     * mutable HashMap.
     */
    val json: MutableMap<String, Any> get() {
        return hashMapOf(
            "from" to from.json,
            "to" to to.json,
            "createdAt" to createdAt,
            "text" to text,
            "description" to description,
        )
        .also {
            metadata?.let{ data -> it["metadata"] = data }
        }
    }

    data class Info(val to: User, val description: String, val metadata: Map<String, Any>)

    companion object {
        /**
         * FeedPost.json leaves out id, so it is added to a copy of the map to identify the
         * reported post.
         */
        fun reportInfo(post: FeedPost): Info {
            val data = post.json.toMutableMap()
            data["id"] = post.id
            return Info(
                to = post.user,
                description = "post",
                metadata = data
            )
        }

        /**
         * Uses the user's own json as the metadata, with no id added.
         */
        fun reportInfo(user: User): Info {
            return Info(
                to = user,
                description = "user",
                metadata = user.json
            )
        }

        /**
         * The reported user is the reply's author, and the parent comment's id is stored as
         * postCommentId next to the reply's fields.
         */
        fun reportInfo(postComment: Comment, commentReply: Reply): Info {
            val data = commentReply.json.toMutableMap()
            data["postCommentId"] = postComment.id
            return Info(
                to = commentReply.from,
                description = "postCommentReply",
                metadata = data
            )
        }

        /**
         * As in the post case, the comment's id is added to a copy of its json, and the comment's
         * author becomes the target.
         */
        fun reportInfo(postComment: Comment): Info {
            val data = postComment.json.toMutableMap()
            data["id"] = postComment.id
            return Info(
                to = postComment.user,
                description = "postComment",
                metadata = data
            )
        }
    }
}
