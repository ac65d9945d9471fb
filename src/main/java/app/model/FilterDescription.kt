package app.model

import android.content.res.Resources

import com.zero.zerodate.R

/**
 * Summary for a country filter. An empty list gives the "unspecified" string, one entry gives
 * that country's name, and more give the first name plus a count.
 */
fun List<FilterCountry>.description(resource: Resources): String {
    return if (isEmpty()) {
        resource.getString(R.string.filter_unspecified)
    } else if (size == 1) {
        get(0).name
    } else {
        // For three countries, the format receives the first name and "3"; the count includes
        // that first country.
        resource.getString(R.string.filter_countries_description, get(0).name, size.toString())
    }
}
