/*
 * Counts calls in its own preferences file and shows a rating dialog from the third call on.
 * "Rate" and "No thanks" both set a flag that makes every later call return at once, without
 * counting. "Later" sets nothing, so the next call asks again.
 */
package com.dalrerio.sanelane;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the app once it has been called often enough, until the player rates
 * it or says no.
 */
public class AppRater
{
	private static final String PREFS_NAME = "apprater";
	static final int CALLS_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
		{
			return;
		}
		// The count is saved before the threshold check, so calls that show no dialog still count.
		// With CALLS_UNTIL_PROMPT at 3, calls 1 and 2 return here, and call 3 and each one after
		// it prompt until the flag is set.
		int calls = prefs.getInt("calls", 0) + 1;
		prefs.edit().putInt("calls", calls).apply();
		if (calls < CALLS_UNTIL_PROMPT)
		{
			return;
		}

		new AlertDialog.Builder(context)
			.setTitle("Rate " + context.getString(R.string.app_name))
			.setMessage("If you enjoy the game, please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// The flag is written before the store opens, so coming back to the app does
					// not bring the prompt again.
					prefs.edit().putBoolean("dontshowagain", true).apply();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNeutralButton("Later", null)
			.setNegativeButton("No thanks", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					prefs.edit().putBoolean("dontshowagain", true).apply();
				}
			})
			.show();
	}
}
