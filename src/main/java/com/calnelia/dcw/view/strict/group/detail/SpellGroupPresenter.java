/*
 * Sits between the group-buying view and SpellGroupModel. Load requests go to the model with the
 * view's activity as context, and each model callback is forwarded to the matching view method.
 * The jump methods bypass the model and open screens by ARouter path, passing the group DTO, a
 * group id or a URL as extras.
 */
package com.calnelia.dcw.view.strict.group.detail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.ToastUtils;

import java.util.List;

public class SpellGroupPresenter implements SpellGroupContract.Model.Observer, SpellGroupContract.Presenter {

    private SpellGroupContract.Model model;
    private SpellGroupContract.View2 view;

    public SpellGroupPresenter(SpellGroupContract.View2 view) {
        this.view = view;
        // Passing this makes the presenter the model's observer, so results come back here. The
        // view must be able to return an activity from getActivity whenever a load is requested.
        this.model = new SpellGroupModel(this);
    }

    @Override
    public void loadGroupDetail(String groupId) {
        model.loadGroupDetail(view.getActivity(), groupId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showNormalShort(view.getActivity(), msg);
    }

    @Override
    public void jumpToMyGroups() {
        ARouter.getInstance()
                .build("/view/strict/group/MySpellGroupAct")
                .withString("isNew","1")
                .greenChannel()
                .navigation();
    }

    @Override
    public void jumpToGroupRules() {
        ARouter.getInstance()
                .build("/core/WebActivity")
                .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.querySpellGroup))
                .navigation();
    }

    @Override
    public void jumpToGroupDialog(final AppSpellGroupDTO dto) {
        ARouter.getInstance()
                .build("/strict/group/detail/Spell2GroupDialogActivity")
                .withSerializable("dto", dto)
                .navigation();
    }

    @Override
    public void jumpToOpenGroup(final AppSpellGroupDTO dto,String openGroupId) {
        // Uses the same route and dto extra as jumpToGroupDialog plus openGroupId, so the target
        // screen must accept both forms.
        ARouter.getInstance()
                .build("/strict/group/detail/Spell2GroupDialogActivity")
                .withSerializable("dto", dto)
                .withString("openGroupId", openGroupId)
                .navigation();
    }

    @Override
    public void loadGroupPage(String groupId, int pageIndex, int rows) {
        if (model != null) {
            model.loadGroupPage(view.getActivity(), groupId, pageIndex, rows);
        }
    }

    @Override
    public void loadRedPackets() {
        if (model != null) {
            model.loadRedPackets(view.getActivity());
        }
    }

    @Override
    public void onDetailLoaded(AppSpellGroupDTO dto) {
        // If the view reference is null, the result is dropped instead of throwing.
        if (view != null) {
            view.showDetail(dto);
        }
    }

    @Override
    public void onDetailFailed() {
        if (view != null) {
            view.showDetailFailure();
        }
    }

    @Override
    public void onPageLoaded(SpellGroupPageInfo dtos) {
        if (view != null) {
            view.showPage(dtos);
        }
    }

    @Override
    public void onPageFailed() {
        if (view != null) {
            view.onPageFailed();
        }
    }

    @Override
    public void onRedPacketsLoaded(List<SpellRedPacketInfo> dtos) {
        if (view != null) {
            view.showRedPackets(dtos);
        }
    }

    @Override
    public void onRedPacketsFailed() {
        if (view != null) {
            view.onRedPacketsFailed();
        }
    }
}
