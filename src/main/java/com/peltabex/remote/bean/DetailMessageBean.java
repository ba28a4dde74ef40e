/*
 * Holds one follow-up entry as two strings, tst_time and tst_ms, with plain getters and setters
 * and no checks.
 */
package com.peltabex.remote.bean;

/**
 * 服务跟进
 */
public class DetailMessageBean {

	private String tst_time;
	private String tst_ms;

	public String getTst_time() {
		return tst_time;
	}

	public void setTst_time(String tst_time) {
		this.tst_time = tst_time;
	}

	public String getTst_ms() {
		return tst_ms;
	}

	public void setTst_ms(String tst_ms) {
		this.tst_ms = tst_ms;
	}

}
