package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner view; the network is not rebuilt here. loadAd shows a plain
 * placeholder ad and tells the listener onReceiveAd later, on the main thread.
 */
public class AdView extends TextView implements Ad
{
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setText("Ad");
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (listener != null)
				{
					listener.onReceiveAd(AdView.this);
				}
			}
		});
	}
}
