/*
 * Holds user search criteria: gender, an optional age, a list of countries and the result order.
 * It has a no-arg default and a display string built from these fields.
 */
package app.model

import android.content.Context
import app.util.formatAge

data class Filter (
    var gender: String,
    var age: Int?,
    var countries: List<FilterCountry>,
    var order: OrderType
) {
    /**
     * Defaults to male, with no age limit, no countries and ordering by last activity.
     */
    constructor() : this(
        gender = Gender.Male.value,
        age = null,
        countries = listOf(),
        order = OrderType.LastActive
    )

    fun toString(context: Context): String {
        return "$gender, ${formatAge(age, context)}, ${countries.map { it.name }}, $order"
    }

    /**
     * Each order carries a lowercase description string that is separate from the enum name
     * printed by toString.
     */
    enum class OrderType {
        LastActive {
            override val description = "lastActive"
        },
        CreatedAt {
            override val description = "createdAt"
        };

        abstract val description: String
    }
}
