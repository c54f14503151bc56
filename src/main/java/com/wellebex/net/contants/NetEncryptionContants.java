/*
 * Names of the network-encryption preferences file and the entries stored in it; DESEncryptor uses
 * these to look up a saved IV.
 */
package com.wellebex.net.contants;

public class NetEncryptionContants {
    public static final String DES_IV_KEY = "wellebexNetEncryptionDesIv";
    public static final String DES_KEY_KEY = "wellebexNetEncryptionDesKey";
    public static final String PREFS_NAME = "wellebexNetEncryption";
    public static final String SECRET_KEY = "SECRETXXX";
    public static final String SM4_ENCRYPT_DEFAULT_KEY = "sm4EncryptDefault";
    public static final String SM4_ENCRYPT_URL_KEY = "sm4EncryptUrl";
}
