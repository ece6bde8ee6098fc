package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the LitePal stand-in: the table a DataSupport model maps to. The table is named after
 * the class (e.g. ChatUser), has an "id" integer primary key, and one column per instance field of
 * the model and its superclasses below DataSupport, named after the field: integer for whole
 * numbers and booleans (0/1), real for float/double, text for String and char. Static and
 * transient fields and fields of other types are not stored. A field named "id" is the primary
 * key itself and receives the row id on save and find.
 */
public final class ModelTable {

    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<Class<?>, ModelTable>();

    private final String name;
    private final List<Field> columns = new ArrayList<Field>();
    private Field idField;

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                Class<?> type = f.getType();
                if ("id".equalsIgnoreCase(f.getName())) {
                    if (type == long.class || type == int.class || type == Long.class || type == Integer.class) {
                        f.setAccessible(true);
                        idField = f;
                    }
                    continue;
                }
                // Only these field types get a column. LitePal also maps java.util.Date fields and
                // fields that hold other models or lists of them (associations). This stub skips
                // such fields, so their values are never stored or read back.
                if (sqlType(type) != null) {
                    f.setAccessible(true);
                    columns.add(f);
                }
            }
        }
    }

    public static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = TABLES.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            TABLES.put(modelClass, table);
        }
        return table;
    }

    public String getName() {
        return name;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (id integer primary key autoincrement");
        for (Field f : columns) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        return sql.append(")").toString();
    }

    /**
     * ALTER TABLE statements for the fields whose column is not among existing (lower case names).
     */
    public List<String> addColumnSqls(Set<String> existing) {
        List<String> sqls = new ArrayList<String>();
        for (Field f : columns) {
            if (!existing.contains(f.getName().toLowerCase())) {
                sqls.add("ALTER TABLE \"" + name + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        return sqls;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }

    long getId(DataSupport model) {
        if (idField == null) {
            return model.baseObjId;
        }
        try {
            Object v = idField.get(model);
            return v == null ? 0 : ((Number) v).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void setId(DataSupport model, long id) {
        model.baseObjId = id;
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == long.class || t == Long.class) {
                idField.set(model, Long.valueOf(id));
            } else {
                idField.set(model, Integer.valueOf((int) id));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The model's column values; with skipDefaults, the fields still at their Java default (0,
     * false, null) are left out.
     */
    ContentValues toValues(Object model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                Object v = f.get(model);
                if (skipDefaults && isDefault(v)) {
                    continue;
                }
                String key = f.getName();
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof Integer) {
                    values.put(key, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(key, (Long) v);
                } else if (v instanceof Short) {
                    values.put(key, (Short) v);
                } else if (v instanceof Byte) {
                    values.put(key, (Byte) v);
                } else if (v instanceof Boolean) {
                    values.put(key, (Boolean) v);
                } else if (v instanceof Float) {
                    values.put(key, (Float) v);
                } else if (v instanceof Double) {
                    values.put(key, (Double) v);
                } else {
                    values.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object v) {
        if (v == null) {
            return true;
        }
        if (v instanceof Boolean) {
            return !((Boolean) v);
        }
        if (v instanceof Character) {
            return (Character) v == 0;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() == 0;
        }
        return false;
    }

    /**
     * A new model filled from the cursor's current row; columns absent from the cursor or NULL
     * leave the field at its default.
     */
    <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0) {
                setId((DataSupport) model, cursor.getLong(idIndex));
            }
            for (Field f : columns) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(model, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(model, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(model, (byte) cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, cursor.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(model, cursor.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, cursor.getDouble(i));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(i);
                    if (s.length() > 0) {
                        f.set(model, s.charAt(0));
                    }
                } else {
                    f.set(model, cursor.getString(i));
                }
            }
            return model;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read a " + modelClass.getName() + " row", e);
        }
    }
}
