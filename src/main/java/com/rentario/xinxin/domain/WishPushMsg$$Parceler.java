/*
 * Writes all six fields of a WishPushMsg into one Bundle and reads them back with the same keys.
 * The nested wish goes in with putParcelable, so WishBasic has to be Parcelable.
 */
package com.rentario.xinxin.domain;

import com.workday.postman.parceler.Parceler;

public final class WishPushMsg$$Parceler implements Parceler<WishPushMsg> {

	public void writeToParcel(WishPushMsg input, android.os.Parcel parcel) {
		android.os.Bundle bundle = new android.os.Bundle();

		bundle.putInt("chatCount", input.chatCount);
		bundle.putLong("pushBeginTime", input.pushBeginTime);
		bundle.putInt("pushCount", input.pushCount);
		bundle.putLong("pushEndTime", input.pushEndTime);
		bundle.putInt("pushStatus", input.pushStatus);
		// putParcelable accepts null, so a message with no wish still round-trips, and reading
		// gives null.
		bundle.putParcelable("wish", input.wish);

		parcel.writeBundle(bundle);
	}

	public WishPushMsg readFromParcel(android.os.Parcel parcel) {
		WishPushMsg output = new WishPushMsg();
		android.os.Bundle bundle = parcel.readBundle();
		// This must run before getParcelable("wish"), or the Bundle may not find the WishBasic
		// class when it unmarshals.
		bundle.setClassLoader(WishPushMsg.class.getClassLoader());

		output.chatCount = bundle.getInt("chatCount");
		output.pushBeginTime = bundle.getLong("pushBeginTime");
		output.pushCount = bundle.getInt("pushCount");
		output.pushEndTime = bundle.getLong("pushEndTime");
		output.pushStatus = bundle.getInt("pushStatus");
		output.wish = bundle.getParcelable("wish");

		return output;
	}

	public WishPushMsg[] newArray(int size) {
		return new WishPushMsg[size];
	}
}
