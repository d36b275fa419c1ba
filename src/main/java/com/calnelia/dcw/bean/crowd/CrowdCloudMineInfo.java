/*
 * Holds five count fields, all typed String rather than int, so they need parsing before any
 * arithmetic.
 */
package com.calnelia.dcw.bean.crowd;

public class CrowdCloudMineInfo {
    public String inProduceNum;

    public String onSaleNum;

    public String successNum;

    public String giftWaitReceiveAndWaitSendCount;

    public String isGiftWaitReceiveCount;
}
