// Stand-in for the UniSDK host's order: a product id with a status and a reason.
package com.netease.ntunisdk.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * obj2Json returns the JSONException message instead of JSON when building fails.
 */
public class OrderInfo {
	private final String productId;
	private int orderStatus;
	private String orderErrReason;

	public OrderInfo(String productId) {
		this.productId = productId;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderErrReason(String orderErrReason) {
		this.orderErrReason = orderErrReason;
	}

	public static String obj2Json(OrderInfo order) {
		try {
			return new JSONObject().put("productId", order.productId).put("orderStatus", order.orderStatus)
					.put("orderErrReason", order.orderErrReason).toString();
		} catch (JSONException e) {
			return e.getMessage();
		}
	}
}
