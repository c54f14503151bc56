/*
 * Has no fields or methods; its only information is its type.
 */
package com.wellebex.systemset.netbiz.response;

public class MainRefreshVoiceRes {
}
