/*
 * Saves objects with PrefObjects.save into the "config" preferences and reads them back with load.
 * A class with private HashSets and a SparseArray of Integer counts must come back as that same
 * class. An object saved under "user_detail" must stay plain JSON that Gson can read through
 * getString. A key that was never saved gives null.
 */
package com.rentario.xinxin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;

/**
 * SharePrefUtil.saveObj/getObj keep the hug state (WishOptionCenter: id sets and a SparseArray of
 * hug counts) across runs, and "user_detail" stays JSON for its getString readers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefObjectsTest {

    /** The shape of heartsound.WishOptionCenter. */
    static class HugState {
        private HashSet<Integer> hugSet = new HashSet<Integer>();
        private HashSet<String> chatSet = new HashSet<String>();
        /**
         * The Integer values must come back as Integer rather than another number type.
         */
        private SparseArray<Integer> hugCountSet = new SparseArray<Integer>(500);

        private HugState() {
        }
    }

    static class Detail {
        String id;
        int sex;
    }

    @Test
    public void objectComesBackAsItsClassWithTypedSparseArrayValues() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        HugState state = new HugState();
        state.hugSet.add(7);
        state.chatSet.add("1024");
        state.hugCountSet.put(7, 12);
        // A zero count under a second key makes the size check show that every entry survives, not
        // just the non-zero one.
        state.hugCountSet.put(3, 0);
        PrefObjects.save(sp, "hug_mark_id1024", state);

        HugState back = (HugState) PrefObjects.load(sp, "hug_mark_id1024");
        assertTrue(back.hugSet.contains(7));
        assertTrue(back.chatSet.contains("1024"));
        assertEquals(2, back.hugCountSet.size());
        // Assigning to Integer inserts a cast, so a value restored as any other type would throw
        // here.
        Integer count = back.hugCountSet.get(7);
        assertEquals(12, count.intValue());

        Detail d = new Detail();
        d.id = "1024";
        d.sex = 1;
        PrefObjects.save(sp, "user_detail", d);
        // Read with getString and plain Gson rather than load, to prove the stored value is JSON
        // text.
        assertEquals("1024", new Gson().fromJson(sp.getString("user_detail", null), Detail.class).id);

        assertNull(PrefObjects.load(sp, "missing"));
    }
}
