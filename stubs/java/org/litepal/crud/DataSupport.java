/*
 * Stores entity objects in an SQLite database of the running application. Each class's table is
 * created the first time that class is saved or read, and columns are added for fields it gains
 * later. save writes one entity's row, and findAll reads every row back into new instances through
 * reflection. Unlike LitePal, it reads no litepal.xml and needs no mapping list or initialize
 * call: the database file name is fixed and any subclass is accepted.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the LitePal entity base: each subclass is kept in a table of its own (named after
 * the class) in an SQLite database of the application. The columns are the subclass's own
 * non-static, non-transient fields of simple types (text, numbers, booleans, dates, byte arrays);
 * new fields become new columns. The row id lives in the "id" column and, when the entity
 * declares an int or long field named id, in that field too. save() inserts an entity not saved
 * yet and updates the row of one that was saved or loaded before.
 */
public class DataSupport {
    private static final String DB_NAME = "datasupport.db";
    private static final String ID = "id";

    private static DbHelper sHelper;
    private static Context sHelperContext;
    private static final Set<Class<?>> sCheckedTables = new HashSet<>();

    /** The row of this entity; 0 until it is saved or when it was never loaded. */
    private transient long dataSupportRowId;

    /**
     * Inserts or updates this entity's row. Returns false when the database refused the write.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            Class<?> type = getClass();
            SQLiteDatabase db = database();
            String table = prepareTable(db, type);
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columnFields(type).values()) {
                if (isIdField(field)) {
                    idField = field;
                    continue;
                }
                try {
                    putValue(values, field.getName(), field.get(this));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (dataSupportRowId > 0) {
                int updated = db.update(quote(table), values, quote(ID) + " = ?",
                        new String[]{String.valueOf(dataSupportRowId)});
                if (updated > 0) {
                    return true;
                }
            }
            long rowId = db.insert(quote(table), null, values);
            if (rowId == -1) {
                return false;
            }
            dataSupportRowId = rowId;
            if (idField != null) {
                setValue(this, idField, rowId);
            }
            return true;
        }
    }

    /**
     * Every saved entity of the class, in the order they were first saved.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = database();
            String table = prepareTable(db, modelClass);
            Map<String, Field> fields = columnFields(modelClass);
            List<T> result = new ArrayList<>();
            Cursor cursor = db.query(quote(table), null, null, null, null, null, quote(ID) + " ASC");
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T entity = constructor.newInstance();
                    long rowId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                    for (Field field : fields.values()) {
                        if (isIdField(field)) {
                            setValue(entity, field, rowId);
                            continue;
                        }
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            setValue(entity, field, readValue(cursor, index, field.getType()));
                        }
                    }
                    ((DataSupport) entity).dataSupportRowId = rowId;
                    result.add(entity);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + modelClass.getName(), e);
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    /**
     * The database of the running application. A new application (as in a new test) gets its own
     * helper, and its tables are checked again.
     */
    private static SQLiteDatabase database() {
        // The application is looked up through ActivityThread by reflection, where LitePal takes
        // it from LitePal.initialize or LitePalApplication.
        Context app = applicationContext();
        if (sHelper == null || sHelperContext != app) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = new DbHelper(app);
            sHelperContext = app;
            sCheckedTables.clear();
        }
        return sHelper.getWritableDatabase();
    }

    /** The running application, as the framework knows it (no setup call needed). */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no application to open the database with", e);
        }
        throw new IllegalStateException("no application to open the database with");
    }

    /** Creates the class's table, or adds the columns of fields it does not have yet. */
    private static String prepareTable(SQLiteDatabase db, Class<?> type) {
        String table = type.getSimpleName().toLowerCase();
        if (sCheckedTables.contains(type)) {
            return table;
        }
        Map<String, Field> fields = columnFields(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields.values()) {
            if (!isIdField(field)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields.values()) {
            if (!isIdField(field) && !existing.contains(field.getName().toLowerCase())) {
                // New fields become columns here with no version change, unlike LitePal, which
                // alters its tables only when the version in litepal.xml is raised.
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName())
                        + ' ' + sqlType(field.getType()));
            }
        }
        sCheckedTables.add(type);
        return table;
    }

    /** The stored fields of the class and its superclasses below DataSupport, by name. */
    private static Map<String, Field> columnFields(Class<?> type) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                String key = field.getName().toLowerCase();
                if (!fields.containsKey(key)) {
                    field.setAccessible(true);
                    fields.put(key, field);
                }
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        Class<?> t = field.getType();
        return ID.equalsIgnoreCase(field.getName())
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> t) {
        if (t == String.class) {
            return cursor.getString(index);
        }
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        if (t == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (t == byte[].class) {
            return cursor.getBlob(index);
        }
        return null;
    }

    private static void setValue(Object entity, Field field, Object value) {
        if (value == null) {
            return;
        }
        Class<?> t = field.getType();
        if ((t == int.class || t == Integer.class) && value instanceof Long) {
            value = ((Long) value).intValue();
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made the first time each entity class is used
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
