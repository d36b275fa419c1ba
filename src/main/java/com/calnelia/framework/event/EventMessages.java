/*
 * Holds the event types posted on the EventBus2 bus as static nested classes, so the class alone
 * decides which @Subscribe methods get a post. Empty classes are pure signals. The others carry
 * public mutable fields filled by their constructors. EventBus hands one posted object to all
 * matching subscribers, so a subscriber that changes a field changes what later subscribers see.
 * Classes with the same fields but a different name or number suffix, such as AttentionEvent and
 * AttentionEvent2, are not delivered to each other's subscribers.
 */
package com.calnelia.framework.event;

/**
 * 描述:EventBus 传递的事件. EventBus 按类匹配, 发送和接收须用同一个类
 */
public class EventMessages {

    /**
     * The classes from here to StoreInfoLoadedEvent have no fields. Post a new instance, and
     * receivers act on the type alone.
     */
    public static class AccountRefreshEvent {
    }

    public static class BankCardEvent {
    }

    public static class CartChangedEvent {
    }

    public static class CloseOrderEvent {
    }

    public static class ClosePlaybackEvent {
    }

    public static class CloudProPageBackEvent {
    }

    public static class CollectChangedEvent {
    }

    public static class CommentPostedEvent {
    }

    public static class CommonPayFailEvent {
    }

    public static class ConfirmReceiveEvent {
    }

    public static class CouponSuccessEvent {
    }

    public static class CutEvent {
    }

    public static class DataRefreshEvent {
    }

    public static class DeliveryInfoEvent {
    }

    public static class DestroyEvent {
    }

    public static class FavoriteChangedEvent {
    }

    public static class FeedRefreshEvent {
    }

    public static class FinishEvent {
    }

    public static class ForegroundEvent {
    }

    public static class HomeTabRefreshEvent {
    }

    public static class IdentityVerifiedEvent {
    }

    public static class LandlordEvent {
    }

    public static class LoginSuccessEvent {
    }

    /**
     * A separate class from LoginSuccessEvent, so subscribers of one are not called for the other.
     */
    public static class LoginSuccessEvent2 {
    }

    public static class LogoutEvent {
    }

    public static class MainThreadEvent {
    }

    public static class MessageReadEvent {
    }

    public static class MsgClearedEvent {
    }

    public static class MusicRefreshEvent {
    }

    public static class NoStoreInfoEvent {
    }

    public static class OrderCompleteEvent {
    }

    public static class OrderConfirmedEvent {
    }

    public static class OrderReceivedEvent {
    }

    /**
     * Separate from OrderReceivedEvent, so each reaches only its own subscribers.
     */
    public static class OrderReceivedEvent2 {
    }

    public static class OrderRefreshEvent {
    }

    public static class PreOrderChangedEvent {
    }

    public static class PreSaleRefundEvent {
    }

    public static class PwdCloseEvent {
    }

    public static class ReceiveAddressSaved {
    }

    public static class RefreshEvent {
    }


    /**
     * Distinct from RefreshEvent, so a subscriber for either type is not called for the other.
     */
    public static class RefreshEvent3 {
    }

    public static class RewardAddressEvent {
    }

    public static class StoreInfoLoadedEvent {
    }

    /**
     * The int passed in is stored with no range check, so a negative value reaches subscribers as
     * is.
     */
    public static class AttentionEvent {
        public int position;

        public AttentionEvent(int position) {
            this.position = position;
        }
    }

    /**
     * Same shape as AttentionEvent but a separate type, so each goes only to its own subscribers.
     */
    public static class AttentionEvent2 {
        public int position;

        public AttentionEvent2(int position) {
            this.position = position;
        }
    }

    public static class CancelPraiseEvent {
        public int position;

        public CancelPraiseEvent(int position) {
            this.position = position;
        }
    }

    public static class FollowEvent {
        public int position;

        public FollowEvent(int position) {
            this.position = position;
        }
    }

    public static class FoodFavoriteEvent {
        public int position;

        public FoodFavoriteEvent(int position) {
            this.position = position;
        }
    }

    public static class FoodLikeEvent {
        public int position;

        public FoodLikeEvent(int position) {
            this.position = position;
        }
    }

    public static class NearbyFavoriteEvent {
        public int position;

        public NearbyFavoriteEvent(int position) {
            this.position = position;
        }
    }

    public static class NearbyLikeEvent {
        public int position;

