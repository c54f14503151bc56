/*
 * Security strategy that stores the given token and marks itself verified, then sends each message
 * through a new AESEncryptor keyed by that token.
 */
package com.wellebex.net.factory;

import com.wellebex.net.encryptor.AESEncryptor;
import com.wellebex.net.factory.base.AbstractSecurityState;

/**
 * 注释： 报文安全工程类---AES加密
 */

public class AesSecurityFactory extends AbstractSecurityState{
    private static final String TAG = "a";

    public AesSecurityFactory(String token) {
        super.setToken(token);
        super.setVerified(true);
    }

    @Override
    public String encrypt(String message_in) {

        // Stays null if AESEncryptor throws, because the exception is swallowed, so callers must
        // read null as failure.
        String message_out = null;
        try {
            // Routed to AESEncryptor.decrypt, while decrypt below routes to AESEncryptor.encrypt;
            // change the two together.
            message_out = new AESEncryptor().decrypt(message_in, token);
        } catch (Exception e) {
            e.getMessage();
        }
        return message_out;
    }

    @Override
    public String decrypt(String message_in) {

        String message_out = null;
        try {
            message_out = new AESEncryptor().encrypt(message_in, token);
        } catch (Exception e) {
            e.getMessage();
        }
        return message_out;
    }
}
