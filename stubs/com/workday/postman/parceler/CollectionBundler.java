package com.workday.postman.parceler;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Postman's CollectionBundler: puts a collection of Strings or Parcelables into a
 * Bundle under a key and adds them back to a collection, in order. The reader sets the Bundle's
 * class loader before reading Parcelables.
 */
public class CollectionBundler {

    public static <T> void writeCollectionToBundle(Collection<T> collection, Bundle bundle, Class<T> itemClass,
            String key) {
        if (itemClass == String.class) {
            ArrayList<String> items = new ArrayList<String>();
            for (T item : collection) {
                items.add((String) item);
            }
            bundle.putStringArrayList(key, items);
        } else if (Parcelable.class.isAssignableFrom(itemClass)) {
            ArrayList<Parcelable> items = new ArrayList<Parcelable>();
            for (T item : collection) {
                items.add((Parcelable) item);
            }
            bundle.putParcelableArrayList(key, items);
        } else {
            throw new IllegalArgumentException("cannot bundle items of " + itemClass.getName());
        }
    }

    public static <T> void readCollectionFromBundle(Collection<T> collection, Bundle bundle, Class<T> itemClass,
            String key) {
        ArrayList<?> items;
        if (itemClass == String.class) {
            items = bundle.getStringArrayList(key);
        } else if (Parcelable.class.isAssignableFrom(itemClass)) {
            items = bundle.getParcelableArrayList(key);
        } else {
            throw new IllegalArgumentException("cannot bundle items of " + itemClass.getName());
        }
        if (items == null) {
            return;
        }
        for (Object item : items) {
            collection.add(itemClass.cast(item));
        }
    }
}
