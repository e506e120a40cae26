/*
 * Keeps one shared holder for the activity and the game view, and builds sized and placed views
 * for the screens from it. Every builder reads the activity from this holder, so
 * setSanelaneActivity must run before any view is made; SaneLaneActivity.onCreate does that before
 * it builds the game view. Each builder makes the view and then sizes and places it through
 * setNewLayout. That call scales the width and height from the 320x480 reference and turns the
 * fractional x and y into pixel margins.
 */
package com.dalrerio.sanelane;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;

/**
 * Holds the activity and the game view, and builds the views of both screens. Sizes are given on
 * a 320x480 reference layout and scaled to the screen; x and y are fractions of the screen.
 */
public class AppObjects
{
	/**
	 * Made lazily by getInstance and kept for the life of the process, together with the two
	 * references it holds.
	 */
	private static AppObjects instance;

	private SaneLaneActivity sanelaneActivity;
	private DemoGLSurfaceView mGLView;

	private AppObjects()
	{
	}

	/**
	 * Synchronized so that two threads calling at the same moment still share one instance.
	 */
	public static synchronized AppObjects getInstance()
	{
		if (instance == null)
		{
			instance = new AppObjects();
		}
		return instance;
	}

	public SaneLaneActivity getSanelaneActivity()
	{
		return sanelaneActivity;
	}

	public void setSanelaneActivity(SaneLaneActivity activity)
	{
		sanelaneActivity = activity;
	}

	public DemoGLSurfaceView getmGLView()
	{
		return mGLView;
	}

	public void setmGLView(DemoGLSurfaceView view)
	{
		mGLView = view;
	}

	/**
	 * Worked example on a 640x960 screen: width 160 and height 50 give 320x100 pixels, and x 0.25,
	 * y 0.5 give margins of 160 and 480. The int casts truncate, so sizes can be a pixel short.
	 */
	private static RelativeLayout.LayoutParams layoutParams(float width, float height, double x, double y)
	{
		// The screen size is read again on every call and not cached.
		Display display = getInstance().sanelaneActivity.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * screenWidth / 320f), (int) (height * screenHeight / 480f));
		params.leftMargin = (int) (x * screenWidth);
		params.topMargin = (int) (y * screenHeight);
		return params;
	}

	public static void setNewLayout(View view, float width, float height, double x, double y)
	{
		view.setLayoutParams(layoutParams(width, height, x, y));
	}

	public static TextView createText(float width, float height, double x, double y, String text)
	{
		TextView textView = new TextView(getInstance().sanelaneActivity);
		setNewLayout(textView, width, height, x, y);
		textView.setText(text);
		return textView;
	}

	public static ImageView createImageView(float width, float height, double x, double y, int resource)
	{
		// Builds the view with no bitmap first and then sets the resource, so both overloads share
		// the sizing and the FIT_XY scaling.
		ImageView imageView = createImageView(width, height, x, y, (Bitmap) null);
		imageView.setImageResource(resource);
		return imageView;
	}

	public static ImageView createImageView(float width, float height, double x, double y, Bitmap bitmap)
	{
		ImageView imageView = new ImageView(getInstance().sanelaneActivity);
		setNewLayout(imageView, width, height, x, y);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}

	public static ImageButton createButton(float width, float height, double x, double y, int resource)
	{
		ImageButton button = createImageButton(width, height, x, y, null);
		button.setImageResource(resource);
		return button;
	}

	public static ImageButton createImageButton(float width, float height, double x, double y, Bitmap bitmap)
	{
		ImageButton button = new ImageButton(getInstance().sanelaneActivity);
		setNewLayout(button, width, height, x, y);
		// A transparent background and zero padding leave only the image, stretched to fill the
		// whole scaled box.
		button.setScaleType(ImageView.ScaleType.FIT_XY);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setPadding(0, 0, 0, 0);
		button.setImageBitmap(bitmap);
		return button;
	}

	/**
	 * The background is a drawable of this package (its ids start with 0x7f) or else a colour,
	 * such as Color.WHITE.
	 */
	public static RelativeLayout createRelativeLayout(float width, float height, double x, double y, int background)
	{
		RelativeLayout relativeLayout = new RelativeLayout(getInstance().sanelaneActivity);
		setNewLayout(relativeLayout, width, height, x, y);
		// The unsigned shift keeps the top byte positive: Color.WHITE has 0xff there and so is
		// taken as a colour, not a resource.
		if ((background >>> 24) == 0x7f)
		{
			relativeLayout.setBackgroundResource(background);
		}
		else
		{
			relativeLayout.setBackgroundColor(background);
		}
		return relativeLayout;
	}

	/**
	 * A banner-sized ad view at (x, y).
	 */
	public AdView createAdView(double x, double y)
	{
		AdView adView = new AdView(sanelaneActivity);
		// Width 320 on the 320-wide reference gives a banner as wide as the screen: 320 * w / 320
		// = w.
		setNewLayout(adView, 320f, 50f, x, y);
		return adView;
	}
}
