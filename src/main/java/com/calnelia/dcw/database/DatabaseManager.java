/*
 * Gives insert, update, query and delete on the search-history database by subclassing
 * SearchDbHelper and passing objects and cursors to ReflectDbUtils. Every public instance
 * operation is synchronized on the instance, opens the writable database, does its work and closes
 * the database before returning. Where clauses are raw SQL text, and only the three-argument
 * delete binds parameters. Queries turn rows into new objects of the caller's class by matching
 * columns to its declared fields.
 */
package com.calnelia.dcw.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public class DatabaseManager extends SearchDbHelper {
    /**
     * Shared instance for getInstance2; it is a separate field from SearchDbHelper's own instance,
     * so the two accessors hand out different objects.
     */
    private static DatabaseManager instance;

    public DatabaseManager(Context context) {
        super(context);
    }

    /**
     * Creates the instance on the first call; once it exists, later calls ignore their context
     * argument.
     */
    public static DatabaseManager getInstance2(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }

        return instance;
    }

    /**
     * 插入单个对象
     */
    public synchronized <T> void insert(String table, Class<T> cls, Object obj) {
        // The boolean result of ReflectDbUtils.insert is dropped, so callers cannot tell whether a
        // row was written.
        SQLiteDatabase db = getWritableDatabase();
        ReflectDbUtils.insert(db, table, cls, obj);
        db.close();
    }

    /**
     * 更新
     * @return true or false
     */
    public synchronized <T> boolean update(String table, Class<T> cls,
            Object obj, String where) {
        SQLiteDatabase db = getWritableDatabase();
        // True only when at least one row matched where and was changed; fields that are null on
        // obj keep their stored values.
        boolean flag = ReflectDbUtils.updateWhere(db, table, cls, obj, where);
        db.close();
        return flag;
    }

    /**
     * 查单个信息
     */
    public synchronized <T> T findOne(String table, Class<T> cls, String where) {
        SQLiteDatabase db = getWritableDatabase();
        // Reads only the first matching row, so the result is null when nothing matches.
        Cursor cursor = db.query(table, null, where, null, null, null, null);
        T pojo = ReflectDbUtils.cursorToObject(cursor, cls);
        db.close();
        if (cursor != null) {
            cursor.close();
        }
        return pojo;

    }

    /**
     * 查询所有信息(未分页)
     */
    public synchronized <T> List<T> findList(String table, Class<T> cls,
            String where, String orderBy) {
        List<T> list = new LinkedList<T>();
        SQLiteDatabase db = getWritableDatabase();
        //判断表是否存在，若不存在则直接返回空的列表
        boolean tabIsExist = tableExists(db, table);
        if(!tabIsExist){
            db.close();
            return list;
        }
        // columns 要选择的列名，null表示全部
        Cursor cursor = db.query(table, null, where, null, null, null, orderBy);
        list = ReflectDbUtils.cursorToList(cursor, cls);
        db.close();
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * 判断表是否存在
     */
    private boolean tableExists(SQLiteDatabase db, String tableName) {

        // A null name counts as missing, so findList returns an empty list for it.
        if (tableName == null) {
            return false;
        }

        Cursor cursor = null;
        int count = 0;
        boolean result = false;

        try {

            String tablename = tableName.trim();
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";

            // Counts sqlite_master entries of type table with the trimmed name; any query error is
            // swallowed and reported as false.
            cursor = db.rawQuery(sql, new String[] { tablename });
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 查询所有信息(分页)
     */
    public synchronized <T> List<T> findPage(String table, Class<T> cls,
            String where, String orderBy, int curPage, int pageSize) {
        SQLiteDatabase db = getWritableDatabase();
        // columns 要选择的列名，null表示全部
        Cursor cursor = db.query(table, null, where, null, null, null, orderBy,
                pageSize + "");
        List<T> list = ReflectDbUtils.cursorToList(cursor, cls);
        db.close();
        return list;

    }

    /**
     * 删除
     */
    public synchronized <T> void delete(String table, String where) {
        SQLiteDatabase db = getWritableDatabase();
        // where is raw SQL with no bound arguments; a null where deletes every row of the table.
        db.delete(table, where, null);
        db.close();

    }

    /**
     * 删除
     */
    public synchronized <T> void delete(String table, String where, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        // Each ? in where is bound to the matching entry of args, in order.
        db.delete(table, where, args);
        db.close();
    }

}
