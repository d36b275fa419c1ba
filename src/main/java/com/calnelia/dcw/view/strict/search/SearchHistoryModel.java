/*
 * Reads and writes search history rows through DatabaseManager, picking one of four tables from
 * the spellOrCrowd tag: GROUP, CROWD and LANDLORD each have their own table, and any other
 * non-empty tag uses SearchHistory. loadHistory reports its result through the SearchModelCallback
 * held in view. That callback comes from the constructor or is swapped in by setDataObserver.
 * saveHistory reports nothing back. Neither method reads or writes the database when the tag is
 * null or empty.
 */
package com.calnelia.dcw.view.strict.search;

import android.content.Context;
import android.text.TextUtils;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;
import com.calnelia.dcw.database.DatabaseManager;

import java.util.List;

public class SearchHistoryModel implements SearchContract.SearchModel {
    /**
     * Receives load results; it may be null, and then results are dropped.
     */
    private SearchModelCallback view;

    public SearchHistoryModel(SearchModelCallback view) {
        this.view = view;
    }

    @Override
    public void loadHistory(Context context,String spellOrCrowd) {
        // Stays null when spellOrCrowd is null or empty, and that null is still handed to
        // onHistoryLoaded.
        List<SearchHistoryInfo> historyInfo=null;
        try {
            if(!TextUtils.isEmpty(spellOrCrowd)){
                if(spellOrCrowd.equals("GROUP")){
                    // Rows come back newest first by createTime.
                    historyInfo = DatabaseManager.getInstance2(context).findList("SearchSpellHistory",
                            SearchHistoryInfo.class, "", " createTime DESC");
                }else if(spellOrCrowd.equals("CROWD")){
                    historyInfo = DatabaseManager.getInstance2(context).findList("SearchCrowdHistory",
                            SearchHistoryInfo.class, "", " createTime DESC");
                }else if(spellOrCrowd.equals("LANDLORD")){
                    historyInfo = DatabaseManager.getInstance2(context).findList("SearchLandlordHistory",
                            SearchHistoryInfo.class, "", " createTime DESC");
                }else{
                    historyInfo = DatabaseManager.getInstance2(context).findList("SearchHistory",
                            SearchHistoryInfo.class, "", " createTime DESC");
                }
            }

            if (view != null) {
                view.onHistoryLoaded(historyInfo);
            }
        } catch (Exception e) {
            //捕获数据库操作异常
            if (view != null) {
                // Any exception from the lookup is reported as a cleared history instead of a
                // load, so the view gets no list.
                view.onHistoryCleared();
            }
        }
    }

    @Override
    public void saveHistory(Context context,SearchHistoryInfo entity, String searchContent, String spellOrCrowd) {
        // 转义单引号，避免搜索内容破坏查询条件
        String escapedContent = searchContent == null ? null : searchContent.replace("'", "''");
        // The lookup matches on searchContent, not on entity, so a repeat is skipped only when
        // entity's stored content matches the searchContent argument.
        SearchHistoryInfo storedInfo=null;
        if(!TextUtils.isEmpty(spellOrCrowd)){
            if(spellOrCrowd.equals("GROUP")){
                storedInfo = DatabaseManager.getInstance2(context).findOne("SearchSpellHistory", SearchHistoryInfo.class, " searchContent = '"
                        + escapedContent + "'");
            }else if(spellOrCrowd.equals("CROWD")){
                storedInfo = DatabaseManager.getInstance2(context).findOne("SearchCrowdHistory", SearchHistoryInfo.class, " searchContent = '"
                        + escapedContent + "'");
            }else if(spellOrCrowd.equals("LANDLORD")){
                storedInfo = DatabaseManager.getInstance2(context).findOne("SearchLandlordHistory", SearchHistoryInfo.class, " searchContent = '"
                        + escapedContent + "'");
            }else{
                storedInfo=DatabaseManager.getInstance2(context).findOne("SearchHistory", SearchHistoryInfo.class, " searchContent = '"
                        + escapedContent + "'");
            }
        }

        // A stored row with the same content ends the call without inserting. The comparison uses
        // the unescaped text because a doubled quote in an SQL literal reads back as one quote:
        // saving O'Neil queries with O''Neil and then compares the stored O'Neil to O'Neil.
        if (storedInfo != null && storedInfo.searchContent.equals(searchContent)) {
            return;
        }
        {
            // The table choice repeats the lookup's mapping, so the insert lands in the table that
            // was just checked.
            if(!TextUtils.isEmpty(spellOrCrowd)){
                if(spellOrCrowd.equals("GROUP")){
                    DatabaseManager.getInstance2(context).insert("SearchSpellHistory",SearchHistoryInfo.class, entity);
                }else if(spellOrCrowd.equals("CROWD")){
                    DatabaseManager.getInstance2(context).insert("SearchCrowdHistory",SearchHistoryInfo.class, entity);
                }else if(spellOrCrowd.equals("LANDLORD")){
                    DatabaseManager.getInstance2(context).insert("SearchLandlordHistory",SearchHistoryInfo.class, entity);
                }else{
                    DatabaseManager.getInstance2(context).insert("SearchHistory",SearchHistoryInfo.class, entity);
                }
            }
        }
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // observer must implement SearchModelCallback, or this cast throws ClassCastException.
        view = (SearchModelCallback) observer;
    }
}
