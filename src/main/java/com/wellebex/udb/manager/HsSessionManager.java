package com.wellebex.udb.manager;

/**
 * Adds nothing; all behaviour comes from WellebexSessionManager.
 */
public class HsSessionManager extends WellebexSessionManager {
}
