// Stand-in for the afinal ORM's FinalDb (net.tsz.afinal, not on Maven Central): a small working replacement
// that keeps objects as rows of an SQLite database of the app. One table per class, named after the full
// class name with '.' and '$' replaced by '_', created on first use. One column per non-static, non-transient
// field declared by the class, named like the field: String (TEXT), int/Integer, long/Long, boolean/Boolean
// (INTEGER 0/1), double/Double, float/Float (REAL); fields of other types are not stored. The field named
// "id" is the primary key: a numeric id is INTEGER AUTOINCREMENT, assigned by save() and written back into
// the object; a String id is a TEXT key the caller sets (saving a taken id throws SQLiteConstraintException).
// update() writes every column but the id and leaves columns whose field is null as they are.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinalDb {
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, List<Field>> tables = new HashMap<>();

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
        helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    // Opens (creating or upgrading) the database; debug (SQL logging) is not kept.
    public static FinalDb create(Context context, String dbName, boolean debug, int dbVersion,
                                 DbUpdateListener listener) {
        FinalDb finalDb = new FinalDb(context, dbName, dbVersion, listener);
        finalDb.helper.getWritableDatabase();
        return finalDb;
    }

    public void save(Object entity) {
        List<Field> fields = table(entity.getClass());
        long rowId = helper.getWritableDatabase().insertOrThrow(tableName(entity.getClass()), null,
                values(entity, fields, false));
        Field id = idField(fields);
        if (id != null && isNumericId(id)) {
            set(id, entity, id.getType() == int.class || id.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
    }

    public void update(Object entity) {
        Field id = idField(table(entity.getClass()));
        Object value = id == null ? null : get(id, entity);
        if (value == null) {
            throw new IllegalArgumentException("no id value to update " + entity.getClass().getName() + " by");
        }
        update(entity, "id=?", new String[]{String.valueOf(value)});
    }

    public void update(Object entity, String where) {
        update(entity, where, null);
    }

    private void update(Object entity, String where, String[] whereArgs) {
        ContentValues values = values(entity, table(entity.getClass()), true);
        if (values.size() > 0) {
            helper.getWritableDatabase().update(tableName(entity.getClass()), values, where, whereArgs);
        }
    }

    public void deleteByWhere(Class<?> cls, String where) {
        table(cls);
        helper.getWritableDatabase().delete(tableName(cls), where, null);
    }

    public <T> List<T> findAll(Class<T> cls) {
        return findAllByWhere(cls, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> cls, String where) {
        return findAllByWhere(cls, where, null);
    }

    public <T> List<T> findAllByWhere(Class<T> cls, String where, String orderBy) {
        List<Field> fields = table(cls);
        List<T> list = new ArrayList<>();
        try (Cursor c = helper.getWritableDatabase().query(tableName(cls), null, where, null, null, null, orderBy)) {
            while (c.moveToNext()) {
                T entity = cls.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        set(f, entity, read(c, i, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static String tableName(Class<?> cls) {
        return cls.getName().replace('.', '_').replace('$', '_');
    }

    // The stored fields of cls; creates the table on first use.
    private synchronized List<Field> table(Class<?> cls) {
        List<Field> fields = tables.get(cls);
        if (fields == null) {
            fields = new ArrayList<>();
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(cls)).append(" (");
            for (Field f : cls.getDeclaredFields()) {
                int m = f.getModifiers();
                String type = sqlType(f.getType());
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || type == null) {
                    continue;
                }
                f.setAccessible(true);
                sql.append(fields.isEmpty() ? "" : ", ").append(f.getName()).append(' ').append(type);
                if (f.getName().equals("id")) {
                    sql.append(isNumericId(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                fields.add(f);
            }
            helper.getWritableDatabase().execSQL(sql.append(')').toString());
            tables.put(cls, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static Field idField(List<Field> fields) {
        for (Field f : fields) {
            if (f.getName().equals("id")) {
                return f;
            }
        }
        return null;
    }

    private static boolean isNumericId(Field id) {
        return id.getType() != String.class && "INTEGER".equals(sqlType(id.getType()));
    }

    // Column values of entity; the id is left out for an update and when the database assigns it.
    private static ContentValues values(Object entity, List<Field> fields, boolean forUpdate) {
        ContentValues values = new ContentValues();
        for (Field f : fields) {
            Object v = get(f, entity);
            if (v == null || f.getName().equals("id") && (forUpdate || isNumericId(f))) {
                continue;
            }
            String key = f.getName();
            if (v instanceof Boolean) {
                values.put(key, (Boolean) v ? 1 : 0);
            } else if (v instanceof String) {
                values.put(key, (String) v);
            } else if (v instanceof Integer) {
                values.put(key, (Integer) v);
            } else if (v instanceof Long) {
                values.put(key, (Long) v);
            } else {
                values.put(key, ((Number) v).doubleValue());
            }
        }
        return values;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
