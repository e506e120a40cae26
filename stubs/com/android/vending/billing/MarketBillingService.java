package com.android.vending.billing;

import android.os.Bundle;

/**
 * Stand-in for the store's in-app billing service, which runs in the store app and is not
 * rebuilt here. It supports billing and answers every purchase unpaid: the request is answered as
 * canceled by the user and the item is not purchased. Only a test's own call to setAnswerPaid
 * makes it answer paid.
 */
public final class MarketBillingService
{
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String PURCHASE_STATE = "PURCHASE_STATE";

	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int PURCHASED = 0;
	private static final int CANCELED = 1;

	private static boolean answerPaid = false;

	private MarketBillingService()
	{
	}

	public static void setAnswerPaid(boolean paid)
	{
		answerPaid = paid;
	}

	public static int checkBillingSupported(String packageName)
	{
		return RESULT_OK;
	}

	public static Bundle requestPurchase(String packageName, String productId, String developerPayload)
	{
		Bundle answer = new Bundle();
		answer.putInt(RESPONSE_CODE, answerPaid ? RESULT_OK : RESULT_USER_CANCELED);
		answer.putInt(PURCHASE_STATE, answerPaid ? PURCHASED : CANCELED);
		return answer;
	}
}
