/*
 * Digests a string's default-charset bytes and returns the result as lowercase hex, or an empty
 * string when anything throws.
 */
package com.wellebex.udb.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Message digest utils, returns the digest as a hex string.
 */
public class HashUtils {

    public static String hash(final String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(input.getBytes());
            byte[] digired = messageDigest.digest();
            // Treating the digest as a positive BigInteger drops leading zero nibbles, so a digest
            // starting with byte 0x0F yields hex starting with "f" rather than "0f".
            return new BigInteger(1, digired).toString(16);
        } catch (Exception e) {
            return "";
        }
    }

}
