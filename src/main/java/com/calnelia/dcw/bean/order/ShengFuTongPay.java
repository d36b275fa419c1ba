/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.calnelia.dcw.bean.order;

public class ShengFuTongPay {
}
