package com.sec.android.ad;

/**
 * Stand-in for the Samsung ad network's view, which is not rebuilt here. The game never creates
 * one.
 */
public class AdHubView
{
	public void stopAd()
	{
	}
}
