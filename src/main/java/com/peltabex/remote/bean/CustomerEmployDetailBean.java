/*
 * Extends the order detail with eight more strings and keeps the Parcelable round trip whole by
 * chaining to the parent. Both the Parcel constructor and writeToParcel handle the parent's
 * twenty-one values first and then these eight in the same order, so the two methods stay in step
 * only while both keep that layout.
 */
package com.peltabex.remote.bean;

import android.os.Parcel;

/**
 * 网约订单详情 (rcAjax_detail)：预约订单详情加上地址、时段与折扣
 */
public class CustomerEmployDetailBean extends CustomerDetailBean {

	private String dizhi;
	private String lat;
	private String lng;
	private String start_time;
	private String end_time;
	private String type;
	private String zhekou;
	private String zhekou_money;

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}

	public String getZhekou_money() {
		return zhekou_money;
	}

	public void setZhekou_money(String zhekou_money) {
		this.zhekou_money = zhekou_money;
	}

	public CustomerEmployDetailBean() {
	}

	protected CustomerEmployDetailBean(Parcel in) {
		// Must come first: the parent reads its twenty-one values from the front of the Parcel,
		// which leaves the read position at this class's first field.
		super(in);
		dizhi = in.readString();
		lat = in.readString();
		lng = in.readString();
		start_time = in.readString();
		end_time = in.readString();
		type = in.readString();
		zhekou = in.readString();
		zhekou_money = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written before the subclass fields, so the stream holds the parent's values and then
		// these eight, the order the constructor reads them back.
		super.writeToParcel(dest, flags);
		dest.writeString(dizhi);
		dest.writeString(lat);
		dest.writeString(lng);
		dest.writeString(start_time);
		dest.writeString(end_time);
		dest.writeString(type);
		dest.writeString(zhekou);
		dest.writeString(zhekou_money);
	}

	/**
	 * Hides the parent's CREATOR, so rebuilding through this class yields a
	 * CustomerEmployDetailBean with all twenty-nine values rather than a bare parent.
	 */
	public static final Creator<CustomerEmployDetailBean> CREATOR = new Creator<CustomerEmployDetailBean>() {
		@Override
		public CustomerEmployDetailBean createFromParcel(Parcel in) {
			return new CustomerEmployDetailBean(in);
		}

		@Override
		public CustomerEmployDetailBean[] newArray(int size) {
			return new CustomerEmployDetailBean[size];
		}
	};

}
