/*
 * Declares an empty class in the overlay package, with no fields or methods.
 */
package com.evvavio.overlay;

public class OverlayPlaceholder {
}
