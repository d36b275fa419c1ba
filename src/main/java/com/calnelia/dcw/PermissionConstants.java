package com.calnelia.dcw;

/**
 * Custom permission names declared by the app.
 */
public final class PermissionConstants {

    /** Push permissions */
    public static final class PushPermissions {
        /**
         * Each name starts with APPLICATION_ID ("com.calnelia.dcw"), so these strings and that
         * constant have to change together.
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.calnelia.dcw.permission.MIPUSH_RECEIVE";
        public static final String JPUSH_MESSAGE_PERMISSION = "com.calnelia.dcw.permission.JPUSH_MESSAGE";
        public static final String PROCESS_PUSH_MSG_PERMISSION = "com.calnelia.dcw.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER_PERMISSION = "com.calnelia.dcw.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER_PERMISSION = "com.calnelia.dcw.permission.PUSH_WRITE_PROVIDER";
    }
}
