/*
 * Holds status as an int and msg as text; status reads 0 when it is never set.
 */
package com.peltabex.remote.bean;

/**
 * 通用返回：状态与提示
 */
public class StringBean {

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
