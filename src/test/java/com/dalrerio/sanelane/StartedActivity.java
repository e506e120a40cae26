/*
 * Runs SaneLaneActivity under Robolectric and gives tests helpers that tap views and read the
 * screen. start() stores the controller and activity that the other instance helpers use, and
 * stop() clears them. Views are found by drawable resource or exact text, searched only among
 * visible views. click, crash and answer idle the main looper afterwards, so callbacks the app
 * posted have run before the next assertion.
 */
package com.dalrerio.sanelane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts SaneLaneActivity as the launcher does and finds the views a player would tap. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedActivity
{
	ActivityController<SaneLaneActivity> controller;
	SaneLaneActivity activity;

	@Before
	public void describeMedia()
	{
		// Gives every media source a 500 ms duration and no preparation delay, so the shadow
		// player can prepare whatever the game loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@After
	public void stop()
	{
		// The null check lets stop() run twice, from start() and again as the @After step.
		if (controller != null)
		{
			controller.pause().stop().destroy();
			controller = null;
		}
		// The paid flag is static, so resetting it keeps a paid answer from reaching the next
		// test.
		MarketBillingService.setAnswerPaid(false);
	}

	/** Starts the activity, after closing the one before like the player would. */
	SaneLaneActivity start()
	{
		stop();
		// setup() takes the activity through create, start and resume, as a launch would.
		controller = Robolectric.buildActivity(SaneLaneActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** The saved state that the next start restores. */
	static SharedPreferences saved()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("sanelane", 0);
	}

	/** Plays a run of so many frames from the home screen and ends it with a touch. */
	void run(int frames)
	{
		// Needs the home screen's play button to be visible; otherwise find returns null and the
		// click throws.
		click(find(R.drawable.play_button));
		for (int i = 0; i < frames; i++)
		{
			// Each call draws one frame, so frames sets how long the run lasts before crash()
			// touches the view.
			AppObjects.getInstance().getmGLView().onDrawFrame(null);
		}
		crash();
	}

	static void crash()
	{
		// A single down event at (1, 1) is the touch that ends the run; idle lets the app handle
		// what it posts in response.
		AppObjects.getInstance().getmGLView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
	}

	static void answer(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		idle();
		// Clearing the latest dialog means a later answer() cannot tap this dialog again.
		ShadowAlertDialog.reset();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view)
	{
		view.performClick();
		idle();
	}

	View root()
	{
		return activity.findViewById(android.R.id.content);
	}

	View screen()
	{
		// The first child of the content frame is the layout the activity is currently showing.
		return ((ViewGroup) root()).getChildAt(0);
	}

	static <T> T field(Object owner, String name)
	{
		return ReflectionHelpers.getField(owner, name);
	}

	/** The n-th shown view that shows this drawable as its image, or null. */
	View find(int drawable, int n)
	{
		for (View view : shown(root()))
		{
			Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
			// n is counted down only on a match, so with n = 3 this returns the fourth matching
			// image in depth-first order.
			if (image != null && shadowOf(image).getCreatedFromResId() == drawable && n-- == 0)
			{
				return view;
			}
		}
		return null;
	}

	View find(int drawable)
	{
		return find(drawable, 0);
	}

	boolean shows(String text)
	{
		for (View view : shown(root()))
		{
			// contentEquals compares the whole text, so "1." does not match "1234".
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			{
				return true;
			}
		}
		return false;
	}

	private static java.util.List<View> shown(View view)
	{
		java.util.List<View> views = new java.util.ArrayList<View>();
		// A view that is not VISIBLE drops its whole subtree, so children of a hidden group are
		// never searched.
		if (view.getVisibility() == View.VISIBLE)
		{
			views.add(view);
			if (view instanceof ViewGroup)
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				{
					views.addAll(shown(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return views;
	}
}
