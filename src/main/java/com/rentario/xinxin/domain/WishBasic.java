/*
 * Parcelable wish record whose parcel writing and CREATOR are both delegated to Postman;
 * WishBasic$$Parceler does the field-by-field work. Equality and hashing depend only on id, so two
 * instances with the same id are equal and collapse into one entry in sets and map keys, whatever
 * their other fields hold.
 */
package com.rentario.xinxin.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentario.xinxin.domain.music.WishMusic;
import com.workday.postman.Postman;

public class WishBasic implements Parcelable {
	public double latitude;
	public double longitude;
	public String address;
	public String city;
	public String cityCode;
	public String province;
	public int hugCount;
	public int id;
	public WishMusic musicInfo;
	public WishPic picInfo;
	public String sceneText;
	public long sendTime;
	public int type;
	public String uid;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}
	
	public final static Parcelable.Creator<WishBasic> CREATOR = Postman.getCreator(WishBasic.class);
	
	/**
	 * For any argument that is not a WishBasic, this falls back to Object.equals, which compares
	 * identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof WishBasic) {
			return ((WishBasic)o).id == id;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return id;
	}
}
