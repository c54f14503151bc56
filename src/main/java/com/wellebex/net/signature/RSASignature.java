/*
 * Signs a UTF-8 string with SHA1withRSA, using a private key given as Base64 text of a PKCS#8
 * encoding. The result is the raw signature bytes, not Base64 text.
 */
package com.wellebex.net.signature;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * SHA1withRSA signatures with a Base64 PKCS#8 private key.
 */
public class RSASignature {

    public static byte[] sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.sign();
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key format or an unavailable algorithm,
            // comes out as one unchecked IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException("RSA sign failed", e);
        }
    }
}
