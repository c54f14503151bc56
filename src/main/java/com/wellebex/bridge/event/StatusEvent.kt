/*
 * Declares an empty class with no fields, so only its type carries meaning.
 */
package com.wellebex.bridge.event

class StatusEvent
