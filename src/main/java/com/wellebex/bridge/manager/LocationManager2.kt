/*
 * Requests the device position through the Baidu LocationClient and reports it to a
 * LocationCallback. start creates the client, attaches a receiver and configures it: GPS on,
 * bd09ll coordinates, a 3000 ms timeout and a fix every 1000 ms. On the first accepted result, the
 * receiver passes the location on and stops the client. Any other result calls locationFail and
 * leaves the client running, so failures can repeat on each scan.
 */
package com.wellebex.bridge.manager

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import location.LocationCallback

class LocationManager2(var context: Context, var listener: LocationCallback) {
    var locationClient: LocationClient? = null

    fun start() {
        locationClient = LocationClient(context)
        locationClient!!.registerLocationListener(LocationReceiver(locationClient, listener))
        val option = LocationClientOption()
        option.setTimeOut(3000)
        option.setOpenGps(true)
        option.setCoorType("bd09ll")
        option.setScanSpan(1000)
        locationClient?.setLocOption(option)
        locationClient?.start()
    }

    fun stop() {
        locationClient?.stop()
    }

    private class LocationReceiver(var locationClient: LocationClient?, var listener: LocationCallback) : BDLocationListener {

        override fun onReceiveLocation(location: BDLocation) {
            // 61: GPS, 161: network, 66: offline result
            if (location.locType == 61 || location.locType == 161 || location.locType == 66) {
                listener.locationComplete(location)
                // Stopping here turns the periodic 1000 ms scan into a single fix on success.
                locationClient?.stop()
            } else {
                listener.locationFail()
            }
        }
    }
}
