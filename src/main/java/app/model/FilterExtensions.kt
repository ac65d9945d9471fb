@file:JvmName("FilterExtensions")

package app.model

import android.content.res.Resources

/** The default filter of DefaultFilterKt, as the extension that Kotlin callers use. */
val UserProfile.defaultFilter: Filter get() = DefaultFilterKt.getDefaultFilter(this)

/** The summary of FilterDescriptionKt, as the extension that Kotlin callers use. */
fun List<FilterCountry>.description(resource: Resources): String = FilterDescriptionKt.description(this, resource)
