package com.calnelia.dcw.application;

import android.content.Context;
import android.text.TextUtils;

import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * Keeps the user's daily quest ("DAILY_QUEST") and counts the actions done toward it. Screens call
 * onEvent with the amount done and the action type (LIKE_VIDEO, SHARE_VIDEO, BUY_SUCCESS...); for
 * EFFECTIVE_ONLINE_TIME the amount is the whole seconds watched today, already saved by the
 * caller. Every other action of an unfinished task is reported to the server's event point.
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
            protected void _onError(String message, String code) {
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
                if ("EFFECTIVE_ONLINE_TIME".equals(actionType)) {
                    action.completeNumSec = String.valueOf(num);
                    if (!TextUtils.isEmpty(action.requireNumSec) && num >= Double.valueOf(action.requireNumSec)) {
                        action.isActionComplete = 1;
                    }
                    continue;
                }
                action.completeNum += num;
                if (action.completeNum >= action.requireNum) {
                    action.isActionComplete = 1;
                }
                for (int i = 0; i < num; i++) {
                    RxHelper.toSubscribe(new com.calnelia.dcw.api3.SignLoader().trackActivity(dailyTask.actType, actionType),
                            new LoadingSubscriber(DcjrApplication.getContext()) {
                                @Override
                                protected void _onNext(Object o) {
                                }

                                @Override
                                protected void _onError(String message, String code, boolean isShow) {
                                }
                            }, false);
                }
            }
        }
    }
}
