package com.openfeint.api;

import android.content.Context;

import com.openfeint.api.resource.Score;
import com.openfeint.api.resource.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OpenFeint service, which is not rebuilt here. It has one local player and keeps
 * the leaderboards in memory for as long as the app's process lives: a new process starts signed
 * out with empty leaderboards.
 */
public final class OpenFeint
{
	private static final User localPlayer = new User("Local Player One");

	private static Context application;
	private static boolean loggedIn;
	private static final Map<String, List<Score>> leaderboards = new HashMap<String, List<Score>>();

	private OpenFeint()
	{
	}

	public static synchronized void initialize(Context context)
	{
		if (application != context.getApplicationContext())
		{
			application = context.getApplicationContext();
			loggedIn = false;
			leaderboards.clear();
		}
	}

	public static synchronized boolean isUserLoggedIn()
	{
		return loggedIn;
	}

	public static synchronized void login()
	{
		getContext();
		loggedIn = true;
	}

	public static User getCurrentUser()
	{
		return localPlayer;
	}

	public static synchronized Context getContext()
	{
		if (application == null)
		{
			throw new IllegalStateException("OpenFeint is not initialized");
		}
		return application;
	}

	/**
	 * The stored scores of a leaderboard, one per player.
	 */
	public static synchronized List<Score> scoresOf(String leaderboardId)
	{
		getContext();
		List<Score> scores = leaderboards.get(leaderboardId);
		if (scores == null)
		{
			scores = new ArrayList<Score>();
			leaderboards.put(leaderboardId, scores);
		}
		return scores;
	}
}
