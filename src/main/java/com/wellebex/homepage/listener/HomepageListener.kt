/*
 * Marker interface with no callbacks of its own.
 */
package com.wellebex.homepage.listener

interface HomepageListener
