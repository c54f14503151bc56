/*
 * Mutable box shared by the holders; null means no pending start position.
 */
package com.wellebex.garsario.imagepicker.adapter

class PositionHolder(var value: Int?)
