/*
 * Flattens an array of post lists, as an RxJava zip hands to its combiner, into one list without
 * duplicates, sorted with NewestFirstComparator.
 */
package app.data.firebase

import app.model.FeedPost as Post
import io.reactivex.functions.Function

object PostListMerger : Function<Array<Any?>, List<Post>> {
    override fun apply(result: Array<Any?>): List<Post> {
        val total = mutableListOf<Any?>()
        result.forEach {
            // Each element must be a List, or this cast throws ClassCastException.
            val posts = it as List<*>
            total.addAll(posts)
        }
        // Drop duplicates while keeping the first occurrence order
        val unique = total.mapTo(LinkedHashSet()) { it as Post }
        return unique.toList().sortedWith(NewestFirstComparator<Post>())
    }
}
