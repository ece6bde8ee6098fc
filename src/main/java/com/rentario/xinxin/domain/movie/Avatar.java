package com.rentario.xinxin.domain.movie;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of a film or of a person in two sizes, as the film site's JSON gives it
 * ({"small": url, "large": url}).
 */
public class Avatar implements Parcelable {
    public String small;
    public String large;

    public Avatar() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(small);
        dest.writeString(large);
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel source) {
            Avatar avatar = new Avatar();
            avatar.small = source.readString();
            avatar.large = source.readString();
            return avatar;
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
}
