/*
 * Parceler for WishBasic. writeToParcel copies all 14 fields into a Bundle, each under a key equal
 * to the field name, and writes that bundle to the parcel; readFromParcel reads the bundle back
 * into a new WishBasic. The keys must match in both methods, because a key missing on read yields
 * the bundle default (0, 0.0 or null).
 */
package com.rentario.xinxin.domain;

import android.os.Bundle;
import android.os.Parcel;

import com.rentario.xinxin.domain.music.WishMusic;
import com.workday.postman.parceler.Parceler;

public final class WishBasic$$Parceler implements Parceler<WishBasic> {
  public void writeToParcel(WishBasic object, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("address", object.address);
    bundle.putString("city", object.city);
    bundle.putString("cityCode", object.cityCode);
    bundle.putInt("hugCount", object.hugCount);
    bundle.putInt("id", object.id);
    bundle.putDouble("latitude", object.latitude);
    bundle.putDouble("longitude", object.longitude);
    bundle.putParcelable("musicInfo", object.musicInfo);
    bundle.putParcelable("picInfo", object.picInfo);
    bundle.putString("province", object.province);
    bundle.putString("sceneText", object.sceneText);
    bundle.putLong("sendTime", object.sendTime);
    bundle.putInt("type", object.type);
    bundle.putString("uid", object.uid);
    parcel.writeBundle(bundle);
  }

  public WishBasic readFromParcel(Parcel parcel) {
    WishBasic object = new WishBasic();
    Bundle bundle = parcel.readBundle();
    // Setting the app's class loader before any get call lets the bundle rebuild the WishMusic and
    // WishPic values stored inside it.
    bundle.setClassLoader(WishBasic.class.getClassLoader());
    object.address = bundle.getString("address");
    object.city = bundle.getString("city");
    object.cityCode = bundle.getString("cityCode");
    object.hugCount = bundle.getInt("hugCount");
    object.id = bundle.getInt("id");
    object.latitude = bundle.getDouble("latitude");
    object.longitude = bundle.getDouble("longitude");
    // The casts assume the values were stored by writeToParcel above under these same keys.
    object.musicInfo = (WishMusic) bundle.getParcelable("musicInfo");
    object.picInfo = (WishPic) bundle.getParcelable("picInfo");
    object.province = bundle.getString("province");
    object.sceneText = bundle.getString("sceneText");
    object.sendTime = bundle.getLong("sendTime");
    object.type = bundle.getInt("type");
    object.uid = bundle.getString("uid");
    return object;
  }

  /**
   * Allocates an array of the requested size with every slot null.
   */
  public WishBasic[] newArray(int size) {
    return new WishBasic[size];
  }
}
