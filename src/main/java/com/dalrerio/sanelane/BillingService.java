/*
 * Sends billing requests to MarketBillingService synchronously and forwards each answer to
 * ResponseHandler's static methods, which pass it on to the registered observer. setContext must
 * be called first, because both requests read the package name from the stored context. A purchase
 * reports its response code first and its purchase state second, and both are posted to the
 * observer's handler in that order.
 */
package com.dalrerio.sanelane;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.MarketBillingService;

/**
 * Asks the store's billing service for in-app purchases and hands its answers to
 * ResponseHandler.
 */
public class BillingService
{
	private Context mContext;

	public void setContext(Context context)
	{
		mContext = context;
	}

	public boolean checkBillingSupported()
	{
		int responseCode = MarketBillingService.checkBillingSupported(mContext.getPackageName());
		// The number is mapped by position through Consts.ResponseCode, and only RESULT_OK counts
		// as supported.
		boolean supported = Consts.ResponseCode.valueOf(responseCode) == Consts.ResponseCode.RESULT_OK;
		ResponseHandler.checkBillingSupportedResponse(supported);
		return supported;
	}

	public void requestPurchase(String productId, String developerPayload)
	{
		new RequestPurchase(productId, developerPayload).run();
	}

	public class RequestPurchase
	{
		private final String mProductId;
		private final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload)
		{
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		void run()
		{
			Bundle answer = MarketBillingService.requestPurchase(mContext.getPackageName(), mProductId, mDeveloperPayload);
			ResponseHandler.responseCodeReceived(this,
					Consts.ResponseCode.valueOf(answer.getInt(MarketBillingService.RESPONSE_CODE)));
			// The purchase time is the local clock at the moment the answer is handled.
			ResponseHandler.purchaseResponse(Consts.PurchaseState.valueOf(answer.getInt(MarketBillingService.PURCHASE_STATE)),
					mProductId, System.currentTimeMillis(), mDeveloperPayload);
		}
	}

	public class RestoreTransactions
	{
	}
}
