/*
 * Copies each of WishTrack's twenty fields into one Bundle and reads them back under the same
 * keys. The keys are the field names, so renaming a field means changing both methods. Strings,
 * ints, longs and doubles each use their own typed put and get pair.
 */
package com.rentario.xinxin.domain;

import com.workday.postman.parceler.Parceler;

public final class WishTrack$$Parceler implements Parceler<WishTrack> {

	public void writeToParcel(WishTrack input, android.os.Parcel parcel) {
		android.os.Bundle bundle = new android.os.Bundle();

		// putString accepts null, so absent profile text comes back as null, not as an empty
		// string.
		bundle.putString("birthday", input.birthday);
		bundle.putString("city", input.city);
		bundle.putInt("gender", input.gender);
		bundle.putString("headimg", input.headimg);
		bundle.putInt("id", input.id);
		bundle.putInt("isHanded", input.isHanded);
		bundle.putInt("isThanks", input.isThanks);
		// The coordinates are stored as doubles, so they keep full precision through the round
		// trip.
		bundle.putDouble("latitude", input.latitude);
		bundle.putDouble("longitude", input.longitude);
		bundle.putString("nickname", input.nickname);
		bundle.putInt("pokeCount", input.pokeCount);
		bundle.putLong("pokeTime", input.pokeTime);
		bundle.putString("province", input.province);
		bundle.putString("rcmdReason", input.rcmdReason);
		bundle.putLong("sendFlowerTime", input.sendFlowerTime);
		bundle.putInt("talkType", input.talkType);
		bundle.putLong("thanksTime", input.thanksTime);
		bundle.putLong("viewTime", input.viewTime);
		bundle.putString("viewerUID", input.viewerUID);
		bundle.putInt("wishId", input.wishId);

		parcel.writeBundle(bundle);
	}

	public WishTrack readFromParcel(android.os.Parcel parcel) {
		WishTrack output = new WishTrack();
		android.os.Bundle bundle = parcel.readBundle();
		// The loader is set before reading, as in the other parcelers, although every value here
		// is a primitive or a String.
		bundle.setClassLoader(WishTrack.class.getClassLoader());

		// A missing key gives a default instead of an error: null for strings, and 0 for int, long
		// and double. So a field added to WishTrack but not read here comes back as a default.
		output.birthday = bundle.getString("birthday");
		output.city = bundle.getString("city");
		output.gender = bundle.getInt("gender");
		output.headimg = bundle.getString("headimg");
		output.id = bundle.getInt("id");
		output.isHanded = bundle.getInt("isHanded");
		output.isThanks = bundle.getInt("isThanks");
		output.latitude = bundle.getDouble("latitude");
		output.longitude = bundle.getDouble("longitude");
		output.nickname = bundle.getString("nickname");
		output.pokeCount = bundle.getInt("pokeCount");
		output.pokeTime = bundle.getLong("pokeTime");
		output.province = bundle.getString("province");
		output.rcmdReason = bundle.getString("rcmdReason");
		output.sendFlowerTime = bundle.getLong("sendFlowerTime");
		output.talkType = bundle.getInt("talkType");
		output.thanksTime = bundle.getLong("thanksTime");
		output.viewTime = bundle.getLong("viewTime");
		output.viewerUID = bundle.getString("viewerUID");
		output.wishId = bundle.getInt("wishId");

		return output;
	}

	public WishTrack[] newArray(int size) {
		return new WishTrack[size];
	}
}
