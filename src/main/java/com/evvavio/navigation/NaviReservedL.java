/*
 * Declares an empty public class with no fields or methods.
 */
package com.evvavio.navigation;

public class NaviReservedL {
}
