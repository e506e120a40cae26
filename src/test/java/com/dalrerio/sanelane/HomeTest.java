/*
 * Tests the home screen through StartedActivity's helpers. It covers loading and music, wrapping
 * of the car and map pickers, the lock hints and their draw order, and the lock dialog's answers.
 * It also covers help, the like and OpenFeint buttons and the sound toggle. Several tests reset a
 * static in Home between stop and start, which shows the value comes back from the saved
 * preferences.
 */
package com.dalrerio.sanelane;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends StartedActivity
{
	@Test
	public void startShowsHomeOnceTheGameViewHasLoaded()
	{
		start();
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(DemoGLSurfaceView.gameLoaded);
		// The hidden loading page shows that the Runnable DemoGLSurfaceView posts on the
		// activity's handler has run.
		assertEquals(View.INVISIBLE, Home.getInstance().loadingPage.getVisibility());
		assertTrue(MusicManager.getInstance().menuMusic.isPlaying());
		controller.pause();
		assertFalse(MusicManager.getInstance().menuMusic.isPlaying());
		controller.resume();
		assertTrue(MusicManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void screensWorkWhenNoMusicPlayerCanBeMade()
	{
		// A provider that gives no media info makes player creation fail, so MusicManager holds
		// null players and the screens must still work.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		start();
		assertNull(MusicManager.getInstance().menuMusic);
		click(find(R.drawable.speaker_on));
		click(find(R.drawable.play_button));
		assertSame(Play.getInstance().getLayout(), screen());
	}

	@Test
	public void carsWrapBothWaysWithBarsAndHintsAndAreRestored()
	{
		start();
		// Stepping back from car 0 wraps to 11, so there are 12 cars; two steps forward then go
		// 11, 0, 1.
		click(find(R.drawable.previous_button));
		assertEquals(11, Home.carIndex);
		assertTrue(find(R.drawable.get_now_button).isShown());
		click(find(R.drawable.next_button));
		click(find(R.drawable.next_button));
		assertEquals(1, Home.carIndex);
		assertTrue(shows("Collect 3"));
		// Reads the private bar through field and checks its laid-out width for car 1.
		assertEquals(72, ((View) field(Home.getInstance(), "engineValueBar")).getLayoutParams().width);

		stop();
		// Zeroing the static before the restart shows that the 1 comes back from preferences.
		Home.carIndex = 0;
		start();
		assertEquals(1, Home.carIndex);
		assertTrue(shows("Collect 3"));
	}

	@Test
	public void mapsWrapBothWaysWithHintsAndAreRestored()
	{
		start();
		click(find(R.drawable.maps_button));
		click(find(R.drawable.next_button));
		assertTrue(shows("Collect 10"));
		click(find(R.drawable.next_button));
		assertTrue(shows("Collect 25"));
		click(find(R.drawable.next_button));
		// Three steps forward from map 0 wrap back to 0, so there are three maps, and map 0 shows
		// no lock.
		assertEquals(0, Home.locationIndex);
		assertNull(find(R.drawable.lock));
		click(find(R.drawable.previous_button));
		assertEquals(2, Home.locationIndex);

		stop();
		Home.locationIndex = 0;
		start();
		assertEquals(2, Home.locationIndex);
	}

	@Test
	public void lockHintsAreDrawnAboveTheTabPanels()
	{
		start();
		click(find(R.drawable.maps_button));
		click(find(R.drawable.next_button));
		assertAbove("locationsView", "lockImage", "starImage", "lockMessage", "lockMessage1");
		click(find(R.drawable.previous_button));
		click(find(R.drawable.cars_button));
		click(find(R.drawable.next_button));
		assertAbove("carsView", "lockImage", "starImage", "lockMessage", "lockMessage1");
		click(find(R.drawable.previous_button));
		click(find(R.drawable.previous_button));
		assertAbove("carsView", "lockImage", "getNow");
	}

	void assertAbove(String panel, String... hints)
	{
		ViewGroup layout = Home.getInstance().layout;
		for (String hint : hints)
		{
			View view = field(Home.getInstance(), hint);
			assertTrue(hint, view.isShown());
			// Child index is draw order in a ViewGroup, so a hint must come after its panel to be
			// drawn on top of it.
			assertTrue(hint, layout.indexOfChild(view) > layout.indexOfChild((View) field(Home.getInstance(), panel)));
		}
	}

	@Test
	public void lockedCarOkStepsBackToNearestUnlockedAndOpensShop()
	{
		// With these saved values, clicking ranks raises the lock dialog. OK steps back to car 2
		// and opens the shop with its buy button, and the restart shows the step was saved.
		saved().edit().putInt("boughtFlags", 8).commit();
		saved().edit().putInt("carIndex", 3).commit();
		start();
		click(find(R.drawable.ranks));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, Home.carIndex);
		assertTrue(find(R.drawable.buy_button).isShown());

		stop();
		start();
		assertEquals(2, Home.carIndex);
	}

	@Test
	public void lockedMapCancelOnlyStepsBack()
	{
		saved().edit().putInt("locationIndex", 2).commit();
		start();
		click(find(R.drawable.shop));
		// Cancel only steps the map back to 0 and keeps the home screen, with its previous button,
		// in place.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, Home.locationIndex);
		assertTrue(find(R.drawable.previous_button).isShown());
	}

	@Test
	public void purchasedCarsAreNotLockedAndUnboughtOnesStepNowhere()
	{
		saved().edit().putInt("carIndex", 10).commit();
		start();
		click(find(R.drawable.maps_button));
		// For the unbought car 10, OK leaves the index at 10. Once Home.car1 is set, the same
		// click opens the maps with no dialog.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(10, Home.carIndex);

		Home.car1 = true;
		click(find(R.drawable.maps_button));
		assertTrue(find(R.drawable.map0).isShown());
	}

	@Test
	public void helpCoversEverythingSwallowsTouchesAndCloses()
	{
		start();
		click(find(R.drawable.help));
		View help = Home.getInstance().helpPage;
		// The help page is the last child, so it is drawn above everything. The true from
		// dispatchTouchEvent shows it consumes touches before the views under it see them.
		assertSame(help, Home.getInstance().layout.getChildAt(Home.getInstance().layout.getChildCount() - 1));
		assertTrue(help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		click(find(R.drawable.close_button));
		assertEquals(View.INVISIBLE, help.getVisibility());
	}

	@Test
	public void likeOpensThePage()
	{
		start();
		click(find(R.drawable.facebooklike));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://social.example/pages/game-page", intent.getDataString());
	}

	@Test
	public void soundButtonMutesAtOnceAndIsRestored()
	{
		start();
		click(find(R.drawable.speaker_on));
		assertFalse(MusicManager.getInstance().menuMusic.isPlaying());

		stop();
		// Still muted after a restart with the static cleared, so mute is restored from
		// preferences; speaker_off then starts the music at once.
		Home.isMuteMode = false;
		start();
		assertFalse(MusicManager.getInstance().menuMusic.isPlaying());
		click(find(R.drawable.speaker_off));
		assertTrue(MusicManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void openFeintButtonOpensTheDashboard()
	{
		start();
		click(find(R.drawable.openfient));
		assertEquals("OpenFeint dashboard", ShadowToast.getTextOfLatestToast());
	}
}
