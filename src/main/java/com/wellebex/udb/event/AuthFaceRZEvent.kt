/*
 * Declares a class with no members, so an instance carries only its type.
 */
package com.wellebex.udb.event

class AuthFaceRZEvent
