/*
 * Gathers the compliance module's resource ids into three nested holders of static int fields, one
 * each for view ids, layouts and strings. Each field takes its value from the R entry of the same
 * name.
 */
package com.minovik.module_compliance;

/**
 * 描述:合规模块的弹窗用到的资源 id
 */
public class AppResource {

    /**
     * View ids: each checkbox suffix (qq, sina, wechat) pairs with an ll_ container of the same
     * suffix, beside the list, text and button ids.
     */
    public static class IdResource {
        public static final int checkbox = R.id.checkbox;
        public static final int checkbox_qq = R.id.checkbox_qq;
        public static final int checkbox_sina = R.id.checkbox_sina;
        public static final int checkbox_wechat = R.id.checkbox_wechat;
        public static final int ll_plat_list = R.id.ll_plat_list;
        public static final int ll_qq = R.id.ll_qq;
        public static final int ll_sina = R.id.ll_sina;
        public static final int ll_wechat = R.id.ll_wechat;
        public static final int recycler_view = R.id.recycler_view;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_title = R.id.tv_title;
    }

    /**
     * Layout ids; each field must name an existing R.layout entry, so renaming a layout file
     * without renaming it here stops this class compiling.
     */
    public static class LayoutResource {
        public static final int dialog_compliance = R.layout.dialog_compliance;
        public static final int dialog_compliance_list = R.layout.dialog_compliance_list;
        public static final int dialog_confirm_cancel = R.layout.dialog_confirm_cancel;
        public static final int dialog_single_platform = R.layout.dialog_single_platform;
        public static final int item_choose_platform = R.layout.item_choose_platform;
    }

    /**
     * String ids, named exactly as their R.string entries; the texts themselves come from the
     * module's string resources.
     */
    public static class StringResource {
        public static final int privacy_click_string = R.string.privacy_click_string;
        public static final int secret_privacy_policy = R.string.secret_privacy_policy;
        public static final int secret_privacy_policy_continue = R.string.secret_privacy_policy_continue;
        public static final int tip_request_platformlist = R.string.tip_request_platformlist;
        public static final int tip_request_single_platform = R.string.tip_request_single_platform;
    }
}
