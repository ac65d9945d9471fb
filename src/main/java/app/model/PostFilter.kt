/*
 * Holds gender, an optional age and an optional post type for filtering posts.
 */
package app.model

data class PostFilter(
    var gender: String,
    var age: Int?,
    var type: String?
)
