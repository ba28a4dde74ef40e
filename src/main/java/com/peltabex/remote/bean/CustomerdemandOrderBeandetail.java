/*
 * Holds one order's full detail as twenty-eight strings, one int and a list of image records, and
 * can pass between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * walk the same fields in the same order, ending with the image list, which is written as a typed
 * list and rebuilt with CustomerdemandOrderImg's CREATOR.
 */
package com.peltabex.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * 需求订单详情
 */
public class CustomerdemandOrderBeandetail implements Parcelable {

	/**
	 * The two Parcel methods follow this declaration order; what matters is that they keep
	 * matching each other.
	 */
	private String id;
	private String logo;
	private String name;
	private String tel;
	private String twn_city;
	private String dizhi;
	private String lat;
	private String lng;
	private String twm_des;
	private String twm_fbtime;
	/**
	 * The only int field, at the eleventh position in both Parcel methods; it is 0 when never set.
	 */
	private int twm_zt;
	private String tsp_sta;
	private String tsp_rem;
	private String tsp_ktime;
	private String service_acct;
	private String service_count;
	private String fujianshu;
	private String twm_vis;
	private String service_city;
	private String fw_money;
	private String jj_money;
	private String qt_money;
	private String show_money;
	private String fuwu_rem;
	private String fuwu_time;
	private String fuwu_beizhu;
	private String tuimoney;
	private String tagtext;
	private String tuiliyou;
	/**
	 * Null until set; writeTypedList writes a null list as a marker that createTypedArrayList
	 * reads back as null, so a missing list survives the round trip.
	 */
	private ArrayList<CustomerdemandOrderImg> imglist;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTwn_city() {
		return twn_city;
	}

	public void setTwn_city(String twn_city) {
		this.twn_city = twn_city;
	}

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

	public String getTwm_des() {
		return twm_des;
	}

	public void setTwm_des(String twm_des) {
		this.twm_des = twm_des;
	}

	public String getTwm_fbtime() {
		return twm_fbtime;
	}

	public void setTwm_fbtime(String twm_fbtime) {
		this.twm_fbtime = twm_fbtime;
	}

	public int getTwm_zt() {
		return twm_zt;
	}

	public void setTwm_zt(int twm_zt) {
		this.twm_zt = twm_zt;
	}

	public String getTsp_sta() {
		return tsp_sta;
	}

	public void setTsp_sta(String tsp_sta) {
		this.tsp_sta = tsp_sta;
	}

	public String getTsp_rem() {
		return tsp_rem;
	}

	public void setTsp_rem(String tsp_rem) {
		this.tsp_rem = tsp_rem;
	}

	public String getTsp_ktime() {
		return tsp_ktime;
	}

	public void setTsp_ktime(String tsp_ktime) {
		this.tsp_ktime = tsp_ktime;
	}

	public String getService_acct() {
		return service_acct;
	}

	public void setService_acct(String service_acct) {
		this.service_acct = service_acct;
	}

	public String getService_count() {
		return service_count;
	}

	public void setService_count(String service_count) {
		this.service_count = service_count;
	}

	public String getFujianshu() {
		return fujianshu;
	}

	public void setFujianshu(String fujianshu) {
		this.fujianshu = fujianshu;
	}

	public String getTwm_vis() {
		return twm_vis;
	}

	public void setTwm_vis(String twm_vis) {
		this.twm_vis = twm_vis;
	}

	public String getService_city() {
		return service_city;
	}

	public void setService_city(String service_city) {
		this.service_city = service_city;
	}

	public String getFw_money() {
		return fw_money;
	}

	public void setFw_money(String fw_money) {
		this.fw_money = fw_money;
	}

	public String getJj_money() {
		return jj_money;
	}

	public void setJj_money(String jj_money) {
		this.jj_money = jj_money;
	}

	public String getQt_money() {
		return qt_money;
	}

