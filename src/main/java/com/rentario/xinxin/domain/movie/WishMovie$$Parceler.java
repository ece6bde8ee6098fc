/*
 * Flattens a WishMovie into one Bundle and rebuilds it from that Bundle. The lists of Cast,
 * Director and String go through CollectionBundler together with their element class, images goes
 * in as a Parcelable, and the rest are strings or ints. A null list writes no key, and on reading
 * the key's presence decides whether a fresh ArrayList is filled or the field stays null.
 */
package com.rentario.xinxin.domain.movie;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;

public final class WishMovie$$Parceler implements Parceler<WishMovie> {

	public void writeToParcel(WishMovie input, android.os.Parcel parcel) {
		android.os.Bundle bundle = new android.os.Bundle();

		bundle.putString("alt", input.alt);
		bundle.putString("average", input.average);
		if (input.casts != null) {
			// The element class given here must match the one given to readCollectionFromBundle
			// for this key, or the read will not get the same type back.
			CollectionBundler.writeCollectionToBundle(input.casts, bundle, com.rentario.xinxin.domain.movie.Cast.class, "casts");
		}
		if (input.directors != null) {
			CollectionBundler.writeCollectionToBundle(input.directors, bundle, com.rentario.xinxin.domain.movie.Director.class, "directors");
		}
		if (input.genres != null) {
			CollectionBundler.writeCollectionToBundle(input.genres, bundle, String.class, "genres");
		}
		bundle.putString("id", input.id);
		// A null images value is allowed and reads back as null.
		bundle.putParcelable("images", input.images);
		bundle.putString("original_title", input.original_title);
		bundle.putInt("serverId", input.serverId);
		bundle.putString("title", input.title);
		bundle.putString("year", input.year);

		parcel.writeBundle(bundle);
	}

	public WishMovie readFromParcel(android.os.Parcel parcel) {
		WishMovie output = new WishMovie();
		android.os.Bundle bundle = parcel.readBundle();
		// This is set before images and the Cast and Director lists are read, so those app classes
		// can be found while unmarshalling.
		bundle.setClassLoader(WishMovie.class.getClassLoader());

		output.alt = bundle.getString("alt");
		output.average = bundle.getString("average");
		if (bundle.containsKey("casts")) {
			// An ArrayList is made here because the field is declared only as List; whatever list
			// type was written, it comes back as an ArrayList.
			output.casts = new ArrayList<com.rentario.xinxin.domain.movie.Cast>();
			CollectionBundler.readCollectionFromBundle(output.casts, bundle, com.rentario.xinxin.domain.movie.Cast.class, "casts");
		}
		if (bundle.containsKey("directors")) {
			output.directors = new ArrayList<com.rentario.xinxin.domain.movie.Director>();
			CollectionBundler.readCollectionFromBundle(output.directors, bundle, com.rentario.xinxin.domain.movie.Director.class, "directors");
		}
		if (bundle.containsKey("genres")) {
			output.genres = new ArrayList<String>();
			CollectionBundler.readCollectionFromBundle(output.genres, bundle, String.class, "genres");
		}
		output.id = bundle.getString("id");
		output.images = bundle.getParcelable("images");
		output.original_title = bundle.getString("original_title");
		output.serverId = bundle.getInt("serverId");
		output.title = bundle.getString("title");
		output.year = bundle.getString("year");

		return output;
	}

	public WishMovie[] newArray(int size) {
		return new WishMovie[size];
	}
}
