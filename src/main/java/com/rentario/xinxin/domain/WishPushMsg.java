/*
 * Holds the push counts, push time range, status and chat count for one WishBasic, and is parceled
 * through Postman. Equality and hashing look only at the wrapped wish, so two messages about the
 * same wish count as duplicates.
 */
package com.rentario.xinxin.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

public class WishPushMsg implements Parcelable, Comparable<WishPushMsg> {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}

	public static final Parcelable.Creator<WishPushMsg> CREATOR = Postman.getCreator(WishPushMsg.class);

	public int pushCount;
	public long pushBeginTime;
	public long pushEndTime;
	public WishBasic wish;
	public int pushStatus;
	public int chatCount;// 已聊人数

	@Override
	public int compareTo(WishPushMsg another) {
		// Every pair compares as equal, so a stable sort such as Collections.sort leaves the order
		// as it is.
		return 0;
	}
	
	@Override
	public boolean equals(Object o) {
		// Two messages are equal when their wish fields are both null or are equal; the push
		// fields are ignored, which matches hashCode.
		if (o instanceof WishPushMsg) {
			WishBasic otherWish = ((WishPushMsg) o).wish;
			return otherWish == null ? this.wish == null : otherWish.equals(this.wish);
		}
		// For any object that is not a WishPushMsg, this is Object identity, which is false here.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return wish == null ? 0 : wish.hashCode();
	}
}
