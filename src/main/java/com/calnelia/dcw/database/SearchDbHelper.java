/*
 * Owns the SQLite file dcjr_new.db at schema version 5 and defines its five search-history tables.
 * Each table's columns come from a bean class through ReflectDbUtils.createTable: four tables
 * share SearchHistoryInfo and one uses FreshSearchHistory. onCreate builds all five on a new file.
 * onUpgrade drops and rebuilds four of them, while the fresh-search table keeps its rows because
 * creation skips tables that already exist.
 */
package com.calnelia.dcw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnelia.dcw.bean.fresh.search.FreshSearchHistory;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;

public class SearchDbHelper extends SQLiteOpenHelper {
    
    //搜索历史
    public static final String TABLE_SEARCH_HISTORY = "SearchHistory";
    //根据表明创建搜索历史，拼团
    public static final String TABLE_SEARCH_SPELL_HISTORY = "SearchSpellHistory";
    //鲜生搜索
    public static final String TABLE_FRESH_SEARCH_HISTORY = "FRESH_SEARCH_HISTORY";
    //C端福利分类商品搜索
    public static final String TABLE_SEARCH_CROWD_HISTORY = "SearchCrowdHistory";
    //房东电池搜索
    public static final String TABLE_SEARCH_LANDLORD_HISTORY = "SearchLandlordHistory";

    private static final String DATABASE_NAME = "dcjr_new.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * deletes the rows of the four dropped tables.
     */
    private static final int DATABASE_VERSION = 5;

    private static SearchDbHelper instance;
    
    public SearchDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates one shared helper on first use; once it exists, later context arguments are not
     * used.
     */
    public static SearchDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SearchDbHelper(context);
        }
        return instance;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        createSearchHistoryTable(db);
        createSearchSpellHistoryTable(db);
        createFreshSearchHistoryTable(db);
        createSearchCrowdHistoryTable(db);
        createSearchLandlordHistoryTable(db);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any older version with no per-version steps; TABLE_FRESH_SEARCH_HISTORY is not
        // dropped, so its create call below leaves the existing table and its columns unchanged.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_SPELL_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_CROWD_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_LANDLORD_HISTORY);

        createSearchHistoryTable(db);
        createFreshSearchHistoryTable(db);
        createSearchSpellHistoryTable(db);
        createSearchCrowdHistoryTable(db);
        createSearchLandlordHistoryTable(db);
    }
    
    private void createSearchHistoryTable(SQLiteDatabase db) {
        // Columns follow SearchHistoryInfo's declared fields, and the create skips existing
        // tables, so a new field there reaches existing databases only through onUpgrade.
        ReflectDbUtils.createTable(db, TABLE_SEARCH_HISTORY, SearchHistoryInfo.class);
    }


    private void createSearchSpellHistoryTable(SQLiteDatabase db) {

        ReflectDbUtils.createTable(db, TABLE_SEARCH_SPELL_HISTORY,
                SearchHistoryInfo.class);
    }

    private void createFreshSearchHistoryTable(SQLiteDatabase db) {

        ReflectDbUtils.createTable(db, TABLE_FRESH_SEARCH_HISTORY,
                FreshSearchHistory.class);
    }

    /**
     * c端福利保利分类
     */
    private void createSearchCrowdHistoryTable(SQLiteDatabase db) {

        ReflectDbUtils.createTable(db, TABLE_SEARCH_CROWD_HISTORY,
                SearchHistoryInfo.class);
    }

    /**
     * 房东电池
     */
    private void createSearchLandlordHistoryTable(SQLiteDatabase db) {

        ReflectDbUtils.createTable(db, TABLE_SEARCH_LANDLORD_HISTORY,
                SearchHistoryInfo.class);
    }
}
