package com.dalrerio.sanelane;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.List;

/**
 * Fetches and submits this game's best distances through OpenFeint.
 */
public class OpenFeintUtil
{
	static final String LEADERBOARD_ID = "sanelane.distance";

	private static OpenFeintUtil instance;

	private Leaderboard leaderboard;

	private OpenFeintUtil()
	{
	}

	public static synchronized OpenFeintUtil getInstance()
	{
		if (instance == null)
		{
			instance = new OpenFeintUtil();
		}
		return instance;
	}

	/**
	 * Loads the leaderboard that the fetches and submissions use.
	 */
	public void loadOfflineData()
	{
		if (leaderboard == null)
		{
			leaderboard = new Leaderboard(LEADERBOARD_ID);
		}
	}

	/**
	 * Signs the player in if needed and asks for the leaderboard's scores, which reach
	 * Home.displayScores later on the UI thread. False when the request cannot be made.
	 */
	public boolean loadScoreData()
	{
		try
		{
			if (!OpenFeint.isUserLoggedIn())
			{
				OpenFeint.login();
			}
			loadOfflineData();
			leaderboard.getScores(new Leaderboard.GetScoresCB()
			{
				public void onSuccess(final List<Score> scores)
				{
					AppObjects.getInstance().getSanelaneActivity().getHandler().post(new Runnable()
					{
						public void run()
						{
							Home.getInstance().displayScores(scores);
						}
					});
				}
			});
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public void publishHiScore(float score, Score.SubmitToCB callback)
	{
		loadOfflineData();
		new Score((long) score).submitTo(leaderboard, callback);
	}
}
