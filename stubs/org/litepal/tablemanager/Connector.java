package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.ModelTable;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal's Connector: opens the app's SQLite database described by
 * assets/litepal.xml (dbname, version, and one mapping per model class) and makes one table per
 * mapped class from its fields (see ModelTable). A new database gets every table; a higher
 * version adds the tables and columns that are missing and keeps the rows. The database stays
 * open for the models; closing what getDatabase returned is allowed, the next call reopens it.
 */
public class Connector {

    private static final String CONFIG = "litepal.xml";

    private static OpenHelper helper;
    private static Context helperContext;

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePalApplication.initialize(context) has not been called");
        }
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new OpenHelper(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        private final List<Class<?>> models;

        OpenHelper(Context context) {
            this(context, new Config(context));
        }

        private OpenHelper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.models = config.models;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createMissing(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading here only creates missing tables and adds missing columns. LitePal's
            // upgrade also drops the columns and tables whose fields or mappings were removed from
            // the models. This stub leaves those in place, with their data.
            createMissing(db);
        }

        private void createMissing(SQLiteDatabase db) {
            for (Class<?> model : models) {
                ModelTable table = ModelTable.of(model);
                Set<String> existing = columnsOf(db, table.getName());
                if (existing.isEmpty()) {
                    db.execSQL(table.createSql());
                } else {
                    for (String sql : table.addColumnSqls(existing)) {
                        db.execSQL(sql);
                    }
                }
            }
        }

        private static Set<String> columnsOf(SQLiteDatabase db, String table) {
            Set<String> columns = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                int name = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) {
                    columns.add(c.getString(name).toLowerCase());
                }
            } finally {
                c.close();
            }
            return columns;
        }
    }

    /** assets/litepal.xml: &lt;dbname value=".."/&gt;, &lt;version value=".."/&gt;, &lt;mapping class=".."/&gt;. */
    private static class Config {
        String dbName;
        int version = 1;
        final List<Class<?>> models = new ArrayList<Class<?>>();

        Config(Context context) {
            InputStream in = null;
            try {
                in = context.getAssets().open(CONFIG);
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String tag = parser.getName();
                    if ("dbname".equals(tag)) {
                        dbName = parser.getAttributeValue(null, "value").trim();
                    } else if ("version".equals(tag)) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(tag)) {
                        models.add(Class.forName(parser.getAttributeValue(null, "class").trim()));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/" + CONFIG, e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (dbName == null || dbName.length() == 0) {
                throw new IllegalStateException("assets/" + CONFIG + " names no dbname");
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
        }
    }
}
