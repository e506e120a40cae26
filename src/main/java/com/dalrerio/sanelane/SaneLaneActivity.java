/*
 * Starts the game. onCreate loads saved settings, progress and scores from the "sanelane"
 * preferences into static fields of Home and Play, registers itself and a new game view with
 * AppObjects, starts the menu music and shows the home screen. Each setter writes one static back
 * under the key onCreate reads it from. Pause and resume are passed on to the music and the game
 * view, and onDestroy clears the screen and music singletons.
 */
package com.dalrerio.sanelane;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

/**
 * The launcher activity. It restores the saved state, registers itself and the game view in
 * AppObjects and switches between the home screen and the play screen.
 */
public class SaneLaneActivity extends Activity
{
	private static final String PREFS_NAME = "sanelane";

	/**
	 * Bound to the main looper, so work posted from other threads, such as the OpenFeint score
	 * callback, runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private SharedPreferences prefs;
	private DemoGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Home reads these statics while it builds, so they are restored first.
		Home.isMuteMode = prefs.getBoolean("isMuteMode", false);
		Home.carIndex = prefs.getInt("carIndex", 0);
		Home.locationIndex = prefs.getInt("locationIndex", 0);
		Home.removeAds = prefs.getBoolean("removeAds", false);
		Home.car1 = prefs.getBoolean("car1", false);
		Home.car2 = prefs.getBoolean("car2", false);
		Play.boughtFlags = prefs.getInt("boughtFlags", 0);
		// One key per slot of Play.flagsTaken; for a length of 3 the keys are flagsTaken0 to
		// flagsTaken2, the same ones setFlagsTaken writes.
		for (int i = 0; i < Play.flagsTaken.length; i++)
		{
			Play.flagsTaken[i] = prefs.getInt("flagsTaken" + i, 0);
		}
		Play.bestScore = prefs.getFloat("bestScore", 0f);
		Play.totalGamesPlayed = prefs.getInt("totalGamesPlayed", 0);

		// Must come before the game view, the music and the home screen, because AppObjects'
		// builders and MusicManager.getInstance read the activity from here.
		AppObjects.getInstance().setSanelaneActivity(this);
		mGLView = new DemoGLSurfaceView(this);
		// Registered before any screen is built; PlayTest checks that Play's layout holds this
		// same view as its first child.
		AppObjects.getInstance().setmGLView(mGLView);
		OpenFeint.initialize(this);
		MusicManager.getInstance().startMenuMusic();
		gotoHomeScreen();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MusicManager.getInstance().pauseMusicAndSounds();
		mGLView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MusicManager.getInstance().resumeMusicAndSounds();
		mGLView.onResume();
	}

	@Override
	protected void onDestroy()
	{
		Home.cleanup();
		Play.cleanup();
		// Releasing the players here means the next getInstance, after a new onCreate, makes fresh
		// ones.
		MusicManager.cleanup();
		super.onDestroy();
	}

	public static boolean shouldDisplayAds()
	{
		return !Home.removeAds;
	}

	public Handler getHandler()
	{
		return handler;
	}

	public void gotoHomeScreen()
	{
		setContentView(Home.getInstance().getLayout());
		Home.getInstance().prepareToDisplay();
	}

	public void gotoPlayScreen()
	{
		setContentView(Play.getInstance().getLayout());
		Play.getInstance().prepareToDisplay();
		MusicManager.getInstance().startGameMainMusic();
		// Runs after the screen and the game music are up: it zeroes the distance, starts the run
		// and enables pause.
		mGLView.onReset();
	}

	public void setMuteInfo(boolean isMuteMode)
	{
		prefs.edit().putBoolean("isMuteMode", isMuteMode).apply();
	}

	public void setLocationIndex()
	{
		prefs.edit().putInt("locationIndex", Home.locationIndex).apply();
	}

	public void setCarIndex()
	{
		prefs.edit().putInt("carIndex", Home.carIndex).apply();
	}

	public void setRemoveAds()
	{
		prefs.edit().putBoolean("removeAds", Home.removeAds).apply();
	}

	public void setCar1()
	{
		prefs.edit().putBoolean("car1", Home.car1).apply();
	}

	public void setCar2()
	{
		prefs.edit().putBoolean("car2", Home.car2).apply();
	}

	public void setBoughtFlags()
	{
		prefs.edit().putInt("boughtFlags", Play.boughtFlags).apply();
	}

	public void setDistance()
	{
		// Saved under "bestScore", which is the key onCreate restores Play.bestScore from.
		prefs.edit().putFloat("bestScore", Play.bestScore).apply();
	}

	public void setTotalGames()
	{
		prefs.edit().putInt("totalGamesPlayed", Play.totalGamesPlayed).apply();
	}

	public void setFlagsTaken()
	{
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < Play.flagsTaken.length; i++)
		{
			editor.putInt("flagsTaken" + i, Play.flagsTaken[i]);
		}
		editor.apply();
	}
}
