package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's DataSupport, the base of the app's models: a model is a row of the table
 * made from its class (see ModelTable) in the database Connector opens. Conditions are given as
 * LitePal takes them, the where clause first and then one value for each '?' in it, e.g.
 * ("mineId = ? and userId = ?", mine, user); every value, and every value of a ContentValues, is
 * passed to SQLite as a bound argument, never written into the SQL. No conditions means every row.
 */
public class DataSupport {

    /** Row id; 0 while the model is not saved. Kept in the model's own "id" field too, if it has one. */
    long baseObjId;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Writes the values (keys are column names, i.e. field names) into the row with that id.
     * Returns the number of rows changed.
     */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        return db().update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Writes the values into every row matching the conditions. Returns the number of rows changed.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        return db().update(table(modelClass), values, clause(conditions), args(conditions));
    }

    /**
     * Deletes every row matching the conditions. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db().delete(table(modelClass), clause(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        ModelTable table = ModelTable.of(modelClass);
        List<T> list = new ArrayList<T>();
        Cursor c = db().query(table.getName(), null, clause(conditions), args(conditions),
                null, null, orderBy);
        try {
            while (c.moveToNext()) {
                list.add(table.read(c, modelClass));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Inserts the model as a new row and gives it the row id, or, once saved, writes all its
     * fields into its row. Returns false when SQLite refuses.
     */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.toValues(this, false);
        long id = table.getId(this);
        try {
            if (id > 0 && db().update(table.getName(), values, "id = ?", new String[]{String.valueOf(id)}) == 1) {
                return true;
            }
            table.setId(this, db().insertOrThrow(table.getName(), null, values));
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /**
     * Writes this model's fields that are not at their Java default (0, false, null) into the row
     * with that id. Returns the number of rows changed.
     */
    public int update(long id) {
        return update(getClass(), ModelTable.of(getClass()).toValues(this, true), id);
    }

    /**
     * Deletes this model's row; the model counts as unsaved afterwards. Returns the number of rows
     * deleted (0 for an unsaved model).
     */
    public int delete() {
        ModelTable table = ModelTable.of(getClass());
        long id = table.getId(this);
        if (id <= 0) {
            return 0;
        }
        int rows = db().delete(table.getName(), "id = ?", new String[]{String.valueOf(id)});
        table.setId(this, 0);
        return rows;
    }

    private static SQLiteDatabase db() {
        return Connector.getDatabase();
    }

    private static String table(Class<?> modelClass) {
        return ModelTable.of(modelClass).getName();
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
