/*
 * Parcelable wish message that adds sender gender, head image, nickname and a movie to the wish
 * fields, with all parcel work delegated to Postman. It does not override equals or hashCode, so
 * instances compare by identity, unlike WishBasic.
 */
package com.rentario.xinxin.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.workday.postman.Postman;

public class WishMsg implements Parcelable {
	public String address;
	public String city;
	public String cityCode;
	public int gender;
	public String headUrl;
	public int hugCount;
	public int id;
	public double latitude;
	public double longitude;
	public WishMovie movie;
	public WishMusic musicInfo;
	public String nickname;
	public WishPic picInfo;
	public String province;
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

	/**
	 * Obtained from Postman; it uses the field mapping in WishMsg$$Parceler.
	 */
	public final static Parcelable.Creator<WishMsg> CREATOR = Postman.getCreator(WishMsg.class);
	
}
