package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

import java.util.List;

/**
 * Stand-in for OpenFeint's score record; the service is not rebuilt here. A submitted score is
 * stored in memory under the local player.
 */
public class Score
{
	public final long score;
	public User user;

	public Score(long score)
	{
		this.score = score;
	}

	public abstract static class SubmitToCB
	{
		public abstract void onSuccess(boolean newHighScore);
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB callback)
	{
		user = OpenFeint.getCurrentUser();
		boolean newHighScore = true;
		synchronized (OpenFeint.class)
		{
			List<Score> stored = OpenFeint.scoresOf(leaderboard.resourceID);
			for (Score other : stored)
			{
				newHighScore &= other.score < score;
			}
			stored.add(this);
		}
		if (callback != null)
		{
			callback.onSuccess(newHighScore);
		}
	}
}
