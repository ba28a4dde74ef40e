package com;

/**
 * One place of the city list (a city, or a district of one): its name, the pinyin and first letter
 * the city picker sorts and searches by, and its id.
 */
public class Province {
	private String name;
	private String firstchar;
	private String pinyin;
	private int catid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstchar() {
		return firstchar;
	}

	public void setFirstchar(String firstchar) {
		this.firstchar = firstchar;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public int getCatid() {
		return catid;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}
}
