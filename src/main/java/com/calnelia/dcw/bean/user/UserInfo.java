/*
 * Serializable user profile that holds balances as doubles, role codes both singly and as a list,
 * feature flags as booleans, and order counts.
 */
package com.calnelia.dcw.bean.user;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    public String userName;
    public double accountSum;
    public String huanxinPassword;
    public String huanxinUsername;
    public double usableSum;
    public String pcId;
    public String roleCode;
    public List<String> roleCodeList;
    public String gradeName;
    public boolean showQRCode;
    public boolean showCommissionMenu;
    public boolean androidShowFinanceService;
    public boolean appear;
    public boolean detention;
    public boolean partner;

    /**
     * Order counts are mixed: the fresh ones are strings and the rest are int, so summing needs
     * the strings parsed first; "3" parsed plus 2 gives 5.
     */
    public String freshWaitPaymentOrderNum;
    public String freshWaitPickUpNum;
    public String freshWaitReceiptOrderNum;
    public int waitReceiptOrderNum;
    public String freshReturnOrderNum;
    public int waitPaymentOrderNum;
    public int waitEvaluateOrderNum;
    public int waitExpressOrderNum;

    public boolean open;
}
