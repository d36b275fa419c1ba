package com.calnelia.dcw.application;

import android.content.Context;
import android.text.TextUtils;

import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.ToastUtils;

/**
 * Keeps the user's daily quest ("DAILY_QUEST") and counts the actions done toward it. Screens call
 * onEvent with the action type (LIKE_VIDEO, SHARE_VIDEO, BUY_SUCCESS...) and the amount done; for
 * EFFECTIVE_ONLINE_TIME the amount is the whole seconds watched today. An action that reaches its
 * requirement is marked complete and the user is told once.
 */
public class DailyTaskManager {

    private static SignDailyTask dailyTask;

    /**
     * Loads the current daily quest from the server.
     */
    public static void init(Context context) {
        RxHelper.toSubscribe(new SignLoader().getActProgress("DAILY_QUEST"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (result instanceof SignDailyTask) {
                    setDailyTask((SignDailyTask) result);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
            }
        }, false);
    }

    public static void setDailyTask(SignDailyTask task) {
        dailyTask = task;
    }

    public static void onEvent(int num, String actionType) {
        if (dailyTask == null || dailyTask.dailyTaskRuleList == null) {
            return;
        }
        for (SignDailyTask.DailyTaskRuleListEntity rule : dailyTask.dailyTaskRuleList) {
            if (rule.dailyTaskActionRuleList == null) {
                continue;
            }
            for (SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity action : rule.dailyTaskActionRuleList) {
                if (!actionType.equals(action.actionType) || action.isActionComplete == 1) {
                    continue;
                }
                boolean complete;
                if ("EFFECTIVE_ONLINE_TIME".equals(actionType)) {
                    action.completeNumSec = String.valueOf(num);
                    complete = !TextUtils.isEmpty(action.requireNumSec) && num >= Double.valueOf(action.requireNumSec);
                } else {
                    action.completeNum += num;
                    complete = action.completeNum >= action.requireNum;
                }
                if (complete) {
                    action.isActionComplete = 1;
                    ToastUtils.showNormalShort(DcjrApplication.getContext(), action.actionName + "任务已完成");
                }
            }
        }
    }
}
