/*
 * Movie item produced by MovieService_1.pub_Search and passed between Android components as a
 * Parcelable. Its fields come from one search subject; the rating average is kept as a string and
 * images is held as an Avatar. Both parceling directions go through the Postman library, whose
 * MovieSearchResult$$Parceler maps the fields one by one. The getters build display strings, or
 * copies, from the directors and casts lists.
 */
package cn.dortanor.wishapi.movie;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentario.xinxin.domain.movie.Avatar;
import com.rentario.xinxin.domain.movie.Cast;
import com.rentario.xinxin.domain.movie.Director;
import com.workday.postman.Postman;

import java.util.ArrayList;
import java.util.List;

//本类是json解析中的重要关联类
public class MovieSearchResult implements Parcelable {

    public String title;
    public String original_title;
    public String year;
    public String alt;
    public String id;
    public List<String> genres;
    public List<Director> directors;
    public List<Cast> casts;
    /**
     * Rating average as text, for example 7.5 from the float 7.5f; it stays null when the search
     * subject had no rating.
     */
    public String average;
    public Avatar images;

    /**
     * The parceler builds the object with this constructor before it fills the fields.
     */
    public MovieSearchResult() {
        // Required empty constructor
    }

    /**
     * Parcelable creator, obtained from Postman instead of being written by hand.
     */
    public static final Creator<MovieSearchResult> CREATOR = Postman.getCreator(MovieSearchResult.class);


    /**
     * Returns null, not an empty list, when there are no directors. Each Director is a new object
     * with its four fields assigned, but avatars refers to the same object as the source, so
     * changing an avatar through the copy also changes it here.
     */
    public List<Director> getDirectors() {
        if (directors == null || directors.size() <= 0)
            return null;

        List<Director> newList = new ArrayList<Director>();
        for (Director d : directors) {
            Director newd = new Director();
            newd.alt = d.alt;
            newd.avatars = d.avatars;
            newd.id = d.id;
            newd.name = d.name;
            newList.add(newd);
        }
        return newList;
    }

    /**
     * Same as getDirectors, for casts: null when empty, and per-item copies that share avatars
     * with the source.
     */
    public List<Cast> getCasts() {
        if (casts == null || casts.size() <= 0)
            return null;

        List<Cast> newList = new ArrayList<Cast>();
        for (Cast c : casts) {
            Cast newc = new Cast();
            newc.alt = c.alt;
            newc.avatars = c.avatars;
            newc.id = c.id;
            newc.name = c.name;
            newList.add(newc);
        }
        return newList;
    }


    /**
     * Joins the first director and at most the first three casts with 、, and returns 不详 when
     * nothing was appended. Example: director A with casts B, C, D, E gives A、B、C、D; no directors
     * with casts B, C gives B、C.
     */
    public String getDirectorAndCast() {
        StringBuffer directorAndCasts = new StringBuffer();
        if (directors != null && directors.size() > 0) {
            directorAndCasts.append(directors.get(0).name);
        }

        // The separator is added only after a director name; the trailing-separator check below
        // removes it again if no casts follow.
        if (directorAndCasts.length() > 0) {
            directorAndCasts.append("、");
        }

        if (casts != null && casts.size() > 0) {
            // With three or more casts, only indexes 0 to 2 are used, and no separator follows
            // index 2.
            if (casts.size() >= 3) {
                for (int i = 0; i < 3; ++i) {
                    directorAndCasts.append(casts.get(i).name);
                    if (i != 2) {
                        directorAndCasts.append("、");
                    }
                }
            } else {
                int nCastCount = casts.size();
                for (int i = 0; i < nCastCount; ++i) {
                    directorAndCasts.append(casts.get(i).name);
                    if (i != (nCastCount - 1)) {
                        directorAndCasts.append("、");
                    }
                }
            }
        }

        // Removes a trailing 、, for example A、 becomes A when there is a director but no casts.
        if (directorAndCasts.toString().endsWith("、")) {
            directorAndCasts.deleteCharAt(directorAndCasts.toString().length() - 1);
        }
        // An empty builder gives the fixed placeholder instead of an empty string.
        if (directorAndCasts.length() == 0)
            return "不详";
        else
            return directorAndCasts.toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // flags is not passed on; Postman writes the whole object to out.
        Postman.writeToParcel(this, out);
    }

    /**
     * Comma-joined cast names, for example B,C,D, with no comma after the last; returns an empty
     * string when there are no casts, unlike getCasts, which returns null.
     */
    public String getCastSting() {
        if (casts == null || casts.size() <= 0)
            return "";
        StringBuffer sbCast = new StringBuffer();
        for (int i = 0; i < casts.size(); i++) {
            sbCast.append(casts.get(i).name);
            if (i != casts.size()-1)
                sbCast.append(",");
        }
        return sbCast.toString();
    }

    /**
     * Comma-joined director names; returns an empty string when there are none.
     */
    public String getDirectorString() {
        if (directors == null || directors.size() <= 0)
            return "";
        StringBuffer sbDirector = new StringBuffer();
        for (int i = 0; i < directors.size(); i++) {
            sbDirector.append(directors.get(i).name);
            if (i != directors.size()-1)
                sbDirector.append(",");
        }
        return sbDirector.toString();
    }

    public String getPoster() {
        // Returns the large image string, or an empty string when images or its large field is
        // null; small is not used in its place.
        return images != null && images.large != null ? images.large : "";
    }
}
