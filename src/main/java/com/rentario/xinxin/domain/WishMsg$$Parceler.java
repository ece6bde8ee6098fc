/*
 * Parceler for WishMsg. writeToParcel puts all 18 fields into one Bundle, each keyed by its field
 * name, including the Parcelable movie, musicInfo and picInfo. readFromParcel reads that bundle
 * back into a new WishMsg. Each key written must match the key read, because an absent key gives
 * the bundle default (0, 0.0 or null).
 */
package com.rentario.xinxin.domain;

import android.os.Bundle;
import android.os.Parcel;

import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.workday.postman.parceler.Parceler;

public final class WishMsg$$Parceler implements Parceler<WishMsg> {
  public void writeToParcel(WishMsg object, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("address", object.address);
    bundle.putString("city", object.city);
    bundle.putString("cityCode", object.cityCode);
    bundle.putInt("gender", object.gender);
    bundle.putString("headUrl", object.headUrl);
    bundle.putInt("hugCount", object.hugCount);
    bundle.putInt("id", object.id);
    bundle.putDouble("latitude", object.latitude);
    bundle.putDouble("longitude", object.longitude);
    bundle.putParcelable("movie", object.movie);
    bundle.putParcelable("musicInfo", object.musicInfo);
    bundle.putString("nickname", object.nickname);
    bundle.putParcelable("picInfo", object.picInfo);
    bundle.putString("province", object.province);
    bundle.putString("sceneText", object.sceneText);
    bundle.putLong("sendTime", object.sendTime);
    bundle.putInt("type", object.type);
    bundle.putString("uid", object.uid);
    // The whole object goes into the parcel as a single bundle, so readFromParcel must read
    // exactly one bundle back.
    parcel.writeBundle(bundle);
  }

  public WishMsg readFromParcel(Parcel parcel) {
    WishMsg object = new WishMsg();
    Bundle bundle = parcel.readBundle();
    // The class loader has to be set before reading, so the nested movie, music and picture
    // Parcelables resolve to the app's classes.
    bundle.setClassLoader(WishMsg.class.getClassLoader());
    object.address = bundle.getString("address");
    object.city = bundle.getString("city");
    object.cityCode = bundle.getString("cityCode");
    object.gender = bundle.getInt("gender");
    object.headUrl = bundle.getString("headUrl");
    object.hugCount = bundle.getInt("hugCount");
    object.id = bundle.getInt("id");
    object.latitude = bundle.getDouble("latitude");
    object.longitude = bundle.getDouble("longitude");
    // Each cast relies on the value having been written under the same key by writeToParcel.
    object.movie = (WishMovie) bundle.getParcelable("movie");
    object.musicInfo = (WishMusic) bundle.getParcelable("musicInfo");
    object.nickname = bundle.getString("nickname");
    object.picInfo = (WishPic) bundle.getParcelable("picInfo");
    object.province = bundle.getString("province");
    object.sceneText = bundle.getString("sceneText");
    object.sendTime = bundle.getLong("sendTime");
    object.type = bundle.getInt("type");
    object.uid = bundle.getString("uid");
    return object;
  }

  /**
   * Returns an array of the requested size with all slots null.
   */
  public WishMsg[] newArray(int size) {
    return new WishMsg[size];
  }
}
