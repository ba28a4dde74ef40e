/*
 * Holds the detail of one coupon: a status and message, plus coupon times, remark, name, number,
 * amount, image, member counts, share number, share expiry, logo and two limits. Apart from the
 * int status, every field is a String that its accessors store and return unchanged.
 */
package com.peltabex.remote.bean;

/**
 * 卡券信息查询详情 抢劵详情
 * 
 */
public class YHQuanDetailBean {

	/**
	 * status defaults to 0 when unset, which cannot be told apart from a 0 that was set
	 * explicitly.
	 */
	private int status;
	private String msg;
	private String sic_ktime;// 开启优惠券时间
	private String sic_etime;// 过期 优惠券时间
	private String strpdt;// 备注
	private String sic_name;// 优惠悠名称
	private String sic_bh;// 优惠券编号：
	private String sic_val;// 满足卡券金额：
	/**
	 * Member counts are Strings, so comparing the claimed count with the allowed count needs both
	 * values parsed. Compared as text, "10" would sort before "5".
	 */
	private String huiyuanlingcount;// 已经领取卡券的会员数目
	private String img;
	private String huiyuancount;// 会员可以抢券多少次：
	private String fx_msi_bh;// 分享卡券编号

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

	public String getHuiyuanlingcount() {
		return huiyuanlingcount;
	}

	public void setHuiyuanlingcount(String huiyuanlingcount) {
		this.huiyuanlingcount = huiyuanlingcount;
	}

	public String getHuiyuancount() {
		return huiyuancount;
	}

	public void setHuiyuancount(String huiyuancount) {
		this.huiyuancount = huiyuancount;
	}

	public String getFx_msi_bh() {
		return fx_msi_bh;
	}

	public void setFx_msi_bh(String fx_msi_bh) {
		this.fx_msi_bh = fx_msi_bh;
	}

	/**
	 * These four fields are declared after some accessors. In Java their position in the class
	 * body changes nothing, and they are instance fields like the ones above.
	 */
	private String sic_ftime;// 分享过期 优惠券时间
	private String sic_mapy;// 商家Logo
	private String sic_lma;// 领取上限：
	private String sic_lmu;// 每天使用上限：

	public String getSic_ktime() {
		return sic_ktime;
	}

	public void setSic_ktime(String sic_ktime) {
		this.sic_ktime = sic_ktime;
	}

	public String getSic_etime() {
		return sic_etime;
	}

	public void setSic_etime(String sic_etime) {
		this.sic_etime = sic_etime;
	}

	public String getStrpdt() {
		return strpdt;
	}

	public void setStrpdt(String strpdt) {
		this.strpdt = strpdt;
	}

	public String getSic_name() {
		return sic_name;
	}

	public void setSic_name(String sic_name) {
		this.sic_name = sic_name;
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

	public String getSic_ftime() {
		return sic_ftime;
	}

	public void setSic_ftime(String sic_ftime) {
		this.sic_ftime = sic_ftime;
	}

	public String getSic_mapy() {
		return sic_mapy;
	}

	public void setSic_mapy(String sic_mapy) {
		this.sic_mapy = sic_mapy;
	}

	public String getSic_lma() {
		return sic_lma;
	}

	public void setSic_lma(String sic_lma) {
		this.sic_lma = sic_lma;
	}

	public String getSic_lmu() {
		return sic_lmu;
	}

	public void setSic_lmu(String sic_lmu) {
		this.sic_lmu = sic_lmu;
	}

	public String getSic_val() {
		return sic_val;
	}

	public void setSic_val(String sic_val) {
		this.sic_val = sic_val;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
