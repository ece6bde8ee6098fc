/*
 * Describes one viewer's activity on a wish: the viewer's profile and location, plus the times of
 * viewing, poking, sending flowers and thanking. It is parceled via Postman. The yes/no states are
 * kept as ints.
 */
package com.rentario.xinxin.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

/**
 * 心愿足迹
 */
public class WishTrack implements Parcelable {

	public @Override int describeContents() { return 0; }

	public @Override void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}
	
	/**
	 * Postman supplies this creator, which builds instances through the matching generated
	 * readFromParcel.
	 */
	public static final Parcelable.Creator<WishTrack> CREATOR= Postman.getCreator(WishTrack.class);

	public String birthday;// 生日
	
	public String city;// 所在城市
	
	public int gender;
	
	public String headimg;
	
	public int id;

	public int isHanded;// 是否递了心愿单
	
	public int isThanks;// 是否感谢送花
	
	public double latitude;
	
	public double longitude;
	
	public String nickname;
	
	public int pokeCount;
	
	public long pokeTime;
	
	public String province;

	public String rcmdReason;// 推荐理由
	
	public long sendFlowerTime;
	
	public int talkType;
	
	public long thanksTime;// 感谢送花时间
	
	public long viewTime;
	
	public String viewerUID;

	public int wishId;// 心愿ID
}
