/*
 * Makes the ImgUrlBean image URL Parcelable. writeToParcel writes the single imgurl string, and
 * the Parcel constructor, reached through CREATOR, reads it back, so writes and reads must stay in
 * the same order if fields are added.
 */
package com.peltabex.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 需求订单详情中的一张图片；随详情一起 Parcelable 传递
 */
public class CustomerdemandOrderImg extends ImgUrlBean implements Parcelable {

	public CustomerdemandOrderImg() {
	}

	protected CustomerdemandOrderImg(Parcel in) {
		// Reads back the one string that writeToParcel wrote; a null written there comes back as
		// null.
		setImgurl(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getImgurl());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CustomerdemandOrderImg> CREATOR = new Creator<CustomerdemandOrderImg>() {
		@Override
		public CustomerdemandOrderImg createFromParcel(Parcel in) {
			return new CustomerdemandOrderImg(in);
		}

		@Override
		public CustomerdemandOrderImg[] newArray(int size) {
			return new CustomerdemandOrderImg[size];
		}
	};

}
