package com.rentario.xinxin.domain.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What comes with a music wish besides the song: its lyric. Travels as the "attach" extra and is
 * sent to the server as JSON ({"lyric": ...}).
 */
public class WishMusicAttach implements Parcelable {
    public String lyric;

    public WishMusicAttach() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lyric);
    }

    public static final Creator<WishMusicAttach> CREATOR = new Creator<WishMusicAttach>() {
        @Override
        public WishMusicAttach createFromParcel(Parcel source) {
            WishMusicAttach attach = new WishMusicAttach();
            attach.lyric = source.readString();
            return attach;
        }

        @Override
        public WishMusicAttach[] newArray(int size) {
            return new WishMusicAttach[size];
        }
    };
}
