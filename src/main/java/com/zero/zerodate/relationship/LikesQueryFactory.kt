/*
 * Builds the Firestore query for one list of likes and returns its documents as a Single of Match
 * objects, rebuilding the query on every invoke.
 */
package com.zero.zerodate.relationship

import app.data.firebase.CloudRepository
import app.data.firebase.FirebaseRefs
import app.model.Match
import com.google.firebase.firestore.Query
import io.reactivex.Single

/**
 * 根据给定类型,返回相应的Single
 */
class LikesQueryFactory(private val type: Int, private val meId: String) : () -> Single<List<Match>> {

    override fun invoke(): Single<List<Match>> {
        // Type 1 matches likes from meId, 0 likes to meId, 2 mutual likes from meId; any other
        // type throws only when invoked, and results come newest first, at most 80.
        return when (type) {
            TYPE_MY_LIKES -> FirebaseRefs.likes.whereEqualTo("from.id", meId)
            TYPE_LIKES_ME -> FirebaseRefs.likes.whereEqualTo("to.id", meId)
            TYPE_LIKE_EACH_OTHER -> FirebaseRefs.likes.whereEqualTo("from.id", meId).whereEqualTo("likeEachOther", true)
            else -> throw IllegalArgumentException()
        }.orderBy("createdAt", Query.Direction.DESCENDING).limit(80)
                .let {
                    val observable = CloudRepository.INSTANCE.getDocuments(
                            it, Match::class.java
                    )
                    observable
                }


    }

    companion object {
        const val TYPE_MY_LIKES = 1
        const val TYPE_LIKES_ME = 0
        const val TYPE_LIKE_EACH_OTHER = 2
    }
}
