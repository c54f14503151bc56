/*
 * Has no fields, so an instance conveys information only through its type.
 */
package com.wellebex.systemset.event;

public class TriggerEvent {
}
