/*
 * Holds a user's daily tasks and their action rules. Both nested levels implement Comparable on
 * their sort field, so lists of them sort ascending by sort with Collections.sort or List.sort.
 * Unlike SignDailyTask, the completion and requirement counts here are ints.
 */
package com.calnelia.dcw.bean.sign;

import android.support.annotation.NonNull;

import java.util.List;

public class SignInUserTaskBean {


    public int taskCompleteNum;

    public String actName;

    public String userId;

    public String actType;

    public String actDesc;

    public List<DailyTaskRuleListBean> dailyTaskRuleList;

    public static class DailyTaskRuleListBean implements Comparable<DailyTaskRuleListBean> {

        public String taskName;

        public int actionCompleteNum;

        public int sort;

        public String parentId;

        public String userId;

        public int taskId;

        public int actionRequireNum;

        public int dealine;// 任务结束时间

        public List<DailyTaskActionRuleListBean> dailyTaskActionRuleList;

        /**
         * Returns this.sort minus o.sort, so sort 3 against 5 gives -2 and this entry comes first;
         * a null argument compares as equal.
         */
        @Override
        public int compareTo(@NonNull DailyTaskRuleListBean o) {

            if (o == null) {
                return 0;
            }

            return this.sort - o.sort;
        }

        public static class DailyTaskActionRuleListBean implements Comparable<DailyTaskActionRuleListBean> {

            public String actionName;// 签到天数

            public String actionType;// 签到 1 领奖 2

            public String actUserRole;// 角色

            public String userId;

            public int isActionComplete;// 是否完成

            public int sort;

            public String icon;

            public int requireNum;// 要求数量

            public int completeNum;// 已完成

            /**
             * Applies the same ordering to actions by their own sort value.
             */
            @Override
            public int compareTo(@NonNull DailyTaskActionRuleListBean o) {
                if (o == null) {
                    return 0;
                } else {
                    return this.sort - o.sort;
                }
            }
        }
    }
}
