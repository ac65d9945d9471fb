package app.model

/**
 * Male users get a Female filter. Every other gender value, including female and unknown, gets
 * Male.
 */
val UserProfile.defaultFilter: Filter
    get() {
        val gender = if (userInfo.gender == Gender.Male.value) Gender.Female else Gender.Male
        return Filter(gender.value, null, emptyList(), Filter.OrderType.LastActive)
    }
