/*
 * Asks for fine-location permission and, once it is held, feeds GPS and network location fixes
 * into a single LocationUpdateListener for the life of the fragment. onCreate fetches the
 * LocationManager that onViewCreated, startLocationUpdates and onDestroy all use, and the fragment
 * lifecycle runs onCreate before onViewCreated, which is what lets the lateinit be read there.
 * onViewCreated builds the listener and then either starts updates or asks for permission.
 * onRequestPermissionsResult resumes that path after the user answers, and onDestroy removes the
 * updates.
 */
package com.zero.zerodate.common.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.data.firebase.AppServices
import app.fragment.LocationUpdateListener
import app.tracking.Analytics

abstract class LocationFragment : Fragment() {

    protected lateinit var locationManager: LocationManager
    /**
     * Null until the first onViewCreated. Once set, it makes a view recreated on the same instance
     * skip both the permission request and the registration.
     */
    protected var locationListener: LocationListener? = null

    @JvmField val helper = AppServices()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.locationListener == null) {
            this.locationListener = LocationUpdateListener(this)

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult filters on. In this
                // branch updates start from there after the user answers, not here.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                startLocationUpdates()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = context
        locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registered once per instance, so the updates are removed with the fragment.
        locationListener?.let { locationManager.removeUpdates(it) }
    }

    fun startLocationUpdates() {
        val locationListener = this.locationListener
        if (locationListener != null) {
            // every 30 minutes or 1000 metres
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1800000L,
                    1000f,
                    locationListener)
            // Both providers share one listener, so it receives fixes from whichever provider
            // delivers them, under the same time and distance limits.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1800000L,
                    1000f,
                    locationListener)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, gives null here. Nothing
            // starts and neither analytics event is logged.
            val result = grantResults.firstOrNull()
            if (result != null && result == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates()
            }

            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                Analytics.holder.getInstance().logEvent(Analytics.Event.LocationGranted)
            } else if (grantResults.firstOrNull() == PackageManager.PERMISSION_DENIED) {
                Analytics.holder.getInstance().logEvent(Analytics.Event.LocationDenied)
            }
        }
    }
}
