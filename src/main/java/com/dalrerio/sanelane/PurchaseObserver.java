/*
 * Declares the callbacks that ResponseHandler delivers billing results to; a subclass implements
 * them. ResponseHandler hands post a Runnable that calls the callback, so each callback runs on
 * the handler's thread, such as the UI thread for a handler on the main looper. The activity
 * argument is not kept.
 */
package com.dalrerio.sanelane;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing answers that ResponseHandler hands on, on the thread of the given
 * handler.
 */
public abstract class PurchaseObserver
{
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler)
	{
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	void post(Runnable callback)
	{
		mHandler.post(callback);
	}
}
