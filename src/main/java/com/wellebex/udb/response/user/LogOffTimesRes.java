/*
 * Holds two parallel limit checks, one for the account and one for the terminal, each with a count
 * and a message, plus an overall flag.
 */
package com.wellebex.udb.response.user;

public class LogOffTimesRes {
	/**
	 * These boxed Integer and Boolean fields stay null when absent, so unboxing them into int or
	 * boolean throws NullPointerException; null-check them first.
	 */
	private Integer	accountLimitNum;
	private String	accountVerifyMsg;
	private Boolean	flag;
	private Integer	terminalLimitNum;
	private String	terminalVerifyMsg;

	public Integer getAccountLimitNum() {
		return accountLimitNum;
	}

	public String getAccountVerifyMsg() {
		return accountVerifyMsg;
	}

	public Boolean getFlag() {
		return flag;
	}

	public Integer getTerminalLimitNum() {
		return terminalLimitNum;
	}

	public String getTerminalVerifyMsg() {
		return terminalVerifyMsg;
	}

	public void setAccountLimitNum(Integer accountLimitNum) {
		this.accountLimitNum = accountLimitNum;
	}

	public void setAccountVerifyMsg(String accountVerifyMsg) {
		this.accountVerifyMsg = accountVerifyMsg;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

	public void setTerminalLimitNum(Integer terminalLimitNum) {
		this.terminalLimitNum = terminalLimitNum;
	}

	public void setTerminalVerifyMsg(String terminalVerifyMsg) {
		this.terminalVerifyMsg = terminalVerifyMsg;
	}

}
