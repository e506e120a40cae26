package com.google.ads;

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here: a request for an ad.
 */
public class AdRequest
{
	public enum ErrorCode
	{
		NO_FILL
	}
}
