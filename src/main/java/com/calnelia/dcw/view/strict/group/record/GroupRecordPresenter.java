/*
 * Sits between GroupRecordView and GroupRecordModelImpl. It forwards page requests to the model
 * with the view's activity as context, passes the model's success and error on to the view, and
 * opens Spell2GroupFragment for a given openGroupId.
 */
package com.calnelia.dcw.view.strict.group.record;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;

public class GroupRecordPresenter
        implements GroupRecordModel.GroupRecordObserver,
        GroupRecordNavigator {

    GroupRecordView view;
    GroupRecordModel model;

    public GroupRecordPresenter(GroupRecordView view) {
        this.view = view;
        model = new GroupRecordModelImpl();
        // Must happen before any loadRecords call, because the model drops results while it has no
        // observer.
        model.setDataObserver(this);
    }

    @Override
    public void requestRecords(String status, int pageNum, int pageSize) {
        model.loadRecords(view.getActivity(), status, pageNum, pageSize);
    }

    @Override
    public void openSpellGroup(String openGroupId) {
        // Opens the single-fragment route with Spell2GroupFragment as its fragment name and
        // openGroupId as a string extra.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                .withString("openGroupId", openGroupId).navigation();
    }

    @Override
    public void onSuccess(AppGroupRecordDTO data) {
        view.showRecords(data);
    }

    @Override
    public void onError() {
        view.showLoadError();
    }
}
