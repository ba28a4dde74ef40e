/*
 * Holds one order's detail as twenty strings and one int, and can pass between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR is what the platform calls to rebuild an instance.
 * CustomerEmployDetailBean extends both methods and appends its own fields after these twenty-one
 * values.
 */
package com.peltabex.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约订单详情 (spAjax_detail)
 */
public class CustomerDetailBean implements Parcelable {

	private String id;
	private String name;
	private String logo;
	private String address;
	private String tel;
	private String teo_rem;
	private String teo_ktime;
	/**
	 * The only int field: it is written with writeInt and read with readInt, and it defaults to 0
	 * when never set, where each string field defaults to null.
	 */
	private int teo_sta;
	private String xianshi_id;
	private String service_name;
	private String service_address;
	private String service_content;
	private String fuwu_money;
	private String jiaji_money;
	private String qita_money;
	private String show_money;
	private String fuwu_time;
	private String tuimoney;
	private String service_not;
	private String tagtext;
	private String tuiliyou;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTeo_rem() {
		return teo_rem;
	}

	public void setTeo_rem(String teo_rem) {
		this.teo_rem = teo_rem;
	}

	public String getTeo_ktime() {
		return teo_ktime;
	}

	public void setTeo_ktime(String teo_ktime) {
		this.teo_ktime = teo_ktime;
	}

	public int getTeo_sta() {
		return teo_sta;
	}

	public void setTeo_sta(int teo_sta) {
		this.teo_sta = teo_sta;
	}

	public String getXianshi_id() {
		return xianshi_id;
	}

	public void setXianshi_id(String xianshi_id) {
		this.xianshi_id = xianshi_id;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_address() {
		return service_address;
	}

	public void setService_address(String service_address) {
		this.service_address = service_address;
	}

	public String getService_content() {
		return service_content;
	}

	public void setService_content(String service_content) {
		this.service_content = service_content;
	}

	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
	}

	public String getJiaji_money() {
		return jiaji_money;
	}

	public void setJiaji_money(String jiaji_money) {
		this.jiaji_money = jiaji_money;
	}

	public String getQita_money() {
		return qita_money;
	}

	public void setQita_money(String qita_money) {
		this.qita_money = qita_money;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getFuwu_time() {
		return fuwu_time;
	}

	public void setFuwu_time(String fuwu_time) {
		this.fuwu_time = fuwu_time;
	}

	public String getTuimoney() {
		return tuimoney;
	}

	public void setTuimoney(String tuimoney) {
		this.tuimoney = tuimoney;
	}

	public String getService_not() {
		return service_not;
	}

	public void setService_not(String service_not) {
		this.service_not = service_not;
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

	/**
	 * Leaves every string null and the int 0; this is the constructor used when the bean is filled
	 * through setters.
	 */
	public CustomerDetailBean() {
	}

	/**
	 * Protected so the subclass can call it first and then read its own fields from where this
	 * leaves off. Each read must match the type and position of the matching write: swapping two
	 * lines here but not in writeToParcel puts values in the wrong fields, and for the int it
	 * misreads the stream.
	 */
	protected CustomerDetailBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		logo = in.readString();
		address = in.readString();
		tel = in.readString();
		teo_rem = in.readString();
		teo_ktime = in.readString();
		// Read as an int at the eighth position, after seven strings, matching the writeInt at the
		// same position in writeToParcel.
		teo_sta = in.readInt();
		xianshi_id = in.readString();
		service_name = in.readString();
		service_address = in.readString();
		service_content = in.readString();
		fuwu_money = in.readString();
		jiaji_money = in.readString();
		qita_money = in.readString();
		show_money = in.readString();
		fuwu_time = in.readString();
		tuimoney = in.readString();
		service_not = in.readString();
		tagtext = in.readString();
		tuiliyou = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(logo);
		dest.writeString(address);
		dest.writeString(tel);
		dest.writeString(teo_rem);
		dest.writeString(teo_ktime);
		dest.writeInt(teo_sta);
		dest.writeString(xianshi_id);
		dest.writeString(service_name);
		dest.writeString(service_address);
		dest.writeString(service_content);
		dest.writeString(fuwu_money);
		dest.writeString(jiaji_money);
		dest.writeString(qita_money);
		dest.writeString(show_money);
		dest.writeString(fuwu_time);
		dest.writeString(tuimoney);
		dest.writeString(service_not);
		dest.writeString(tagtext);
		// A new field must be added here and at the same spot in the Parcel constructor; a
		// subclass's values follow after this last write.
		dest.writeString(tuiliyou);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * The platform looks up this static field to recreate instances; it always builds a
	 * CustomerDetailBean, so a subclass needs its own CREATOR to come back as the subclass.
	 */
	public static final Creator<CustomerDetailBean> CREATOR = new Creator<CustomerDetailBean>() {
		@Override
		public CustomerDetailBean createFromParcel(Parcel in) {
			return new CustomerDetailBean(in);
		}

		@Override
		public CustomerDetailBean[] newArray(int size) {
			// Returns an array of the given size with every slot null, as Parcelable arrays
			// require.
			return new CustomerDetailBean[size];
		}
	};

}