        public NearbyLikeEvent(int position) {
            this.position = position;
        }
    }

    public static class PraiseEvent {
        public int position;

        public PraiseEvent(int position) {
            this.position = position;
        }
    }

    /**
     * commentNum is a String, not a number, so subscribers get whatever text was posted, null
     * included.
     */
    public static class CommentCountEvent {
        public String commentNum;
        public int position;

        public CommentCountEvent(String commentNum, int position) {
            this.commentNum = commentNum;
            this.position = position;
        }
    }

    /**
     * Same fields as CommentCountEvent under a different class. The three comment events are not
     * interchangeable on the bus.
     */
    public static class CommentCountUpdateEvent {
        public String commentNum;
        public int position;

        public CommentCountUpdateEvent(String commentNum, int position) {
            this.commentNum = commentNum;
            this.position = position;
        }
    }

    public static class CommentEvent {
        public String commentNum;
        public int position;

        public CommentEvent(String commentNum, int position) {
            this.commentNum = commentNum;
            this.position = position;
        }
    }

    public static class ActivityHeaderEvent {
        public boolean whiteTheme;
        /** 头图地址 */
        public String path;

        /**
         * This constructor leaves path null, so subscribers must handle a header event without a
         * path.
         */
        public ActivityHeaderEvent(boolean whiteTheme) {
            this.whiteTheme = whiteTheme;
        }

        public ActivityHeaderEvent(boolean whiteTheme, String path) {
            this.whiteTheme = whiteTheme;
            this.path = path;
        }
    }

    public static class AddressDeletedEvent {
        public String id;

        public AddressDeletedEvent(String id) {
            this.id = id;
        }
    }

    /**
     * The type parameter is erased at runtime, so EventBus matches every AddressEvent whatever T
     * was. A subscriber must check the type of data before casting it.
     */
    public static class AddressEvent<T> {
        public T data;

        public AddressEvent(T data) {
            this.data = data;
        }
    }

    /**
     * 支付宝支付结果, resultStatus 与 resultCode 同为支付宝的 resultStatus (9000 成功, 6001 取消)
     */
    public static class AliPayResultEvent {
        public String resultStatus;
        public String resultCode;

        /**
         * One argument fills both fields, so a null status leaves both null.
         */
        public AliPayResultEvent(String resultStatus) {
            this.resultStatus = resultStatus;
            this.resultCode = resultStatus;
        }
    }


    public static class BuyNumEvent {
        public int count;

        public BuyNumEvent(int count) {
            this.count = count;
        }
    }

    public static class CameraEvent {
        public boolean visible;

        public CameraEvent(boolean visible) {
            this.visible = visible;
        }
    }

    public static class CartCountEvent {
        public int count;

        public CartCountEvent(int count) {
            this.count = count;
        }
    }


    public static class CommonPaySuccessEvent {
        public String payType;

        public CommonPaySuccessEvent(String payType) {
            this.payType = payType;
        }
    }

    /**
     * 选中的优惠券, 不使用优惠券时各值为 -1 和 ""
     */
    public static class CouponChosenEvent {
        public int couponId;
        public float denomination;
        public float condition;
        public int type;
        public String couponName;

        /**
         * couponId and type are both int, and denomination and condition are both float, so
         * swapped arguments still compile. Callers must follow this order.
         */
        public CouponChosenEvent(int couponId, float denomination, float condition, int type, String couponName) {
            this.couponId = couponId;
            this.denomination = denomination;
            this.condition = condition;
            this.type = type;
            this.couponName = couponName;
        }
    }


    public static class FarmShowEvent {
        public boolean isShow;

        public FarmShowEvent(boolean isShow) {
            this.isShow = isShow;
        }
    }

    public static class FocusChangedEvent {
        public boolean isFocus;

        public FocusChangedEvent(boolean isFocus) {
            this.isFocus = isFocus;
        }
    }

    public static class GoodsNumChangeEvent {
        /**
         * A boxed Integer that may be null. Unboxing it into an int then throws
         * NullPointerException.
         */
        public Integer position;
        public int count;

        public GoodsNumChangeEvent(Integer position, int count) {
            this.position = position;
            this.count = count;
        }
    }

    public static class H5PayResultEvent {
        public String path;
        public boolean clearHistory;

