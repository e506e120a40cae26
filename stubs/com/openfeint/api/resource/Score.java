package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

import java.util.List;

/**
 * Stand-in for OpenFeint's score record; the service is not rebuilt here. A submitted score is
 * stored in memory under the local player when it is that player's best.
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

	/**
	 * The leaderboard keeps one entry per player, that player's best: a score that beats the
	 * stored one replaces it, any other leaves it.
	 */
	public void submitTo(Leaderboard leaderboard, SubmitToCB callback)
	{
		user = OpenFeint.getCurrentUser();
		boolean newHighScore;
		synchronized (OpenFeint.class)
		{
			List<Score> stored = OpenFeint.scoresOf(leaderboard.resourceID);
			Score best = null;
			for (Score other : stored)
			{
				if (other.user == user)
				{
					best = other;
				}
			}
			newHighScore = best == null || best.score < score;
			if (newHighScore)
			{
				stored.remove(best);
				stored.add(this);
			}
		}
		if (callback != null)
		{
			callback.onSuccess(newHighScore);
		}
	}
}
