/*
 * Exercises the ranks tab against the in-memory OpenFeint leaderboard. Each test starts the
 * activity, opens ranks and taps enable, then reads the rows the tab shows. Scores come back
 * through a callback posted to the main looper, so a row appears only after idle() or a click,
 * which idles.
 */
package com.dalrerio.sanelane;

import static org.junit.Assert.*;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Score;
import com.openfeint.api.resource.User;

import java.util.List;

import org.junit.Test;

public class RanksTest extends StartedActivity
{
	@Test
	public void enableOnAnEmptyLeaderboardFindsNoScores()
	{
		start();
		click(find(R.drawable.ranks));
		find(R.drawable.enable_button).performClick();
		// The fetch is still pending here, and the leaderboard starts empty in each test's new
		// application.
		assertTrue(shows("Fetching Scores ..."));
		idle();
		assertTrue(shows("No scores found"));
	}

	@Test
	public void runsSubmitThePlayersBestScoreAsItsOneRow()
	{
		// Written before start() so the activity restores it at launch.
		saved().edit().putBoolean("removeAds", true).commit();
		start();
		click(find(R.drawable.ranks));
		click(find(R.drawable.enable_button));
		run(40);
		run(100);
		run(20);
		// Score.submitTo keeps one entry per player, that player's best, so three runs leave a
		// single row.
		assertTrue(shows("1."));
		assertTrue(shows("Local Player.."));
		assertTrue(shows("250"));
		assertFalse(shows("2."));
	}

	@Test
	public void aShorterFetchHidesTheRowsOfTheFetchBefore()
	{
		start();
		click(find(R.drawable.ranks));
		click(find(R.drawable.enable_button));
		// scoresOf returns the live stored list, so rows added here show in the next fetch.
		List<Score> stored = OpenFeint.scoresOf(OpenFeintUtil.LEADERBOARD_ID);
		for (int i = 1; i <= 5; i++)
		{
			// Players 1 to 5 score 100 to 500; sorted best first, they fill rows 1. to 5.
			Score score = new Score(i * 100);
			score.user = new User("Player " + i);
			stored.add(score);
		}
		click(find(R.drawable.ranks));
		assertTrue(shows("5."));
		// Removing two leaves three, so rows 4. and 5. from the longer fetch must disappear.
		stored.subList(0, 2).clear();
		click(find(R.drawable.ranks));
		assertTrue(shows("3."));
		assertFalse(shows("4."));
	}

	@Test
	public void aSignedInPlayersTabFetchesByItself()
	{
		start();
		click(find(R.drawable.ranks));
		click(find(R.drawable.enable_button));
		OpenFeintUtil.getInstance().publishHiScore(1234.5f, null);

		// A restart within the same test keeps the application, so OpenFeint stays signed in and
		// keeps its scores.
		start();
		click(find(R.drawable.ranks));
		assertNull(find(R.drawable.enable_button));
		assertTrue(shows("1234"));
	}
}
