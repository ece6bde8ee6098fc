package com.workday.postman;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.parceler.Parceler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Postman: parcels a class through its checked-in Parceler, the class named like it
 * with "$$Parceler" appended (e.g. com.rentario.xinxin.domain.WishPic$$Parceler), found the first
 * time the class is written or read.
 */
public class Postman {

    private static final Map<Class<?>, Parceler<?>> PARCELERS = new HashMap<Class<?>, Parceler<?>>();

    public static <T extends Parcelable> Parcelable.Creator<T> getCreator(final Class<T> clazz) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return parcelerFor(clazz).readFromParcel(source);
            }

            @Override
            public T[] newArray(int size) {
                return parcelerFor(clazz).newArray(size);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> void writeToParcel(T object, Parcel parcel) {
        parcelerFor((Class<T>) object.getClass()).writeToParcel(object, parcel);
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> Parceler<T> parcelerFor(Class<T> clazz) {
        Parceler<?> parceler = PARCELERS.get(clazz);
        if (parceler == null) {
            try {
                Class<?> parcelerClass = Class.forName(clazz.getName() + "$$Parceler", true, clazz.getClassLoader());
                parceler = (Parceler<?>) parcelerClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no Parceler for " + clazz.getName(), e);
            }
            PARCELERS.put(clazz, parceler);
        }
        return (Parceler<T>) parceler;
    }
}
