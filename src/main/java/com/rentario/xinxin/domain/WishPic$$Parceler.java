/*
 * Stores a WishPic in the parcel as a single Bundle whose keys are the field names, and rebuilds
 * it from that Bundle. writeToParcel and readFromParcel must use the same keys. A list field that
 * is null leaves no key at all, so readFromParcel can tell null apart from a present list.
 */
package com.rentario.xinxin.domain;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;

public final class WishPic$$Parceler implements Parceler<WishPic> {

	public void writeToParcel(WishPic input, android.os.Parcel parcel) {
		android.os.Bundle bundle = new android.os.Bundle();

		bundle.putInt("color", input.color);
		bundle.putInt("height", input.height);
		// The list is written only when it is non-null; a null list stays null after reading,
		// because its key is then absent.
		if (input.thumbUrlList != null) {
			CollectionBundler.writeCollectionToBundle(input.thumbUrlList, bundle, String.class, "thumbUrlList");
		}
		bundle.putInt("type", input.type);
		if (input.urlList != null) {
			CollectionBundler.writeCollectionToBundle(input.urlList, bundle, String.class, "urlList");
		}
		bundle.putInt("width", input.width);

		parcel.writeBundle(bundle);
	}

	public WishPic readFromParcel(android.os.Parcel parcel) {
		WishPic output = new WishPic();
		android.os.Bundle bundle = parcel.readBundle();
		// The class loader is set before any get call, so values in the Bundle unmarshal with this
		// app's classes.
		bundle.setClassLoader(WishPic.class.getClassLoader());

		// If a key is missing, getInt returns 0 instead of failing.
		output.color = bundle.getInt("color");
		output.height = bundle.getInt("height");
		if (bundle.containsKey("thumbUrlList")) {
			output.thumbUrlList = new ArrayList<String>();
			CollectionBundler.readCollectionFromBundle(output.thumbUrlList, bundle, String.class, "thumbUrlList");
		}
		output.type = bundle.getInt("type");
		if (bundle.containsKey("urlList")) {
			output.urlList = new ArrayList<String>();
			CollectionBundler.readCollectionFromBundle(output.urlList, bundle, String.class, "urlList");
		}
		output.width = bundle.getInt("width");

		return output;
	}

	public WishPic[] newArray(int size) {
		return new WishPic[size];
	}
}
