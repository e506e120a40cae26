/*
 * Tests the play screen: opening it, which swaps the music and puts the game view in the layout;
 * the play button's load and lock guards; the pause menu's three options; how a run's result is
 * kept; and when AppRater asks. Runs are driven by onDrawFrame or the run helper, each frame
 * adding DemoGLSurfaceView.METRES_PER_FRAME, and ended by a crash.
 */
package com.dalrerio.sanelane;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayTest extends StartedActivity
{
	@Test
	public void playOpensThePlayScreenWithGameMusic()
	{
		start();
		click(find(R.drawable.play_button));
		assertSame(Play.getInstance().getLayout(), screen());
		assertSame(AppObjects.getInstance().getmGLView(), Play.getInstance().getLayout().getChildAt(0));
		assertTrue(MusicManager.getInstance().gameMusic.isPlaying());
		assertFalse(MusicManager.getInstance().menuMusic.isPlaying());
		assertTrue(Play.getInstance().pauseButton.isEnabled());
	}

	@Test
	public void playIsIgnoredUntilLoadedAndBlockedByALockedCar()
	{
		saved().edit().putInt("carIndex", 1).commit();
		start();
		// With gameLoaded cleared the play button does nothing, so no dialog appears; with it set,
		// the saved locked car 1 raises the lock dialog and the screen stays home.
		DemoGLSurfaceView.gameLoaded = false;
		click(find(R.drawable.play_button));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		DemoGLSurfaceView.gameLoaded = true;
		click(find(R.drawable.play_button));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertSame(Home.getInstance().getLayout(), screen());
	}

	@Test
	public void pauseMenuResumesResetsAndGoesHome()
	{
		saved().edit().putBoolean("removeAds", true).commit();
		start();
		click(find(R.drawable.play_button));
		DemoGLSurfaceView game = AppObjects.getInstance().getmGLView();
		// 40 frames at 2.5 m give 100 m, one whole star, before the pause.
		for (int i = 0; i < 40; i++)
		{
			game.onDrawFrame(null);
		}
		ViewGroup pauseOptions = field(Play.getInstance(), "pauseOptions");
		click(find(R.drawable.pause_button));
		assertTrue(pauseOptions.isShown());
		assertFalse(MusicManager.getInstance().gameMusic.isPlaying());
		// The checks show the three children act as resume, reset and home, in that order.
		click(pauseOptions.getChildAt(0));
		assertFalse(pauseOptions.isShown());
		assertTrue(MusicManager.getInstance().gameMusic.isPlaying());

		click(find(R.drawable.pause_button));
		click(pauseOptions.getChildAt(1));
		assertTrue(MusicManager.getInstance().gameMusic.isPlaying());
		// The reset run crashes at once at 0 m, so the 100 m driven before the reset must not
		// become the best score.
		crash();
		assertEquals(0f, Play.bestScore, 0f);

		click(find(R.drawable.play_button));
		click(find(R.drawable.pause_button));
		click(pauseOptions.getChildAt(2));
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(MusicManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void runEndedByATouchKeepsTheBestDistanceAndStars()
	{
		saved().edit().putBoolean("removeAds", true).putInt("locationIndex", 0).commit();
		start();
		// 41 frames at 2.5 m give 102.5 m, and 102.5 / 100 truncates to one star.
		run(41);
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(shows("102.5 m"));
		assertEquals("1", ((android.widget.TextView) field(Home.getInstance(), "totalStarsCount")).getText());
		// A 10-frame run of 25 m is shorter, so the best distance stays 102.5 m.
		run(10);
		assertTrue(shows("102.5 m"));

		assertEquals(102.5f, saved().getFloat("bestScore", 0f), 0f);
		// Both runs are counted in the saved games total.
		assertEquals(2, saved().getInt("totalGamesPlayed", 0));
		assertEquals(0, saved().getInt("flagsTaken0", -1));
		assertTrue(MusicManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void appRaterAsksFromTheThirdCallAndRateOpensTheStore()
	{
		start();
		AppRater.app_launched(activity);
		AppRater.app_launched(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AppRater.app_launched(activity);
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link is built from the activity's package name.
		assertEquals("market://details?id=com.dalrerio.sanelane", intent.getDataString());
		// After Rate the flag is set, so this call shows nothing.
		AppRater.app_launched(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void appRaterAsksAgainAfterLaterButNotAfterNoThanks()
	{
		start();
		for (int i = 0; i < AppRater.CALLS_UNTIL_PROMPT; i++)
		{
			AppRater.app_launched(activity);
		}
		// Later sets nothing, so the fourth call asks again; No thanks sets the flag, and the
		// fifth call shows nothing.
		answer(AlertDialog.BUTTON_NEUTRAL);
		AppRater.app_launched(activity);
		answer(AlertDialog.BUTTON_NEGATIVE);
		AppRater.app_launched(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
