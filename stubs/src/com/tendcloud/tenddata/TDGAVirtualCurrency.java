package com.tendcloud.tenddata;

/**
 * Stand-in for the analytics SDK; the SDK and its service are not here. It keeps the last charge
 * reported.
 */
public class TDGAVirtualCurrency {
	public static Object[] lastCharge = null;

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		lastCharge = new Object[] {orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType};
	}
}
