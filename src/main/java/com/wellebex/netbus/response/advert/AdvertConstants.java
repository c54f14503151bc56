/*
 * Declares an empty final class with no members or constants.
 */
package com.wellebex.netbus.response.advert;

public final class AdvertConstants {
}
