/*
 * Serializable list of order lines, each holding a spec id, a cart id, a join id and a count.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.util.List;

public class AppConfirmOrderDTO implements Serializable {

    public List<ConfirmOrderDTO> goods;

    public static class ConfirmOrderDTO implements Serializable {
        public String buySpecId;
        public String shoppingCarId;
        public String joinId;//团id
        /**
         * A plain int; nothing here rejects a zero or negative count.
         */
        public int counts;
    }
}
