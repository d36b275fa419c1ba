/*
 * Declares the MVP contract for strict search: the presenter runs searches and saves or loads
 * history per category string, the view receives history lists, and the model mirrors the history
 * calls and reports back through its callback. The fragments in this package implement SearchView
 * and drive SearchPresenter.
 */
package com.calnelia.dcw.view.strict.search;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;

import java.util.List;

public interface SearchContract {

    interface SearchPresenter {
        void search(String type, String condition);

        /**
         * The fragments pass the same search text as both content and the history object's
         * searchContent, and the search type as category.
         */
        void saveHistory(Context context, SearchHistoryInfo history, String content, String category);

        void loadHistory(Context context, String category);


        /**
         * 显示输入错误
         */
        void showInputError(Context context, String message);
    }

    interface SearchView extends BaseView {
        void showHistory(List<SearchHistoryInfo> historyList);

        void onHistoryCleared();


    }

    interface SearchModel extends BaseModel {
        void saveHistory(Context context, SearchHistoryInfo history, String content, String category);

        void loadHistory(Context context, String category);


        interface SearchModelCallback extends BaseObserver {

            void onHistoryLoaded(List<SearchHistoryInfo> historyList);

            void onHistoryCleared();

        }
    }

}
