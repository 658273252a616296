// Stand-in for LitePal (not served by Maven): the base of the classes it keeps; save inserts a row,
// updateAll rewrites the rows that match a where clause whose values are bound as parameters.
package org.litepal.crud;

import org.litepal.LitePal;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.util.Arrays;

public class LitePalSupport {
    public boolean save() {
        return LitePal.table(getClass()).insert(LitePal.tableName(getClass()), null, values()) != -1;
    }

    public int updateAll(String... conditions) {
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return LitePal.table(getClass()).update(LitePal.tableName(getClass()), values(), conditions[0], args);
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
