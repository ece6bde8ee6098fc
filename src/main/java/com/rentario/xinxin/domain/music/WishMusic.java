/*
 * Holds one song's text fields and an int serverId. Parcelling is handed to Postman both ways:
 * writeToParcel for writing, and the CREATOR built by Postman for reading back.
 */
package com.rentario.xinxin.domain.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

public class WishMusic implements Parcelable {
    public static final Creator<WishMusic> CREATOR = Postman.getCreator(WishMusic.class);
	public String songName;
	public String songAlt;
	public String musicFileUrl;
	public String albumID;
	public String albumName;
	public String albumImageUrl;
	public String singerName;
	public String singerID;
	public String musicID;
	public int serverId;

	/**
	 * Joins musicID and songName with a hyphen; for example "12" and "Rain" give "12-Rain", and a
	 * null field prints as "null".
	 */
	public String getId() {
		return String.format("%s-%s", musicID, songName);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}
}
