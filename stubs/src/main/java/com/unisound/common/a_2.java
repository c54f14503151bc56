// Stand-in for the Unisound speech SDK's understanding result (SDK not served); the stand-in engines produce none.
package com.unisound.common;

public class a_2 {
}
