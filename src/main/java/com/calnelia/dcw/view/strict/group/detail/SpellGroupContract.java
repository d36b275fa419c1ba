/*
 * Defines the presenter, view and model roles for the group-buying detail screen. The View2 screen
 * calls Presenter, the model reports through its nested Observer, and the presenter forwards
 * results back to View2. Each of the three loads (detail, page and red packets) has one success
 * and one failure callback on both Observer and View2, so each handler maps to exactly one view
 * method.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;

import java.util.List;

public interface SpellGroupContract {

    /**
     * View 层回调，这里的方法是跟Model层交互
     */
    interface Presenter {
        /**
         * The navigation methods take no context and load nothing; only the load methods reach the
         * model.
         */
        void jumpToGroupRules();

        /**
         * 跳转到拼团弹窗
         */
        void jumpToGroupDialog(final AppSpellGroupDTO dto);

        /**
         * 跳转到拼团弹窗，并带上开团ID
         */
        void jumpToOpenGroup(final AppSpellGroupDTO dto, String groupId);

        /**
         * 加载拼团详情
         */
        void loadGroupDetail(String groupId);

        /**
         * 加载拼团页面
         */
        void loadGroupPage(String groupId, int pageIndex, int rows);

        /**
         * 加载红包
         */
        void loadRedPackets();

        void showToast(String msg);

        void jumpToMyGroups();
    }

    /***
     * View层，这里是用来将Model获取到的数据交给View展示
     */
    interface View2 extends BaseView {
        void showDetail(AppSpellGroupDTO dto);

        void showDetailFailure();

        void showRedPackets(List<SpellRedPacketInfo> dtos);

        void showPage(SpellGroupPageInfo page);

        void onPageFailed();

        void onRedPacketsFailed();
    }

    /**
     * Model层，定义规则，Presenter处理Model回调的数据
     */
    interface Model extends BaseModel {

        void loadGroupDetail(Context context, String groupId);

        /**
         * SpellGroupModel forwards this second argument to the page request after a fixed value of
         * its own.
         */
        void loadGroupPage(Context context, String type, int index, int rows);

        void loadRedPackets(Context context);

        interface Observer extends BaseObserver {

            void onDetailLoaded(AppSpellGroupDTO dto);

            void onDetailFailed();

            void onPageLoaded(SpellGroupPageInfo dtos);

            void onRedPacketsLoaded(List<SpellRedPacketInfo> dtos);

            void onRedPacketsFailed();

            void onPageFailed();
        }
    }

}
