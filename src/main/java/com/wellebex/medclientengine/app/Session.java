package com.wellebex.medclientengine.app;

import android.content.Context;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;

/** The engine's session: the signed-in user of the older shell, whose own records the screens show. */
public class Session {
	private static Context context;

	public static void setContext(Context c) {
		context = c.getApplicationContext();
	}

	/** The signed-in user as the current patient, or null when nobody is signed in. */
	public static Patient getCurrentPatient(Context c) {
		Context ctx = c != null ? c : context;
		return UserManager.isSignin(ctx) ? new Patient(UserManager.getUserId(ctx), UserManager.getUserAccount(ctx)) : null;
	}

	public static class Patient {
		private final String patId, patCardId;

		Patient(String patId, String patCardId) {
			this.patId = patId;
			this.patCardId = patCardId;
		}

		public String getPatId() {
			return patId;
		}

		/** The account the user signed in with, which the records go by. */
		public String getPatCardId() {
			return patCardId;
		}
	}
}
