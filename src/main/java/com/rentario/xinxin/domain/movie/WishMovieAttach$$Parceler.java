/*
 * Writes the two string lists and the summary of a WishMovieAttach into a Bundle and reads them
 * back. A list is written only when it is non-null, so on reading, a missing key leaves that list
 * null.
 */
package com.rentario.xinxin.domain.movie;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;

public final class WishMovieAttach$$Parceler implements Parceler<WishMovieAttach> {

	public void writeToParcel(WishMovieAttach input, android.os.Parcel parcel) {
		android.os.Bundle bundle = new android.os.Bundle();

		if (input.countries != null) {
			CollectionBundler.writeCollectionToBundle(input.countries, bundle, String.class, "countries");
		}
		if (input.photos != null) {
			CollectionBundler.writeCollectionToBundle(input.photos, bundle, String.class, "photos");
		}
		bundle.putString("summary", input.summary);

		parcel.writeBundle(bundle);
	}

	public WishMovieAttach readFromParcel(android.os.Parcel parcel) {
		WishMovieAttach output = new WishMovieAttach();
		android.os.Bundle bundle = parcel.readBundle();
		bundle.setClassLoader(WishMovieAttach.class.getClassLoader());

		if (bundle.containsKey("countries")) {
			output.countries = new ArrayList<String>();
			CollectionBundler.readCollectionFromBundle(output.countries, bundle, String.class, "countries");
		}
		if (bundle.containsKey("photos")) {
			output.photos = new ArrayList<String>();
			CollectionBundler.readCollectionFromBundle(output.photos, bundle, String.class, "photos");
		}
		// getString returns null whether the summary was stored as null or its key is absent.
		output.summary = bundle.getString("summary");

		return output;
	}

	public WishMovieAttach[] newArray(int size) {
		return new WishMovieAttach[size];
	}
}