        /**
         * Both values are stored exactly as passed, and path may be null.
         */
        public H5PayResultEvent(String path, boolean clearHistory) {
            this.path = path;
            this.clearHistory = clearHistory;
        }
    }

    public static class HeadImageEvent {
        public String imageUrl;

        public HeadImageEvent(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public static class LocationChangeEvent {
        public boolean hasLocation;

        public LocationChangeEvent(boolean hasLocation) {
            this.hasLocation = hasLocation;
        }
    }

    public static class MessageRedEvent {
        public boolean checked;

        public MessageRedEvent(boolean checked) {
            this.checked = checked;
        }
    }

    public static class MusicCropEvent {
        public int duration;
        public String path;
        public int position;
        public String id;
        public String name;

        /**
         * path, id and name are all Strings, and duration and position are both ints, so arguments
         * in the wrong order still compile.
         */
        public MusicCropEvent(int duration, String path, int position, String id, String name) {
            this.duration = duration;
            this.path = path;
            this.position = position;
            this.id = id;
            this.name = name;
        }
    }

    public static class NewcomerSpellEvent {
        public boolean isNewcomer;

        public NewcomerSpellEvent(boolean isNewcomer) {
            this.isNewcomer = isNewcomer;
        }
    }

    public static class OpenGroupEvent {
        public boolean openGroup;

        public OpenGroupEvent(boolean openGroup) {
            this.openGroup = openGroup;
        }
    }

    /**
     * 打开的推送通知, content 为推送的 json
     */
    public static class OpenMessageEvent {
        public String content;

        public OpenMessageEvent(String content) {
            this.content = content;
        }
    }

    /**
     * Same single field as OpenMessageEvent but its own class, so opened and received messages
     * reach different subscribers.
     */
    public static class ReceiveMessageEvent {
        public String content;

        public ReceiveMessageEvent(String content) {
            this.content = content;
        }
    }

    /**
     * 输入的支付密码(已 MD5)和支付方式
     */
    public static class PayRequest {
        public String password;
        public String payType;

        /**
         * password and payType are both Strings, so swapping them compiles.
         */
        public PayRequest(String password, String payType) {
            this.password = password;
            this.payType = payType;
        }
    }


    /**
     * 小程序支付结果: status 为 Success/Cancel/..., message 为说明
     */
    public static class PayResult2 {
        public String status;
        public String message;

        /**
         * status and message are both Strings, so only the argument order tells them apart.
         */
        public PayResult2(String status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /**
     * 支付宝的原始结果, 形如 resultStatus={9000};memo={};result={...}
     */
    public static class PayResultEvent {
        public String result;

        public PayResultEvent(String result) {
            this.result = result;
        }
    }

    public static class PayTradeNoEvent {
        public String openGroupId;

        public PayTradeNoEvent(String openGroupId) {
            this.openGroupId = openGroupId;
        }
    }

    public static class PlayStateChanged {
        public boolean isPlaying;

        public PlayStateChanged(boolean isPlaying) {
            this.isPlaying = isPlaying;
        }
    }

    public static class RefundNumEvent {
        /**
         * Boxed, but the constructor takes an int, so it is null only if someone later assigns
         * null.
         */
        public Integer number;

        public RefundNumEvent(int number) {
            this.number = number;
        }
    }

    public static class SearchEvent {
        public String searchKey;
        public boolean isSearch;

        /**
         * isSearch is set independently of searchKey, which may be null or empty.
         */
        public SearchEvent(String searchKey, boolean isSearch) {
            this.searchKey = searchKey;
            this.isSearch = isSearch;
        }
    }

    public static class SellRefreshEvent {
        public int type;

        public SellRefreshEvent(int type) {
            this.type = type;
        }
    }

    public static class TabSelectEvent {
        public String tabId;

        public TabSelectEvent(String tabId) {
            this.tabId = tabId;
        }
    }

    /**
     * 修改购买规格 buySpecId 的数量
     */
    public static class UpdateGoodsNumEvent {
        public int buySpecId;
        public int count;

        /**
         * buySpecId and count are both int, so swapped arguments still compile.
         */
        public UpdateGoodsNumEvent(int buySpecId, int count) {
            this.buySpecId = buySpecId;
            this.count = count;
        }
    }

    public static class WorkCountEvent {
        public int count;

        public WorkCountEvent(int count) {
            // The count is stored as given, and zero or negative values are not rejected.
            this.count = count;
        }
    }
}
