/*
 * Holds one list entry as eleven string fields and one int, twm_zt, each with a plain getter and
 * setter. Strings such as time, jl and canyu are kept as set and not parsed. Several fields
 * overlap with MakeMoneyDetailBean (image, title, canyu, vis, time and twm_zt), but the two types
 * are unrelated.
 */
package com.peltabex.remote.bean;

/**
 * 需求大厅
 */
public class MakeMoneyBean {

	private String id;
	private String image;
	private String title;
	private String name;
	private String xing;
	private String adr;
	private String vis;
	private String canyu;
	private String twm_des;
	private String time;
	/**
	 * twm_zt is an int, so a value that is never set reads as 0. MakeMoneyDetailBean also keeps
	 * this field as an int.
	 */
	private int twm_zt;
	private String jl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getXing() {
		return xing;
	}

	public void setXing(String xing) {
		this.xing = xing;
	}

	public String getAdr() {
		return adr;
	}

	public void setAdr(String adr) {
		this.adr = adr;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getCanyu() {
		return canyu;
	}

	public void setCanyu(String canyu) {
		this.canyu = canyu;
	}

	public String getTwm_des() {
		return twm_des;
	}

	public void setTwm_des(String twm_des) {
		this.twm_des = twm_des;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getTwm_zt() {
		return twm_zt;
	}

	public void setTwm_zt(int twm_zt) {
		this.twm_zt = twm_zt;
	}

	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

}
