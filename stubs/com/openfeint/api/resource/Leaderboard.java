package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for OpenFeint's leaderboard; the service is not rebuilt here. A fetch returns the
 * stored scores, best first.
 */
public class Leaderboard
{
	public final String resourceID;

	public Leaderboard(String resourceID)
	{
		this.resourceID = resourceID;
	}

	public abstract static class GetScoresCB
	{
		public abstract void onSuccess(List<Score> scores);
	}

	public void getScores(GetScoresCB callback)
	{
		List<Score> scores;
		synchronized (OpenFeint.class)
		{
			scores = new ArrayList<Score>(OpenFeint.scoresOf(resourceID));
		}
		Collections.sort(scores, new Comparator<Score>()
		{
			public int compare(Score a, Score b)
			{
				return Long.compare(b.score, a.score);
			}
		});
		callback.onSuccess(scores);
	}
}
