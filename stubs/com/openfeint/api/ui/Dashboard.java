package com.openfeint.api.ui;

import android.widget.Toast;

import com.openfeint.api.OpenFeint;

/**
 * Stand-in for OpenFeint's dashboard screen, which is not rebuilt here: it only says that it
 * opened.
 */
public class Dashboard
{
	public static void open()
	{
		Toast.makeText(OpenFeint.getContext(), "OpenFeint dashboard", Toast.LENGTH_SHORT).show();
	}
}
