/*
 * Holds a list of recognition results, each with a keyword, a double score and a nested info
 * object whose field names use underscores, as does baike_info itself.
 */
package com.calnelia.dcw.bean.ocr;

import java.io.Serializable;
import java.util.List;

public class GeneralGoodsInfo {
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {
        public String keyword;
        public double score;
        public BaikeInfoBean baike_info;

        public static class BaikeInfoBean implements Serializable {
            public String image_url;
            public String description;
        }
    }
}
