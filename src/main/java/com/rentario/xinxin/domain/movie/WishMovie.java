/*
 * A movie entry with a server-assigned id, titles, rating text, year, genres, casts, directors and
 * images, parceled through Postman. getDirectorAndCast builds a display line from the first
 * director and at most three cast names.
 */
package com.rentario.xinxin.domain.movie;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

import java.util.List;

public class WishMovie implements Parcelable {

	public @Override int describeContents() { return 0; }

	public @Override void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}

	public static final Parcelable.Creator<WishMovie> CREATOR = Postman.getCreator(WishMovie.class);
	
	public int serverId;// 服务器分配的 id
	
	public String alt;
	public String average;
	public List<Cast> casts;
	public List<Director> directors;
	public List<String> genres;
	public String id;
	public Avatar images;
	public String original_title;
	public String title;
	public String year;
	
	/**
	 * Examples: directors [A] with casts [B,C,D,E] gives "A、B、C、D"; casts [B] alone gives "B";
	 * directors [A] with no casts first builds "A、", which is trimmed to "A"; with no names at all
	 * the result is "不详".
	 */
	public String getDirectorAndCast() {
		StringBuffer sb = new StringBuffer();
		if (directors != null && directors.size() > 0) {
			sb.append(directors.get(0).name);
		}
		
		// The separator is added as soon as there is a director name; the trailing-separator check
		// below removes it when no casts follow.
		if (sb.length() > 0) {
			sb.append("、");
		}
		
		if (casts != null && casts.size() > 0) {
			// When there are more than three casts, only the first three are shown.
			if (casts.size() > 3) {
				for (int i = 0; i < 3; i++) {
					sb.append(casts.get(i).name);
					if (i!=2) {
						sb.append("、");
					}
				}
			} else {
				int size = casts.size();
				for (int i = 0; i < size; i++) {
					sb.append(casts.get(i).name);
					if (i != size-1) {
						sb.append("、");
					}
				}
			}
		}
		
		if (sb.toString().endsWith("、")) {
			sb.deleteCharAt(sb.toString().length()-1);
		}
		return sb.length() == 0 ? "不详" : sb.toString();
	}
}
