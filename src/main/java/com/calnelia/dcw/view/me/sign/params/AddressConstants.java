/*
 * Shared string keys, community-binding flags, a default ratio and page names, kept as constants
 * so every place that sets or reads one of these values uses the same spelling.
 */
package com.calnelia.dcw.view.me.sign.params;

public class AddressConstants {

    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String AREA = "area";
    public static final String ADDRESS_ID = "addressId";
    public static final String STORE_ID = "storeId";
    public static final String NEW_ADDRESS_BEAN = "new_address_bean";
    public static final String NOT_BINDING_COMMUNITY = "NOT_BINDING_COMMUNITY";
    public static final String ALL_BINDING_COMMUNITY = "ALL_BINDING_COMMUNITY";
    public static final String PART_BINDING_COMMUNITY = "PART_BINDING_COMMUNITY";
    public static final String FRESH_ALL_STORE = "Fresh_All_Store";
    public static final String JUMP_BY_FRESH_ADD_ADDRESS = "jumpByFreshAddAddress";

    /**
     * Boxed Double, so using it where a primitive double is expected unboxes it.
     */
    public static final Double DEFAULT_RATIO = 4.0;

    /**
     * Fields in an interface are implicitly public static final, so these short declarations are
     * constants too.
     */
    public interface PageNameConstants {
        String FRESH_MAIN_PAGE = "FreshMain";

        String CONFIRM_ORDER_PAGE = "ConfirmOrder";
    }

}
