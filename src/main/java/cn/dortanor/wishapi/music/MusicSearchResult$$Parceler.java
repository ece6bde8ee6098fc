/*
 * Moves a MusicSearchResult across an Android Parcel by packing all eleven of its string fields
 * into one Bundle. writeToParcel writes one Bundle entry per field, keyed by the field's own name.
 * readFromParcel reads the Bundle back and fills a new instance from the same keys. The two key
 * lists must stay identical, and a field added to MusicSearchResult needs a put here and a
 * matching get. Without the matching entries the field would come back null. newArray lets the
 * Parcelable machinery allocate typed arrays.
 */
package cn.dortanor.wishapi.music;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class MusicSearchResult$$Parceler implements Parceler<MusicSearchResult> {
    @Override
    public void writeToParcel(MusicSearchResult object, Parcel dest) {
        // A single Bundle is written, so the reader must call readBundle exactly once, in the same
        // order.
        Bundle bundle = new Bundle();
        bundle.putString("albumAlt", object.albumAlt);
        bundle.putString("albumID", object.albumID);
        bundle.putString("albumImageUrl", object.albumImageUrl);
        bundle.putString("albumName", object.albumName);
        bundle.putString("musicFileUrl", object.musicFileUrl);
        bundle.putString("musicID", object.musicID);
        bundle.putString("singerAlt", object.singerAlt);
        bundle.putString("singerID", object.singerID);
        bundle.putString("singerName", object.singerName);
        bundle.putString("songAlt", object.songAlt);
        bundle.putString("songName", object.songName);
        dest.writeBundle(bundle);
    }

    @Override
    public MusicSearchResult readFromParcel(Parcel parcel) {
        MusicSearchResult object = new MusicSearchResult();
        Bundle bundle = parcel.readBundle();
        // The class loader is set before any get so that unparcelling the Bundle contents resolves
        // against this app's classes.
        bundle.setClassLoader(MusicSearchResult.class.getClassLoader());
        object.albumAlt = bundle.getString("albumAlt");
        object.albumID = bundle.getString("albumID");
        object.albumImageUrl = bundle.getString("albumImageUrl");
        object.albumName = bundle.getString("albumName");
        object.musicFileUrl = bundle.getString("musicFileUrl");
        object.musicID = bundle.getString("musicID");
        object.singerAlt = bundle.getString("singerAlt");
        object.singerID = bundle.getString("singerID");
        object.singerName = bundle.getString("singerName");
        object.songAlt = bundle.getString("songAlt");
        object.songName = bundle.getString("songName");
        return object;
    }

    @Override
    public MusicSearchResult[] newArray(int size) {
        return new MusicSearchResult[size];
    }
}
