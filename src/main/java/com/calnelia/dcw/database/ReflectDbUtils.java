/*
 * Maps plain Java objects to SQLite rows by reflection, treating each declared field name as a
 * column name. createTable turns a class's fields into a CREATE TABLE statement with an
 * autoincrement _id key. insert and the two update methods copy non-null field values into
 * ContentValues, always as strings, and the cursor methods build new objects from rows. Booleans
 * are therefore stored as the text true or false and read back by comparing that text. The row
 * methods catch their own errors and report them only through the return value.
 */
package com.calnelia.dcw.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ReflectDbUtils
{

    /** ID是主键 */
    public static String ID_COLUMN = "_id";

    /**
     * 创建table
     * @param db
     * @param table
     * @param cls
     */
    public static <T> void createTable(SQLiteDatabase db, String table,
            Class<T> cls)
    {
        // Builds the statement in one pass; e.g. fields name (String) and count (int) give CREATE
        // TABLE IF NOT EXISTS T(_id integer primary key autoincrement ,name varchar, count
        // integer).
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(table);
        builder.append("(");
        builder.append("_id integer primary key autoincrement ,");
        // getDeclaredFields includes static and private fields but not inherited ones, so every
        // such field becomes a column.
        Field[] fields = cls.getDeclaredFields();
        for (int index = 0; index < fields.length; index++)
        {
            Field field = fields[index];
            field.setAccessible(true);
            // 剪枝
            if (field.getName().equals("$change"))
            {
                continue;
            }
            // 不生成ID字段
            if (field.getName().equals(ID_COLUMN))
            {
                // The key column is already written; when _id is the last field, the separator
                // left by the field before it is removed so the list does not end in a comma.
                if (index == fields.length - 1)
                {
                    builder.deleteCharAt(builder.lastIndexOf(","));
                }
                continue;
            }
            builder.append(field.getName());
            if (field.getType().equals(int.class))
            {
                builder.append(" integer");
            }
            else if (field.getType().equals(double.class))
            {
                builder.append(" double");
            }
            else if (field.getType().equals(float.class))
            {
                builder.append(" float");
            }
            else if (field.getType().equals(long.class))
            {
                builder.append(" long");
            }
            else if (field.getType().equals(Date.class))
            {
                builder.append(" Date");
            }
            else
            {
                // boolean存的时候是string，获取的时候要注意
                builder.append(" varchar");
            }
            if (index < fields.length - 1)
            {
                builder.append(", ");
            }
        }
        builder.append(")");
        db.execSQL(builder.toString());
    }

    /**
     * 插入
     * @param table
     * @param cls
     * @param t
     */
    public static <T> boolean insert(SQLiteDatabase db, String table,
            Class<T> cls, Object t)
    {
        try
        {
            ContentValues contentValues = new ContentValues();
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields)
            {
                field.setAccessible(true);
                // Null values are left out of the row, so those columns take their default.
                if (field.get(t) == null)
                {
                    continue;
                }
                // 不生成ID字段
                if (field.getName().equals(ID_COLUMN))
                {
                    // _id is never written, so the database assigns it.
                    continue;
                }
                // Every value goes in as its toString, e.g. an int 5 as "5" and a boolean as
                // "true" or "false".
                contentValues.put(field.getName(), field.get(t).toString());
            }
            long i_res = db.insert(table, null, contentValues);
            // db.insert returns the new row id or -1 on failure, so a positive id means success.
            if (i_res > 0)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Also reached after any reflection error, e.g. when t is not an instance of cls.
        return false;
    }

    /**
     * 根据主键更新sql
     * @param db
     * @param table
     * @param cls
     * @param t
     * @return
     */
    public static <T> boolean updateById(SQLiteDatabase db, String table,
            Class<T> cls, Object t)
    {
        try
        {
            ContentValues contentValues = new ContentValues();
            Field[] fields = cls.getDeclaredFields();
            String[] where = null;
            for (Field field : fields)
            {
                field.setAccessible(true);
                // The _id check comes before the null check, so a null _id throws and the method
                // returns false instead of skipping the field.
                if (field.getName().equals(ID_COLUMN))
                {
                    where = new String[] { field.get(t).toString() };
                    continue;
                }
                // Null fields are not written, so their columns keep their stored values.
                if (field.get(t) == null)
                {
                    continue;
                }
                contentValues.put(field.getName(), field.get(t).toString());
            }

            // Matches the row whose _id equals the object's id text.
            int i = db.update(table, contentValues, (ID_COLUMN + "=?"), where);
            if (i > 0)
            {
                return true;
            }
        }
        catch (Exception e)
        {

        }

        // Errors are swallowed here without a printed trace, unlike in insert and updateWhere.
        return false;
    }

    /**
     * 条件更新sql
     * @param db
     * @param table
     * @param cls
     * @param t
     * @param where
     * @return
     */
    public static <T> boolean updateWhere(SQLiteDatabase db, String table,
            Class<T> cls, Object t, String where)
    {
        try
        {
            ContentValues cv = new ContentValues();
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields)
            {
                field.setAccessible(true);
                if (field.get(t) == null)
                {
                    continue;
                }
                // 不生成ID字段
                if (field.getName().equals(ID_COLUMN))
                {
                    continue;
                }
                cv.put(field.getName(), field.get(t).toString());
            }
            // where is raw SQL with no bound arguments; a null where updates every row.
            int update = db.update(table, cv, where, null);
            if (update > 0)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将cursor转成单个对象
     * @param cursor
     * @param cls
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static <T> T cursorToObject(Cursor cursor, Class<T> cls)
    {
        T bean = null;
        try
        {
            Field[] fields = cls.getDeclaredFields();
            // Advances the cursor one row, so it reads whichever row comes next from the current
            // position; with no next row the result stays null.
            if (cursor.moveToNext())
            {
                // newInstance needs an accessible no-argument constructor; otherwise the exception
                // is caught and null is returned.
                bean = cls.newInstance();
                for (Field field : fields)
                {
                    field.setAccessible(true);
                    // As in cursorToList, a field with no matching column is skipped.
                    int index = cursor.getColumnIndex(field.getName());
                    if (index <= -1)
                    {
                        continue;
                    }
                    if (field.getType().equals(int.class))
                    {
                        field.set(bean, cursor.getInt(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(float.class))
                    {
                        field.set(bean, cursor.getFloat(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(double.class))
                    {
                        field.set(bean, cursor.getDouble(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(long.class))
                    {
                        field.set(bean, cursor.getLong(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(boolean.class))
                    {
                        // Only the text true in any letter case gives true; NULL, empty, "1" or
                        // any other text gives false.
                        String str = cursor.getString(cursor.getColumnIndex(field.getName()));
                        if (!TextUtils.isEmpty(str) && str.toLowerCase().equals("true")){
                            field.set(bean, true);
                        }else{
                            field.set(bean, false);
                        }
                    }
                    else
                    {
                        // Any other field type receives the column's string, so such fields must
                        // accept a String; otherwise set throws and the bean comes back with only
                        // the earlier fields filled.
                        field.set(bean, cursor.getString(cursor.getColumnIndex(field.getName())));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 将cursor转成对象列表
     * @param cursor
     * @param cls
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static <T> List<T> cursorToList(Cursor cursor, Class<T> cls)
    {
        List<T> list = new ArrayList<>();
        try
        {
            Field[] fields = cls.getDeclaredFields();
            // Walks every remaining row; a null cursor throws at once and yields an empty list.
            while (cursor.moveToNext())
            {
                // Each row gets a fresh instance, so no values carry over between rows.
                T bean = cls.newInstance();
                for (Field field : fields)
                {
                    field.setAccessible(true);
                    int index = cursor.getColumnIndex(field.getName());
                    if (index <= -1)
                    {
                        continue;
                    }
                    if (field.getType().equals(int.class))
                    {
                        field.set(bean,
                                cursor.getInt(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(float.class))
                    {
                        field.set(bean,
                                cursor.getFloat(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(double.class))
                    {
                        field.set(bean,
                                cursor.getDouble(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(long.class))
                    {
                        field.set(bean, cursor.getLong(cursor.getColumnIndex(field.getName())));
                    }
                    else if (field.getType().equals(boolean.class))
                    {
                        // Same rule as cursorToObject: only the text true, ignoring case, reads as
                        // true.
                        String str = cursor.getString(cursor.getColumnIndex(field.getName()));
                        if (!TextUtils.isEmpty(str) && str.toLowerCase().equals("true")){
                            field.set(bean, true);
                        }else{
                            field.set(bean, false);
                        }
                    }
                    else
                    {
                        field.set(bean,
                                cursor.getString(cursor.getColumnIndex(field.getName())));
                    }
                }
                // Added only after all its fields are set, so an exception drops the current row
                // and returns the rows finished before it.
                list.add(bean);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }

}
