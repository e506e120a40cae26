package com.dalrerio.sanelane;

/**
 * The store's billing answers. Each constant's position is the number the store sends for it.
 */
public class Consts
{
	/** The answer to a request. */
	public enum ResponseCode
	{
		RESULT_OK, RESULT_USER_CANCELED;

		public static ResponseCode valueOf(int index)
		{
			return values()[index];
		}
	}

	/** The state of a purchased item. */
	public enum PurchaseState
	{
		PURCHASED, CANCELED;

		public static PurchaseState valueOf(int index)
		{
			return values()[index];
		}
	}
}
