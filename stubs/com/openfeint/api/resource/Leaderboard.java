package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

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

	/**
	 * The scores arrive later on the main thread, as they would from the service, and hold all
	 * that was stored until then.
	 */
	public void getScores(final GetScoresCB callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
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
		});
	}
}
