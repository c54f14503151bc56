/*
 * Holds a hint text and a primitive password switch, which stays false until setPwdSwitch is
 * called.
 */
package com.wellebex.udb.response.user;

public class UserPwdTypeRes {
	private String	hint;
	private boolean	pwdSwitch;

	public String getHint() {
		return hint;
	}

	public boolean isPwdSwitch() {
		return pwdSwitch;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setPwdSwitch(boolean pwdSwitch) {
		this.pwdSwitch = pwdSwitch;
	}

}
