/*
 * Singleton holding a token and a user id string, both null until their setters run.
 */
package com.wellebex.bridge.manager;

/**
 * token管理类
 */

public class SessionManager2 {
	/**
	 * This call creates the instance at class load, so getInstance returns that same object from
	 * then on.
	 */
	private static SessionManager2 instance = getInstance();

	public static SessionManager2 getInstance() {
		if (instance == null) {
			synchronized (SessionManager2.class) {
				if (instance == null) {
					instance = new SessionManager2();
				}
			}
		}
		return instance;
	}

	private String token;
	private String userId;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
