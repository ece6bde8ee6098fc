/*
 * Extra movie details: countries, photo URLs and a summary, parceled via Postman.
 */
package com.rentario.xinxin.domain.movie;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.workday.postman.Postman;

import java.util.ArrayList;
import java.util.List;

public class WishMovieAttach implements Parcelable {

	public @Override int describeContents() { return 0; }

	public @Override void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}
	
	public static final Parcelable.Creator<WishMovieAttach> CREATOR = Postman.getCreator(WishMovieAttach.class);
	
	public List<String> countries;
	public List<String> photos;
	public String summary;
	
	/**
	 * Returns a new list with null and empty strings removed, and leaves photos itself unchanged.
	 * A null or empty photos gives null. For example, ["a","",null] gives ["a"], while a list
	 * holding only empty strings gives an empty list, not null.
	 */
	public List<String> getPhotos() {
		if(photos != null && photos.size() > 0) {
			List<String> newPhotos = new ArrayList<String>();
			for (String str : photos) {
				if (!TextUtils.isEmpty(str)) {
					newPhotos.add(str);
				}
			}
			return newPhotos;
		} else {
			return null;
		}
	}
}
