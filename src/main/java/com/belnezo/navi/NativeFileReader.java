/*
 * Declares a public class in the navi package with no fields, constructors or methods of its own.
 */
package com.belnezo.navi;

public class NativeFileReader{
 
}
