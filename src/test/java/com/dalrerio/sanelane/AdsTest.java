/*
 * Tests, through the StartedActivity helpers, when ads show on the home, play and pause screens,
 * and where each game-over ad action leads. gameOverAd plays runs until the game-over ad is up.
 * The checks after its loop confirm this by a disabled pause button and a visible skip button.
 */
package com.dalrerio.sanelane;

import static org.junit.Assert.*;

import com.google.ads.AdRequest;

import org.junit.Test;

public class AdsTest extends StartedActivity
{
	@Test
	public void homeBannerAndPauseAdLoad()
	{
		start();
		// The ad text shows on the home screen, is gone on the play screen and comes back with the
		// pause menu.
		assertTrue(shows("Ad"));
		click(find(R.drawable.play_button));
		assertFalse(shows("Ad"));
		click(find(R.drawable.pause_button));
		assertTrue(shows("Ad"));
	}

	/** Plays runs until Play chooses to show the game-over ad, and checks that it shows. */
	private void gameOverAd()
	{
		start();
		// Runs again while the screen is not the play screen; a run ending in the ad leaves the
		// play layout showing, which ends the loop, and 50 tries cap it.
		for (int tries = 0; screen() != Play.getInstance().getLayout() && tries < 50; tries++)
		{
			run(1);
		}
		assertFalse(Play.getInstance().pauseButton.isEnabled());
		assertTrue(find(R.drawable.skip_button).isShown());
	}

	@Test
	public void gameOverAdSkipGoesHome()
	{
		gameOverAd();
		click(find(R.drawable.skip_button));
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(MusicManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void gameOverAdRemoveGoesToTheShop()
	{
		gameOverAd();
		click(find(R.drawable.remove_button));
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(Home.getInstance().removeAdsButton.isShown());
	}

	@Test
	public void failedGameOverAdGoesHome()
	{
		gameOverAd();
		Play.getInstance().onFailedToReceiveAd(null, AdRequest.ErrorCode.NO_FILL);
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(Play.getInstance().pauseButton.isEnabled());
	}

	@Test
	public void leavingThroughTheGameOverAdReturnsHome()
	{
		gameOverAd();
		Play.getInstance().onLeaveApplication(null);
		// After leaving through the ad, a pause, stop, restart and resume must land on the home
		// screen with pause enabled again.
		controller.pause().stop().restart().resume();
		assertSame(Home.getInstance().getLayout(), screen());
		assertTrue(Play.getInstance().pauseButton.isEnabled());
	}

	@Test
	public void removedAdsShowNoneAndARunGoesStraightHome()
	{
		// commit writes at once, so start reads removeAds as true.
		saved().edit().putBoolean("removeAds", true).commit();
		start();
		assertFalse(shows("Ad"));
		run(1);
		assertSame(Home.getInstance().getLayout(), screen());
	}
}
