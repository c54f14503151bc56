/*
 * Event type with no fields, so only its class tells it apart.
 */
package com.wellebex.udb.event;

public class ShowBusinessProgressEvent {
}
