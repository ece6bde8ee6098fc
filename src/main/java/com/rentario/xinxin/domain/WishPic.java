/*
 * Holds the image data of a wish: type, full and thumbnail URL lists, color and size. It is
 * parceled by delegating to Postman.
 */
package com.rentario.xinxin.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

import java.util.ArrayList;

/**
 * 心愿单图片
 */
public class WishPic implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}

	public static final Parcelable.Creator<WishPic> CREATOR= Postman.getCreator(WishPic.class);

	public int type;
	public ArrayList<String> urlList;
	public ArrayList<String> thumbUrlList;
	public int color;
	public int width;
	public int height;
	
	/**
	 * Resets the URLs, color and size, but keeps type and thumbUrlList.
	 */
	public void clear() {
		this.urlList = null;
		this.color = 0;
		this.width = 0;
		this.height = 0;
	}
	
}
