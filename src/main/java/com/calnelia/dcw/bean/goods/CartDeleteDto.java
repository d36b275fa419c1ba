/*
 * Wraps a list of cart ids, each held as its own object with one String id.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class CartDeleteDto {

    public List<IdsBean> ids;

    public static class IdsBean {
        public String id;
    }
}
