/*
 * Drives the order confirmation screen by forwarding user actions to an OrderPresenterImpl model
 * and turning the model's callbacks into view updates. Loading an order ends in onOrderInfo, which
 * keeps the ConfirmOrder in a field and fills in the address, countdown, shop and goods list, pay
 * methods, prices and goods count. The price and coupon steps read that stored order, so they do
 * nothing until one has arrived. A coupon chosen later comes in through onCouponChosen and
 * reprices the same order. Pay and cancel requests pass the view's activity and their two string
 * arguments straight to the model, and onPayResult picks the follow-up by pay type.
 */
package com.calnelia.dcw.view.strict.order;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.presenter.shop.OrderPresenterImpl;
import com.calnelia.dcw.utils.PayTool;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderPresenterImpl implements ConfirmOrderContract.ConfirmOrderModel.ConfirmOrderModelObserver,
		ConfirmOrderContract.ConfirmOrderPresenter {
	private ConfirmOrderContract.ConfirmOrderView view;
	private ConfirmOrderContract.ConfirmOrderModel model;
	OrderStoreBean storeBean;

	/**
	 * Holds the last order from onOrderInfo; chooseCoupon, updatePriceInfo and updateCouponInfo
	 * return early while it is null.
	 */
	private ConfirmOrder confirmOrder;

	public ConfirmOrderPresenterImpl(ConfirmOrderContract.ConfirmOrderView view) {
		this.view = view;
		model = new OrderPresenterImpl();
		// Registers this presenter as the model's observer, so the results of the model calls
		// below come back through the on... methods of this class.
		model.setDataObserver(this);
	}

	//查询订单信息
	@Override
	public void loadConfirmOrder(String storeCode, String phoneOrStoreName) {
		model.loadConfirmOrder(view.getActivity(), storeCode, phoneOrStoreName);
	}

	@Override
	public void cancel() {

	}

	// 有可用优惠券时打开优惠券选择页
	@Override
	public void chooseCoupon() {
		// Without a loaded order or a coupon list the tap is ignored silently; only a list that is
		// present but empty gets the toast.
		if (confirmOrder == null) {
			return;
		}
		if (confirmOrder.couponReturnModelList == null) {
			return;
		}
		if (confirmOrder.couponReturnModelList.size() > 0) {
			// Opens the chooser fragment by route path inside the single-fragment activity and
			// hands it the full coupon list; the cast needs the list's runtime class to be
			// Serializable.
			ARouter.getInstance()
					.build("/core/SingleFragmentActivity")
					.withString("FRAGMENT_NAME", "/strict/cart/ChooseCouponFragment")
					.withSerializable("coupons", (Serializable) confirmOrder.couponReturnModelList)
					.navigation();
		} else {
			view.toastMessage("无可用优惠券");
		}
	}

	/**
	 * 选择优惠券
	 */
	@Override
	public void onCouponChosen(EventMessages.CouponChosenEvent couponChosenEvent) {
		// Reprices the stored order with the chosen coupon; updateCouponInfo shows how the event's
		// couponId and denomination are used.
		updatePriceInfo(couponChosenEvent);
	}

	@Override
	public void onOrderInfo(ConfirmOrder confirmOrder) {
		// Stored before anything else, because updatePriceInfo and chooseCoupon read this field
		// rather than the argument.
		this.confirmOrder = confirmOrder;
		if (view != null) {
			view.queryOrderInfoSuccess(confirmOrder);
		}
		showOrderTime(confirmOrder);
		// An address counts as present only when its receive phone is non-empty; otherwise the
		// view shows its no-address state.
		if (confirmOrder.appOrderAddressDTO != null) {
			if (!TextUtils.isEmpty(confirmOrder.appOrderAddressDTO.receivePhone)) {

				view.setAddress(confirmOrder.appOrderAddressDTO.receiveName, confirmOrder.appOrderAddressDTO.receivePhone, confirmOrder
						.appOrderAddressDTO.receiveAddress, confirmOrder.appOrderAddressDTO.addressId);

			} else {
				view.setAddressNot();
			}
		} else {
			view.setAddressNot();
		}

		// setShopList loops over this list directly, so it must be non-null here.
		setShopList(confirmOrder.appOrderShopDTOList);
		if (this.confirmOrder.payTypeList != null && this.confirmOrder.payTypeList.size() > 0) {
			view.setPayList(this.confirmOrder.payTypeList);
		}

		// A null event means the user has made no choice yet, so updateCouponInfo applies the
		// first listed coupon by default.
		updatePriceInfo((EventMessages.CouponChosenEvent) null);
		//获取商品数量
		if (confirmOrder.appOrderShopDTOList != null) {
			// Counts goods entries, one per goods list item, not unit quantities: shops with 2 and
			// 1 goods give 商品清单(共3件).
			int mun = 0;
			for (ConfirmOrder.AppOrderShopDTOListBean bean : confirmOrder.appOrderShopDTOList) {
				if (bean.appOrderGoodsDTOList != null) {
					mun += bean.appOrderGoodsDTOList.size();
				}
			}
			view.setGoodCount("商品清单(共" + mun + "件)");
		}
	}

	@Override
	public void onCloseOrder() {
		view.confirmOrderFail();
	}

	public void showOrderTime(ConfirmOrder confirmOrder)
	{
		// The order stays payable until orderTime plus minute minutes, both in milliseconds.
		// Example: orderTime T and minute 15 give a deadline of T + 900000; at T + 600000 the view
		// gets 300000 ms left, and after the deadline it shows the closed status instead.
		if ((confirmOrder.orderTime + (confirmOrder.minute * 60 * 1000)) - System.currentTimeMillis() > 0) {
			view.setTime(confirmOrder.orderTime + (confirmOrder.minute * 60 * 1000) - System.currentTimeMillis());

		} else {
			view.setStatus("订单已关闭");
		}
		view.setCreateTime("创建时间:" + DateHelper.formatDetailTimeData(confirmOrder.orderTime));
	}

	public void updatePriceInfo(EventMessages.CouponChosenEvent couponChosenEvent) {
		if (confirmOrder == null) {
			return;
		}

		// Item total and freight are set here; the sum and coupon lines are set by
		// updateCouponInfo.
		view.setCommodityPrice(String.format(view.getActivity().getResources().getString(R.string.money),
				SysUtils.calculateProfit(confirmOrder.total)));

		view.setFeightPrice(String.format(view.getActivity().getResources().getString(R.string.money),
				SysUtils.calculateProfit(confirmOrder.freight)));
		// The coupon step runs before getMoney() is read, so any sum it sets on the view is in
		// place when the pay list is chosen. A value of zero or less switches to
		// setPaylistOnlyAmount(); otherwise the full payTypeList is shown again.
		updateCouponInfo(couponChosenEvent);
		if (!TextUtils.isEmpty(view.getMoney()) && Float.valueOf(view.getMoney()) <= 0) {
			view.setPaylistOnlyAmount();
		} else {
			view.setPayList(confirmOrder.payTypeList);

		}
	}

	public void updateCouponInfo(EventMessages.CouponChosenEvent couponChosenEvent) {
		if (confirmOrder == null) {
			return;
		}
		// There are three cases. A null event defaults to the first coupon in the list, couponId
		// -1 means the user chose no coupon, and any other event applies that coupon.
		if (couponChosenEvent == null) {
			if (confirmOrder.couponReturnModelList != null) {
				if (confirmOrder.couponReturnModelList.size() == 0) {
					view.setCouponCount("无可用的优惠券");
					view.setCouponNameHide();
					view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
							SysUtils.calculateProfit(confirmOrder.realAmount)));
				} else {
					view.setCouponId(confirmOrder.couponReturnModelList.get(0).useRecordEntity.id);
					view.setCouponCount("-" + SysUtils.calculateProfit(confirmOrder.couponReturnModelList.get(0).denomination));
					view.setCouponName(confirmOrder.couponReturnModelList.get(0).coupon.name);
					// The coupon covers at most the item total, and freight is always added.
					// Example: total 5000, denomination 1000 and freight 800 give a sum from 4800
					// and a coupon line of 1000; with denomination 6000 the sum is just the
					// freight and the coupon line shows the total.
					if (confirmOrder.total > confirmOrder.couponReturnModelList.get(0).denomination) {
						view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
								SysUtils.getTwoPoint(confirmOrder.total - confirmOrder.couponReturnModelList.get(0).denomination + confirmOrder
										.freight)));

						view.setCouponPrice("-￥" + SysUtils.calculateProfit(confirmOrder.couponReturnModelList.get(0).denomination));
					} else {
						view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
								SysUtils.calculateProfit(confirmOrder.freight)));
						view.setCouponPrice("-¥" + SysUtils.calculateProfit(confirmOrder.total));

					}
				}
			} else {
				// A null coupon list is shown the same way as an empty one.
				view.setCouponCount("无可用的优惠券");
				view.setCouponNameHide();
				view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
						SysUtils.getTwoPoint(confirmOrder.realAmount)));
			}
		} else {
			// couponId -1 clears the coupon: id 0 goes to the view, the sum falls back to
			// realAmount, and the coupon line shows the list size as a prompt.
			if (couponChosenEvent.couponId == -1) {
				view.setCouponId(0);
				view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
						SysUtils.calculateProfit(confirmOrder.realAmount)));
				view.setCouponPrice("-¥0.00");
				if (confirmOrder.couponReturnModelList != null) {
					view.setCouponCount(confirmOrder.couponReturnModelList.size() + "张优惠券");
					view.setCouponName("您有" + confirmOrder.couponReturnModelList.size() + "张优惠券可用");

				}
				return;
			}
			view.setCouponId(couponChosenEvent.couponId);
			view.setCouponCount("-" + SysUtils.getTwoPoint(couponChosenEvent.denomination));
			view.setCouponName(couponChosenEvent.couponName);
			// Applies the same cap as the default branch, but with the event's denomination.
			if (confirmOrder.total > couponChosenEvent.denomination) {
				view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
						SysUtils.calculateProfit(confirmOrder.total - couponChosenEvent.denomination + confirmOrder.freight)));
				view.setCouponPrice("-¥" + SysUtils.getTwoPoint(couponChosenEvent.denomination));
			} else {
				view.setCouponPrice("-¥" + SysUtils.calculateProfit(confirmOrder.total));
				view.setSumPrice(String.format(view.getActivity().getResources().getString(R.string.money),
						SysUtils.getTwoPoint(0 + confirmOrder.freight)));
			}
		}
	}

	@Override
	public void submitMemberPayOrder(String orderNo, String passWord) {
		// Makes the same model call as checkTradePwdAndConfirmPayOrder below, with the order
		// number and password as its two strings.
		model.checkTradePwdAndConfirmPayOrder(view.getActivity(), orderNo, passWord);
	}

	@Override
	public void submitOrder(String orderNo, String passWord) {
		model.submitOrder(view.getActivity(), orderNo, passWord);
	}

	@Override
	public void submitThirdPartyPayOrder(String orderNo, String passWord) {
		model.confirmPayOrder(view.getActivity(), orderNo, passWord);
	}

	@Override
	public void payByBalance(String orderNo, String passWord) {
		model.payByBalance(view.getActivity(), orderNo, passWord);
	}

	@Override
	public void payByFoodStamps(String orderNo, String passWord) {
		model.payByFoodStamps(view.getActivity(), orderNo, passWord);
	}


	@Override
	public void payByCard(String orderNo, String passWord) {
		// Card payment goes to the model's member payment call.
		model.payByMember(view.getActivity(), orderNo, passWord);
	}


	@Override
	public void onNeedPassword() {
		view.showDealDialog();
	}


	@Override
	public void onPayFailed() {
		view.showIsCard();
	}

	@Override
	public void onPayResult(String orderNo, String showStatus) {
		// showStatus picks the payment path. alipay and baofu start an outside payment flow.
		// calneLiaPay, foodStamps and memberPay report success at once. weixin and unknown values
		// do nothing here.
		switch (showStatus) {
			case "alipay":
				TradePayHelper.getInstance(view.getActivity()).pay(null, orderNo);
				break;
			case "baofu":
				PayTool.toSelfPay(view.getActivity(), orderNo, "baofuPay");
				break;
			case "calneLiaPay":
			case "foodStamps":
			case "memberPay":
				view.PaySuccess(orderNo, showStatus);
				break;
			case "weixin":
			default:
				break;
		}
	}

	@Override
	public void onMessage(String baoNo) {
		view.shengFuTongPaySuccess(baoNo);
	}

	@Override
	public void onPaySuccess() {
		view.payComplete();

	}

	@Override
	public void onOrderCancelled() {
		view.closeOrderSuccess();
	}


	@Override
	public void onNoStore() {
		view.userNoStoreInfo();
	}

	@Override
	public void onStoreInfo(OrderStoreBean storeBean) {
		view.querySoreInfoSuc(storeBean);
	}

	@Override
	public void onRuleList(List<String> ruleContent) {
		view.queryRuleSuc(ruleContent);
	}

	@Override
	public void onEmpty() {

	}

	private void setShopList(List<ConfirmOrder.AppOrderShopDTOListBean> appOrderShopDTOList) {
		// Flattens shops and goods into one list, with each shop row (type 0) followed by its
		// goods rows (type 1). Two shops with 2 and 1 goods give shop, goods, goods, shop, goods.
		List<ConfirmOrderShop> confirmOrderShops = new ArrayList<>();
		ConfirmOrderShop confirmOrderShop;
		for (ConfirmOrder.AppOrderShopDTOListBean bean : appOrderShopDTOList) {
			confirmOrderShop = new ConfirmOrderShop(bean, 0);
			confirmOrderShops.add(confirmOrderShop);
			// Each shop's goods list must be non-null here.
			for (ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean goodsDTOListBean : bean.appOrderGoodsDTOList) {
				confirmOrderShop = new ConfirmOrderShop(goodsDTOListBean, 1);
				confirmOrderShops.add(confirmOrderShop);
			}
		}
		view.setShopInformation(confirmOrderShops);

	}

	@Override
	public void cancelOrder(String orderNo, String passWord) {
		model.cancelOrder(view.getActivity(), orderNo, passWord);
	}

	@Override
	public void refresh() {
		// Reloads the default store, the same model call as loadDefaultStore.
		model.loadDefaultStore(view.getActivity());
	}

	@Override
	public void selectStore(Long storeId) {
		model.selectStore(view.getActivity(), storeId);
	}

	@Override
	public void loadPickupRules() {
		model.loadPickupRules(view.getActivity());
	}

	@Override
	public void loadDefaultStore() {
		model.loadDefaultStore(view.getActivity());
	}

	@Override
	public void checkTradePwdAndConfirmPayOrder(String defaultStoreId, String orderId) {
		model.checkTradePwdAndConfirmPayOrder(view.getActivity(), defaultStoreId, orderId);
	}

	@Override
	public void loadAddressFirst() {
		// Requests the pickup rules, the same model call as loadPickupRules.
		model.loadPickupRules(view.getActivity());
	}
}
