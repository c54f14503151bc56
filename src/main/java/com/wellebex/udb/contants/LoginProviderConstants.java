/*
 * Holds one compile-time String constant, the slash-led path "/udb/UserLoginProvider".
 */
package com.wellebex.udb.contants;

public class LoginProviderConstants {

    public static final String userLoginProviderPath = "/udb/UserLoginProvider";
}
