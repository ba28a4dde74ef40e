/*
 * Holds thirty integer counters for a relationship statistic, in two parallel blocks of fifteen:
 * the yy, yq and gy series numbered 1 to 5, and the same three series prefixed kh. Each field has
 * a plain getter and setter with no checks, so an instance is filled field by field and read back
 * unchanged. No field is derived from another.
 */
package com.peltabex.remote.bean;

/**
 * 共享关系统计
 * 
 */
public class MySonCountBean {
	// 一级 隐藏身份
	private int yy1;
	/**
	 * The series run 1 to 5 with no array behind them, so code that walks a series must call each
	 * getter in turn. Adding a sixth level means a new field plus a getter and setter pair.
	 */
	private int yy2;
	private int yy3;
	private int yy4;
	private int yy5;
	private int yq1;
	private int yq2;
	private int yq3;
	private int yq4;
	private int yq5;

	/**
	 * Like every counter here, gy values default to 0 until set, so an unset count cannot be told
	 * apart from a real zero.
	 */
	private int gy1;
	private int gy2;
	private int gy3;
	private int gy4;
	private int gy5;
	// 显示身份
	private int khyy1;
	private int khyy2;
	private int khyy3;
	private int khyy4;
	private int khyy5;
	private int khyq1;
	private int khyq2;
	private int khyq3;
	private int khyq4;
	private int khyq5;

	/**
	 * The kh block mirrors yy, yq and gy one for one, so khgy1 to khgy5 pair with gy1 to gy5 by
	 * number.
	 */
	private int khgy1;
	private int khgy2;
	private int khgy3;
	private int khgy4;
	private int khgy5;

	
	/**
	 * No totals are kept and a series sum is left to the caller. For example, yy1 to yy5 holding
	 * 3, 0, 2, 0 and 1 add up to 6.
	 */
	public int getYy1() {
		return yy1;
	}


	/**
	 * Setters take any int, negative values included, and overwrite the old value rather than
	 * adding to it.
	 */
	public void setYy1(int yy1) {
		this.yy1 = yy1;
	}


	public int getYy2() {
		return yy2;
	}


	public void setYy2(int yy2) {
		this.yy2 = yy2;
	}


	public int getYy3() {
		return yy3;
	}


	public void setYy3(int yy3) {
		this.yy3 = yy3;
	}


	public int getYy4() {
		return yy4;
	}


	public void setYy4(int yy4) {
		this.yy4 = yy4;
	}


	public int getYy5() {
		return yy5;
	}


	public void setYy5(int yy5) {
		this.yy5 = yy5;
	}


	public int getYq1() {
		return yq1;
	}


	public void setYq1(int yq1) {
		this.yq1 = yq1;
	}


	public int getYq2() {
		return yq2;
	}


	public void setYq2(int yq2) {
		this.yq2 = yq2;
	}


	public int getYq3() {
		return yq3;
	}


	public void setYq3(int yq3) {
		this.yq3 = yq3;
	}


	public int getYq4() {
		return yq4;
	}


	public void setYq4(int yq4) {
		this.yq4 = yq4;
	}


	public int getYq5() {
		return yq5;
	}


	public void setYq5(int yq5) {
		this.yq5 = yq5;
	}


	public int getGy1() {
		return gy1;
	}


	public void setGy1(int gy1) {
		this.gy1 = gy1;
	}


	public int getGy2() {
		return gy2;
	}


	public void setGy2(int gy2) {
		this.gy2 = gy2;
	}


	public int getGy3() {
		return gy3;
	}


	public void setGy3(int gy3) {
		this.gy3 = gy3;
	}


	public int getGy4() {
		return gy4;
	}


	public void setGy4(int gy4) {
		this.gy4 = gy4;
	}


	public int getGy5() {
		return gy5;
	}


	public void setGy5(int gy5) {
		this.gy5 = gy5;
	}


	/**
	 * Accessors for the kh block follow the same pattern as the first block and return the stored
	 * int as it is.
	 */
	public int getKhyy1() {
		return khyy1;
	}


	public void setKhyy1(int khyy1) {
		this.khyy1 = khyy1;
	}


	public int getKhyy2() {
		return khyy2;
	}


	public void setKhyy2(int khyy2) {
		this.khyy2 = khyy2;
	}


	public int getKhyy3() {
		return khyy3;
	}


	public void setKhyy3(int khyy3) {
		this.khyy3 = khyy3;
	}


	public int getKhyy4() {
		return khyy4;
	}


	public void setKhyy4(int khyy4) {
		this.khyy4 = khyy4;
	}


	public int getKhyy5() {
		return khyy5;
	}


	public void setKhyy5(int khyy5) {
		this.khyy5 = khyy5;
	}


	public int getKhyq1() {
		return khyq1;
	}


	public void setKhyq1(int khyq1) {
		this.khyq1 = khyq1;
	}


	public int getKhyq2() {
		return khyq2;
	}


	public void setKhyq2(int khyq2) {
		this.khyq2 = khyq2;
	}


	public int getKhyq3() {
		return khyq3;
	}


	public void setKhyq3(int khyq3) {
		this.khyq3 = khyq3;
	}


	public int getKhyq4() {
		return khyq4;
	}


	public void setKhyq4(int khyq4) {
		this.khyq4 = khyq4;
	}


	public int getKhyq5() {
		return khyq5;
	}


	public void setKhyq5(int khyq5) {
		this.khyq5 = khyq5;
	}


	public int getKhgy1() {
		return khgy1;
	}


	public void setKhgy1(int khgy1) {
		this.khgy1 = khgy1;
	}


	public int getKhgy2() {
		return khgy2;
	}


	public void setKhgy2(int khgy2) {
		this.khgy2 = khgy2;
	}


	public int getKhgy3() {
		return khgy3;
	}


	public void setKhgy3(int khgy3) {
		this.khgy3 = khgy3;
	}


	public int getKhgy4() {
		return khgy4;
	}


	public void setKhgy4(int khgy4) {
		this.khgy4 = khgy4;
	}


	public int getKhgy5() {
		return khgy5;
	}


	/**
	 * The class defines no equals, hashCode or toString, so two instances holding the same counts
	 * are still unequal under equals.
	 */
	public void setKhgy5(int khgy5) {
		this.khgy5 = khgy5;
	}

	

}
