/*
 * Carries eighteen statistic values, all Strings, in three groups of six: visits, cash spending
 * and favourites. Each group holds a top value and a Qty value for each of the suffixes 1, 3 and
 * 7. The fields therefore form a three-by-three-by-two grid, read through plain getters and set
 * through plain setters.
 */
package com.peltabex.remote.bean;

/**
 * 各个统计 数字
 * 
 */
public class TongJiBean {
	// 来访量.
	private String vist_1_top;// "vist_1_top":"非专属来访量前线(点/个/次数)",
	/**
	 * Each Qty field pairs with the top field of the same group and suffix, for example vist_1_Qty
	 * with vist_1_top. Any comparison between the two is left to the caller after parsing both.
	 */
	private String vist_1_Qty;// "vist_1_Qty":"非专属来访量(点/个/次数)",
	private String vist_3_top;// "vist_3_top":"专属来访量前线(点/个/次数)",
	private String vist_3_Qty;// "vist_3_Qty":"专属来访量(点/个/次数)",
	private String vist_7_top;// "vist_7_top":"营销来访量前线(点/个/次数)",
	private String vist_7_Qty;// "vist_7_Qty":"营销来访量(点/个/次数)",
	// 现金消费.点赞 or 打赏
	private String show_money_1_top;// "show_money_1_top":"非专属现金消费前线(元)",
	private String show_money_1_Qty;// " show_money_1_Qty":"非专属现金消费(元)",
	private String show_money_3_top;// "show_money_3_top":"专属现金消费前线(元)",
	private String show_money_3_Qty;// "show_money_3_Qty":"专属现金消费(元)",
	private String show_money_7_top;// "show_money_7_top":"营销现金消费前线(元)",
	private String show_money_7_Qty;// "show_money_7_Qty":"营销现金消费(元)",
	// 收藏.分享
	private String shoucang_1_top;// "shoucang_1_top":"非专属收藏前线(点/个/次数)",
	private String shoucang_1_Qty;// "shoucang_1_Qty":"非专属收藏(点/个/次数)",
	private String shoucang_3_top;// "shoucang_3_top":"专属收藏前线(点/个/次数)",
	private String shoucang_3_Qty;// "shoucang_3_Qty":"专属收藏(点/个/次数)",
	private String shoucang_7_top;// "shoucang_7_top":"营销收藏前线(点/个/次数)",
	private String shoucang_7_Qty;// "shoucang_7_Qty":"营销收藏(点/个/次数)"

	/**
	 * Accessor names keep the mixed case of the fields, such as getVist_1_Qty, so the bean
	 * property names match the fields exactly.
	 */
	public String getVist_1_top() {
		return vist_1_top;
	}

	public void setVist_1_top(String vist_1_top) {
		this.vist_1_top = vist_1_top;
	}

	public String getVist_1_Qty() {
		return vist_1_Qty;
	}

	public void setVist_1_Qty(String vist_1_Qty) {
		this.vist_1_Qty = vist_1_Qty;
	}

	public String getVist_3_top() {
		return vist_3_top;
	}

	public void setVist_3_top(String vist_3_top) {
		this.vist_3_top = vist_3_top;
	}

	public String getVist_3_Qty() {
		return vist_3_Qty;
	}

	public void setVist_3_Qty(String vist_3_Qty) {
		this.vist_3_Qty = vist_3_Qty;
	}

	public String getVist_7_top() {
		return vist_7_top;
	}

	public void setVist_7_top(String vist_7_top) {
		this.vist_7_top = vist_7_top;
	}

	public String getVist_7_Qty() {
		return vist_7_Qty;
	}

	public void setVist_7_Qty(String vist_7_Qty) {
		this.vist_7_Qty = vist_7_Qty;
	}

	public String getShow_money_1_top() {
		return show_money_1_top;
	}

	public void setShow_money_1_top(String show_money_1_top) {
		this.show_money_1_top = show_money_1_top;
	}

	public String getShow_money_1_Qty() {
		return show_money_1_Qty;
	}

	public void setShow_money_1_Qty(String show_money_1_Qty) {
		this.show_money_1_Qty = show_money_1_Qty;
	}

	public String getShow_money_3_top() {
		return show_money_3_top;
	}

	public void setShow_money_3_top(String show_money_3_top) {
		this.show_money_3_top = show_money_3_top;
	}

	public String getShow_money_3_Qty() {
		return show_money_3_Qty;
	}

	public void setShow_money_3_Qty(String show_money_3_Qty) {
		this.show_money_3_Qty = show_money_3_Qty;
	}

	public String getShow_money_7_top() {
		return show_money_7_top;
	}

	public void setShow_money_7_top(String show_money_7_top) {
		this.show_money_7_top = show_money_7_top;
	}

	public String getShow_money_7_Qty() {
		return show_money_7_Qty;
	}

	public void setShow_money_7_Qty(String show_money_7_Qty) {
		this.show_money_7_Qty = show_money_7_Qty;
	}

	/**
	 * Every getter returns the stored String unchanged. A value that was never set comes back as
	 * null, not "0".
	 */
	public String getShoucang_1_top() {
		return shoucang_1_top;
	}

	public void setShoucang_1_top(String shoucang_1_top) {
		this.shoucang_1_top = shoucang_1_top;
	}

	public String getShoucang_1_Qty() {
		return shoucang_1_Qty;
	}

	public void setShoucang_1_Qty(String shoucang_1_Qty) {
		this.shoucang_1_Qty = shoucang_1_Qty;
	}

	public String getShoucang_3_top() {
		return shoucang_3_top;
	}

	public void setShoucang_3_top(String shoucang_3_top) {
		this.shoucang_3_top = shoucang_3_top;
	}

	public String getShoucang_3_Qty() {
		return shoucang_3_Qty;
	}

	public void setShoucang_3_Qty(String shoucang_3_Qty) {
		this.shoucang_3_Qty = shoucang_3_Qty;
	}

	public String getShoucang_7_top() {
		return shoucang_7_top;
	}

	public void setShoucang_7_top(String shoucang_7_top) {
		this.shoucang_7_top = shoucang_7_top;
	}

	/**
	 * The class holds no derived value such as a group total, so any total must be built from the
	 * six fields of a group.
	 */
	public String getShoucang_7_Qty() {
		return shoucang_7_Qty;
	}

	public void setShoucang_7_Qty(String shoucang_7_Qty) {
		this.shoucang_7_Qty = shoucang_7_Qty;
	}

}
