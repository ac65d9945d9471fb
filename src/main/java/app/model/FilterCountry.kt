/*
 * A country used for filtering, where two instances are equal whenever their codes match, whatever
 * their names.
 */
package app.model

class FilterCountry {
    lateinit var code: String
    lateinit var name: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FilterCountry

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int = code.hashCode()
}
