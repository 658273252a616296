// Stand-in for LitePal (not served by Maven): keeps LitePalSupport objects in Android's SQLite, one
// table per class and one column per field.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> made = new HashSet<>();

    public static void initialize(Context context) {
        made.clear();
        // The name and version 1 are fixed here, and onCreate and onUpgrade do nothing. LitePal
        // takes its database name, version and table list from litepal.xml.
        database = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> type) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = table(type).query(tableName(type), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> kind = field.getType();
                    // Only int, long and boolean fields are read back as numbers; every other
                    // field is set from getString, where LitePal also maps float, double, Date and
                    // more.
                    if (kind == int.class) {
                        field.setInt(row, cursor.getInt(index));
                    } else if (kind == long.class) {
                        field.setLong(row, cursor.getLong(index));
                    } else if (kind == boolean.class) {
                        field.setBoolean(row, cursor.getInt(index) != 0);
                    } else {
                        field.set(row, cursor.getString(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The database, with the table of this class made if it is not there yet. */
    public static SQLiteDatabase table(Class<?> type) {
        if (!made.add(type)) {
            return database;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> kind = field.getType();
            boolean number = kind == int.class || kind == long.class || kind == boolean.class;
            sql.append(", ").append(field.getName()).append(number ? " INTEGER" : " TEXT");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
