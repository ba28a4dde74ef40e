/*
 * Holds a shop's role record: a numeric status and a message, alongside name, state, two date
 * strings, level name, numeric level and cost. Only toString does more than store and return a
 * field.
 */
package com.peltabex.remote.bean;

/**
 * 商家角色
 * 
 */
public class ShopLevelNewBean {

	/**
	 * status and lev are ints and default to 0, while the seven String fields default to null.
	 */
	private int status;
	private String msg;
	private String name;
	private String msi_zt;// 状态
	private String kdate;
	private String edate;
	private String levname;// 等级
	private int lev;// 数字等级
	private String cost;// 费用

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMsi_zt() {
		return msi_zt;
	}

	public void setMsi_zt(String msi_zt) {
		this.msi_zt = msi_zt;
	}

	public String getKdate() {
		return kdate;
	}

	public void setKdate(String kdate) {
		this.kdate = kdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getLevname() {
		return levname;
	}

	public void setLevname(String levname) {
		this.levname = levname;
	}

	public int getLev() {
		return lev;
	}

	public void setLev(int lev) {
		this.lev = lev;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Override
	public String toString() {
		// Concatenates all nine fields in declaration order. A fresh instance prints status=0 and
		// lev=0, with every String field shown as null.
		return "ShopLevelBean [status=" + status + ", msg=" + msg + ", name="
				+ name + ", msi_zt=" + msi_zt + ", kdate=" + kdate + ", edate="
				+ edate + ", levname=" + levname + ", lev=" + lev + ", cost="
				+ cost + "]";
	}

}
