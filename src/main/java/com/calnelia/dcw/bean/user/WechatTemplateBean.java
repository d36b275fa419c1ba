/*
 * Template message body with recipient, template id, url, scene and title at the top, and data
 * nesting one content entry that has a value and a color.
 */
package com.calnelia.dcw.bean.user;

public class WechatTemplateBean {
    /**
     * touser :
     * template_id :
     * url :
     * scene :
     * title :
     */

    public String touser;
    public String template_id;
    public String url;
    public String scene;
    public String title;
    public DataBean data;

    public static class DataBean {
        public ContentBean content;

        public static class ContentBean {
            public String value;
            public String color;
        }

    }
}
