/*
 * Empty public class that declares no members.
 */
package com.evvavio.views;

public class PlaceholderView {
}
