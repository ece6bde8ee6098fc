/*
 * Postman parceler for MovieSearchResult. writeToParcel packs each field into one Bundle keyed by
 * its field name and writes that Bundle to the Parcel, and readFromParcel reads the Bundle back
 * into a new object. Both methods must use the same keys. List fields are written only when
 * non-null and restored only when their key is present, so a null list stays null across the round
 * trip while an empty list comes back empty. MovieSearchResult's own writeToParcel and CREATOR
 * hand the work to Postman.
 */
package cn.dortanor.wishapi.movie;

import android.os.Bundle;
import android.os.Parcel;

import com.rentario.xinxin.domain.movie.Avatar;
import com.rentario.xinxin.domain.movie.Cast;
import com.rentario.xinxin.domain.movie.Director;
import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;
import java.util.List;

public final class MovieSearchResult$$Parceler implements Parceler<MovieSearchResult> {
  @Override public void writeToParcel(MovieSearchResult input, Parcel dest) {
    // All fields go into this one Bundle, so the Parcel receives a single entry.
    Bundle bundle = new Bundle();
    bundle.putString("alt", input.alt);
    bundle.putString("average", input.average);
    // Skipped when null, so readFromParcel finds no key and leaves the list null.
    if (input.casts != null) {
      CollectionBundler.writeCollectionToBundle(input.casts, bundle, Cast.class, "casts");
    }
    if (input.directors != null) {
      CollectionBundler.writeCollectionToBundle(input.directors, bundle, Director.class, "directors");
    }
    if (input.genres != null) {
      CollectionBundler.writeCollectionToBundle(input.genres, bundle, String.class, "genres");
    }
    bundle.putString("id", input.id);
    // images is an Avatar stored as a Parcelable; readFromParcel casts it back to Avatar under the
    // same key.
    bundle.putParcelable("images", input.images);
    bundle.putString("original_title", input.original_title);
    bundle.putString("title", input.title);
    bundle.putString("year", input.year);
    dest.writeBundle(bundle);
  }

  @Override public MovieSearchResult readFromParcel(Parcel parcel) {
    MovieSearchResult output = new MovieSearchResult();
    Bundle bundle = parcel.readBundle();
    // Lets the Bundle find the classes of the stored Parcelable and list items when it unparcels
    // them.
    bundle.setClassLoader(MovieSearchResult.class.getClassLoader());
    output.alt = bundle.getString("alt");
    output.average = bundle.getString("average");
    // The new list is assigned to the field first and then filled in place by CollectionBundler.
    if (bundle.containsKey("casts")) {
      List<Cast> castItems = new ArrayList<Cast>();
      output.casts = castItems;
      CollectionBundler.readCollectionFromBundle(castItems, bundle, Cast.class, "casts");
    }
    if (bundle.containsKey("directors")) {
      List<Director> directorItems = new ArrayList<Director>();
      output.directors = directorItems;
      CollectionBundler.readCollectionFromBundle(directorItems, bundle, Director.class, "directors");
    }
    if (bundle.containsKey("genres")) {
      List<String> genreItems = new ArrayList<String>();
      output.genres = genreItems;
      CollectionBundler.readCollectionFromBundle(genreItems, bundle, String.class, "genres");
    }
    output.id = bundle.getString("id");
    // A missing key yields null, so images stays null as it was when written.
    output.images = (Avatar) bundle.getParcelable("images");
    output.original_title = bundle.getString("original_title");
    output.title = bundle.getString("title");
    output.year = bundle.getString("year");
    return output;
  }

  @Override public MovieSearchResult[] newArray(int n) {
    // Gives a typed array of length n.
    return new MovieSearchResult[n];
  }
}
