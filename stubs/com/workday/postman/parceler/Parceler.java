package com.workday.postman.parceler;

import android.os.Parcel;

/**
 * Stand-in for Postman's Parceler: what a checked-in Foo$$Parceler implements to write a Foo into a
 * Parcel and read it back.
 */
public interface Parceler<T> {

    void writeToParcel(T object, Parcel parcel);

    T readFromParcel(Parcel parcel);

    T[] newArray(int size);
}
