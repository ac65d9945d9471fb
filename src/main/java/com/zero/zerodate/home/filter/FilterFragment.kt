/*
 * Lets the user edit a search filter of gender, age, countries and sort order, and saves it to
 * shared preferences when the done menu item is tapped. When the view is created it reads the
 * stored filter, or the current user's default, and pushes each value into the widgets. The age
 * picker and the country chips report back through the two listener callbacks. showAge and
 * showCountries update both the visible text and the fields that the done handler reads. The
 * country list arrives asynchronously from the cloud app preferences.
 */
package com.zero.zerodate.home.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.ChipsFragment
import com.zero.zerodate.common.fragment.StringPickerFragment
import com.zero.zerodate.common.view.GenderSegment

import app.data.firebase.CloudRepository
import app.data.firebase.UserRepository
import app.tracking.Analytics
import app.tracking.PrefKeys
import app.tracking.SharedPrefsStore
import app.model.Filter
import app.model.FilterCountry
import app.model.UserInfo
import app.model.defaultFilter
import app.model.description
import app.util.bindLifecycle
import app.util.formatAge
import app.util.genderIndex
import app.util.toast
import app.util.get

class FilterFragment : Fragment(), StringPickerFragment.OnStringPickedListener, ChipsFragment.OnChipsSelectedListener {

    internal lateinit var preferences: SharedPrefsStore
    internal val userRepository = UserRepository()
    /**
     * Countries currently chosen; read by the done handler and used as the chips' default
     * selection.
     */
    internal var selectedCountries: List<FilterCountry> = emptyList()
    internal lateinit var genderSegment: GenderSegment
    internal lateinit var orderSegment: GenderSegment
    internal lateinit var countryField: TextView
    private lateinit var ageField: TextView
    // The first option is null, followed by the ages 21 to 45
    private val ageOptions: List<Int?> = listOf(null) + (UserInfo.minAgeRange..UserInfo.maxAgeRange).toList()
    private var age: Int? = null
    /**
     * Every country offered by the cloud config; empty until loadAppPreferences emits, and it
     * stays empty if that call fails.
     */
    private var countries: List<FilterCountry> = emptyList()


    override fun onStringPicked(value: String, position: Int) {
        // The position indexes ageOptions directly, because the picker list is built from ageOptions
        // in the same order. For example, position 0 gives null and position 1 gives 21.
        val age = ageOptions[position]
        showAge(age)
    }

    override fun onChipsSelected(selection: List<String>) {
        // Keeps the countries whose name appears in the selection, in the order of the full list
        // rather than the selection; selected names with no match are dropped.
        val countries = this.countries.filter { selection.contains(it.name) }
        showCountries(countries)
    }


    private fun loadFilter(): Filter {

        val filter = preferences.get<Filter>(PrefKeys.selectedFilter)

        // Falls back to the current user's default filter when nothing is stored; currentUser!!
        // throws if no user is signed in.
        return filter ?: userRepository.firebaseRepo.currentUser!!.defaultFilter
    }

    private fun showAge(age: Int?) {
        ageField.text = formatAge(age, requireContext())
        this.age = age

    }

    private fun showCountries(countries: List<FilterCountry>) {
        countryField.text = countries.description(resources)
        selectedCountries = countries
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = SharedPrefsStore(requireContext())
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            // Built from the fields set by showAge and showCountries and from the two segments'
            // current state, so the widgets' text is never parsed back.
            val filter = Filter(
                    gender = genderSegment.gender.value,
                    age = age,
                    countries = selectedCountries,
                    order = if (orderSegment.selectedIndex == 0)
                        Filter.OrderType.LastActive else Filter.OrderType.CreatedAt
            )


            preferences.put(PrefKeys.selectedFilter, filter)

            (Analytics.holder.getInstance()).logEventWithDescription(Analytics.Event.DidFilterUser, loadFilter().toString(requireContext()))

            // Leaves the screen once the filter is saved; returning true marks the item as
            // handled.
            activity?.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        genderSegment = view.findViewById(R.id.gender_segment)
        orderSegment = view.findViewById(R.id.order_segment)
        countryField = view.findViewById(R.id.country_field)
        ageField = view.findViewById(R.id.age_field)


        ageField.setOnClickListener {

            // Labels are built from ageOptions in the same order, so the picked position indexes
            // straight back into ageOptions in onStringPicked.
            val ages = ageOptions.mapTo(ArrayList(ageOptions.size)) { formatAge(it, requireContext()) }
            StringPickerFragment
                    .newInstance(ages,
                            getString(R.string.age_selection_hint),
                            formatAge(age, requireContext()))
                    .show(childFragmentManager, null)
        }

        // The subscription is tied to this fragment's lifecycle, and errors are swallowed, which
        // leaves countries empty.
        bindLifecycle(CloudRepository.INSTANCE.loadAppPreferences(),
                this)
                .subscribe({ config ->
                    this@FilterFragment.countries = config.filterCountries
                }, ErrorIgnoringConsumer)


        countryField.setOnClickListener {
            // With no countries loaded yet, the user gets a network message instead of an empty
            // picker.
            if (countries.isEmpty()) {
                toast(R.string.bad_network_message)
            } else {
                val countries = countries.mapTo(ArrayList(countries.size)) { it.name }
                val selected = selectedCountries.mapTo(ArrayList(selectedCountries.size)) { it.name }
                val title = resources.getString(R.string.filter_country_title)
                // Countries are offered by name, with the current selection preselected and at
                // most 10 to choose; the result returns through onChipsSelected.
                ChipsFragment
                        .newInstance(
                                strings = countries.toTypedArray(),
                                defaultSelection = selected.toTypedArray(),
                                title = title,
                                maxCount = 10
                        )
                        .show(childFragmentManager, null)
            }
        }

        // Runs after the listeners are set, so the widgets start from the saved filter or the
        // user's default.
        val filter = loadFilter()


        showAge(filter.age)

        showCountries(filter.countries)

        genderSegment.selectIndex(filter.gender.genderIndex(), false)

        orderSegment.selectIndex(if (filter.order == Filter.OrderType.LastActive) 0 else 1, false)
    }

}
