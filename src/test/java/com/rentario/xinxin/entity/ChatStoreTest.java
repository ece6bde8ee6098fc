/*
 * Exercises the LitePal tables behind the chat list, ChatUser and WishRecord, through the same
 * where, order, update and delete calls the screens use. Each test initializes LitePal on the
 * plain test Application, saves rows through small helpers and reads them back with the list's
 * ordering. Results are also checked in the raw table through a direct SQL query.
 */
package com.rentario.xinxin.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The chat list's rows (ChatUser) and wish records as the screens write and read them through LitePal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatStoreTest {

    @Before
    public void setUp() {
        // LitePal needs a context before any save or query, and the test application does not set
        // it up, so it is initialized before each test.
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
    }

    private static ChatUser user(String mine, String uid, long updateTime) {
        // Saves at once, so the returned row already has its id; userName is "run_" followed by
        // the uid.
        ChatUser u = new ChatUser();
        u.setMineId(mine);
        u.setUserId(uid);
        u.setUserName("run_" + uid);
        u.setNickname("n" + uid);
        u.setUpdateTime(updateTime);
        u.save();
        return u;
    }

    private static List<ChatUser> chatList(String mine) {
        // The list's ordering: level descending, so stuck rows come first, then updateTime
        // descending. Example: a has level 3 and leads, then b (300) and c (200).
        return DataSupport.where("mineId = ?", mine).order(" level desc,updateTime desc ").find(ChatUser.class);
    }

    private static String column(ChatUser u, String column) {
        // Reads the raw column value straight from the table, bypassing LitePal's mapping, so a
        // test sees what was actually stored.
        Cursor c = Connector.getDatabase().rawQuery("select " + column + " from ChatUser where id = ?",
                new String[]{String.valueOf(u.getId())});
        // The finally block closes the cursor even if reading fails.
        try {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void chatListIsTheAccountsRowsStuckFirstThenNewest() {
        ChatUser a = user("me", "1", 100);
        ChatUser b = user("me", "2", 300);
        ChatUser c = user("me", "3", 200);
        // Another account's row, newer than all of mine, must not appear in my list.
        user("other", "1", 999);

        ContentValues values = new ContentValues();
        values.put("level", 3);
        // Update by id returns the number of rows changed, here 1.
        assertEquals(1, DataSupport.update(ChatUser.class, values, a.getId()));

        List<ChatUser> list = chatList("me");
        assertEquals(3, list.size());
        assertEquals("1", list.get(0).getUserId());
        assertEquals(3, list.get(0).getLevel());
        assertEquals("2", list.get(1).getUserId());
        assertEquals("3", list.get(2).getUserId());
        assertEquals(c.getId(), list.get(2).getId());

        // A where value is bound, never spliced into the SQL.
        assertEquals(0, DataSupport.where("mineId = ?", "x' or '1'='1").find(ChatUser.class).size());

        // updateAll touches only the rows matching its conditions.
        values = new ContentValues();
        values.put("isAttentioned", true);
        values.put("nickname", "O'Brien");
        assertEquals(1, DataSupport.updateAll(ChatUser.class, values, "mineId=? and userId=?", "me", "2"));
        ChatUser b2 = DataSupport.where("id = ?", String.valueOf(b.getId())).find(ChatUser.class).get(0);
        assertTrue(b2.isAttentioned());
        assertEquals("O'Brien", b2.getNickname());
        // The boolean is stored as 1 in the table, so a plain SQL condition finds exactly that one
        // row.
        assertEquals(1, DataSupport.where("isAttentioned = 1").find(ChatUser.class).size());

        // The instance update writes the fields that were set and keeps the others.
        b2.setLastMusicMsgId(77);
        assertEquals(1, b2.update(b2.getId()));
        // Read back raw: the new value is in the table and the nickname written earlier is still
        // there.
        assertEquals("77", column(b, "lastMusicMsgId"));
        assertEquals("O'Brien", column(b, "nickname"));

        // Deleting a conversation removes its row.
        assertEquals(1, b2.delete());
        assertEquals(2, chatList("me").size());
    }

    @Test
    public void everyColumnTheCallersWriteExists() {
        // One update writes all of these columns together; the reads below check that some of them
        // came back.
        ChatUser u = user("me", "9", 1);
        ContentValues values = new ContentValues();
        values.put("headimg", "h");
        values.put("sex", 2);
        values.put("updateTime", 5L);
        values.put("nickname", "n");
        values.put("city", "c");
        values.put("isAttentioned", true);
        values.put("level", 3);
        values.put("lastMusicMsgId", 4);
        values.put("musicId", "m4");
        values.put("lastWishMsgId", 6);
        values.put("lastPublishWishMsgId", "msg-6");
        values.put("isReply", true);
        values.put("isUpload", true);
        values.put("latitude", 22.5);
        values.put("longitude", 114.1);
        values.put("editing", "draft");
        assertEquals(1, DataSupport.update(ChatUser.class, values, u.getId()));

        ChatUser back = chatList("me").get(0);
        assertEquals(5L, back.getUpdateTime());
        assertTrue(back.isUpload());
        assertEquals(6, back.getLastWishMsgId());
        assertEquals("draft", back.getEditing());
    }

    @Test
    public void wishRecordsAreFoundByTheirKeyAndDeletedWithTheConversation() {
        // Two records for user 1 and one for user 2, all under the same mineId.
        String[][] rows = {{"me", "1", "10"}, {"me", "1", "11"}, {"me", "2", "10"}};
        for (String[] row : rows) {
            WishRecord r = new WishRecord();
            r.setMineId(row[0]);
            r.setUserId(row[1]);
            r.setWishId(Integer.parseInt(row[2]));
            r.setShowed(true);
            r.setDirect(WishRecord.direct_send);
            assertTrue(r.save());
        }
        // The screens pass the wish id as text.
        assertEquals(1, DataSupport.where("mineId = ? and userId = ? and wishId = ?", "me", "1", 11 + "")
                .find(WishRecord.class).size());
        // Wish 11 exists only for user 1, so user 2 has no match.
        assertEquals(0, DataSupport.where("mineId = ? and userId = ? and wishId = ?", "me", "2", "11")
                .find(WishRecord.class).size());

        // Deleting by mineId and userId removes both of user 1's records and leaves user 2's one.
        assertEquals(2, DataSupport.deleteAll(WishRecord.class, "mineId=? and userId = ?", "me", "1"));
        assertEquals(1, DataSupport.where().find(WishRecord.class).size());
    }
}