	public void setQt_money(String qt_money) {
		this.qt_money = qt_money;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getFuwu_rem() {
		return fuwu_rem;
	}

	public void setFuwu_rem(String fuwu_rem) {
		this.fuwu_rem = fuwu_rem;
	}

	public String getFuwu_time() {
		return fuwu_time;
	}

	public void setFuwu_time(String fuwu_time) {
		this.fuwu_time = fuwu_time;
	}

	public String getFuwu_beizhu() {
		return fuwu_beizhu;
	}

	public void setFuwu_beizhu(String fuwu_beizhu) {
		this.fuwu_beizhu = fuwu_beizhu;
	}

	public String getTuimoney() {
		return tuimoney;
	}

	public void setTuimoney(String tuimoney) {
		this.tuimoney = tuimoney;
	}

	public String getTagtext() {
		return tagtext;
	}

	public void setTagtext(String tagtext) {
		this.tagtext = tagtext;
	}

	public String getTuiliyou() {
		return tuiliyou;
	}

	public void setTuiliyou(String tuiliyou) {
		this.tuiliyou = tuiliyou;
	}

	public ArrayList<CustomerdemandOrderImg> getImglist() {
		return imglist;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to it show
	 * through this bean.
	 */
	public void setImglist(ArrayList<CustomerdemandOrderImg> imglist) {
		this.imglist = imglist;
	}

	/**
	 * Leaves the strings and the list null and the int 0, for filling through setters.
	 */
	public CustomerdemandOrderBeandetail() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. For example, if a string is
	 * added to writeToParcel before twm_zt without the same read here, readInt takes that string's
	 * data and every later field shifts by one.
	 */
	protected CustomerdemandOrderBeandetail(Parcel in) {
		id = in.readString();
		logo = in.readString();
		name = in.readString();
		tel = in.readString();
		twn_city = in.readString();
		dizhi = in.readString();
		lat = in.readString();
		lng = in.readString();
		twm_des = in.readString();
		twm_fbtime = in.readString();
		// Read with readInt after ten strings, matching the writeInt at the same position in
		// writeToParcel.
		twm_zt = in.readInt();
		tsp_sta = in.readString();
		tsp_rem = in.readString();
		tsp_ktime = in.readString();
		service_acct = in.readString();
		service_count = in.readString();
		fujianshu = in.readString();
		twm_vis = in.readString();
		service_city = in.readString();
		fw_money = in.readString();
		jj_money = in.readString();
		qt_money = in.readString();
		show_money = in.readString();
		fuwu_rem = in.readString();
		fuwu_time = in.readString();
		fuwu_beizhu = in.readString();
		tuimoney = in.readString();
		tagtext = in.readString();
		tuiliyou = in.readString();
		// The last read, matching the writeTypedList that ends writeToParcel; it returns an
		// ArrayList built element by element with CustomerdemandOrderImg's CREATOR, or null when
		// null was written.
		imglist = in.createTypedArrayList(CustomerdemandOrderImg.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(logo);
		dest.writeString(name);
		dest.writeString(tel);
		dest.writeString(twn_city);
		dest.writeString(dizhi);
		dest.writeString(lat);
		dest.writeString(lng);
		dest.writeString(twm_des);
		dest.writeString(twm_fbtime);
		dest.writeInt(twm_zt);
		dest.writeString(tsp_sta);
		dest.writeString(tsp_rem);
		dest.writeString(tsp_ktime);
		dest.writeString(service_acct);
		dest.writeString(service_count);
		dest.writeString(fujianshu);
		dest.writeString(twm_vis);
		dest.writeString(service_city);
		dest.writeString(fw_money);
		dest.writeString(jj_money);
		dest.writeString(qt_money);
		dest.writeString(show_money);
		dest.writeString(fuwu_rem);
		dest.writeString(fuwu_time);
		dest.writeString(fuwu_beizhu);
		dest.writeString(tuimoney);
		dest.writeString(tagtext);
		dest.writeString(tuiliyou);
		// Must stay last to match the read order; each element writes itself with its own
		// writeToParcel.
		dest.writeTypedList(imglist);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * The platform finds this static field to rebuild instances, each one through the Parcel
	 * constructor.
	 */
	public static final Creator<CustomerdemandOrderBeandetail> CREATOR = new Creator<CustomerdemandOrderBeandetail>() {
		@Override
		public CustomerdemandOrderBeandetail createFromParcel(Parcel in) {
			return new CustomerdemandOrderBeandetail(in);
		}

		@Override
		public CustomerdemandOrderBeandetail[] newArray(int size) {
			// Returns an array of the given size with every slot null.
			return new CustomerdemandOrderBeandetail[size];
		}
	};

}
