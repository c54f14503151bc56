package com.wellebex.provider

/**
 * Route paths of the Flutter and bridge providers.
 */
object RouteConstants {
    /**
     * ARouter paths must start with "/". The first segment is the group, so these use the "bridge"
     * and "flutter" groups.
     */
    const val NAVIGATION_PATH = "/bridge/navigation"
    const val SERVICE_PATH = "/flutter/service"
    const val CHANNEL_PATH = "/flutter/channel"
    const val BOOST_PATH = "/flutter/boost"
}
