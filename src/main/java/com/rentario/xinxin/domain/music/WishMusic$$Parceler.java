/*
 * Copies a WishMusic to and from a Parcel through one Bundle, storing each of its ten public
 * fields under a key equal to the field name. writeToParcel and readFromParcel must use the same
 * keys: a key absent on read gives null for the strings and 0 for serverId.
 */
package com.rentario.xinxin.domain.music;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class WishMusic$$Parceler implements Parceler<WishMusic> {

  @Override public void writeToParcel(WishMusic input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("albumID", input.albumID);
    bundle.putString("albumImageUrl", input.albumImageUrl);
    bundle.putString("albumName", input.albumName);
    bundle.putString("musicFileUrl", input.musicFileUrl);
    bundle.putString("musicID", input.musicID);
    bundle.putInt("serverId", input.serverId);
    bundle.putString("singerID", input.singerID);
    bundle.putString("singerName", input.singerName);
    bundle.putString("songAlt", input.songAlt);
    bundle.putString("songName", input.songName);
    parcel.writeBundle(bundle);
  }

  @Override public WishMusic readFromParcel(Parcel parcel) {
    WishMusic output = new WishMusic();
    Bundle bundle = parcel.readBundle();
    // The class loader is set before any get call, so the Bundle is unparcelled with the loader
    // that knows WishMusic's classes.
    bundle.setClassLoader(WishMusic.class.getClassLoader());
    output.albumID = bundle.getString("albumID");
    output.albumImageUrl = bundle.getString("albumImageUrl");
    output.albumName = bundle.getString("albumName");
    output.musicFileUrl = bundle.getString("musicFileUrl");
    output.musicID = bundle.getString("musicID");
    output.serverId = bundle.getInt("serverId");
    output.singerID = bundle.getString("singerID");
    output.singerName = bundle.getString("singerName");
    output.songAlt = bundle.getString("songAlt");
    output.songName = bundle.getString("songName");
    return output;
  }

  /**
   * Lets a Parcelable creator allocate typed arrays of the requested size; the elements start as
   * null.
   */
  @Override public WishMusic[] newArray(int size) {
    return new WishMusic[size];
  }
}
