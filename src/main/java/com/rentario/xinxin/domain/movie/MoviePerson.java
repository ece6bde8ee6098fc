package com.rentario.xinxin.domain.movie;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * A person named in a film's entry on the film site (a director or a cast member): the page (alt),
 * the site's id, the name and the portrait. The field names are the JSON keys.
 */
public abstract class MoviePerson implements Parcelable {
    public String alt;
    public String id;
    public String name;
    public Avatar avatars;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alt);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(avatars, flags);
    }

    /**
     * Reads back, into this new object, what writeToParcel wrote.
     */
    void readFrom(Parcel source) {
        alt = source.readString();
        id = source.readString();
        name = source.readString();
        avatars = source.readParcelable(Avatar.class.getClassLoader());
    }

    /**
     * The CREATOR of a kind of person: a new one (through its no-arg constructor) read back from
     * the parcel.
     */
    protected static <T extends MoviePerson> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                T person;
                try {
                    person = type.getConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(type + " needs a public no-arg constructor", e);
                }
                person.readFrom(source);
                return person;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
