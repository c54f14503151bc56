/*
 * Declares an empty package-private class with no members.
 */
package cn.zenbedex.android.http;

class PlaceholderStub {
}
