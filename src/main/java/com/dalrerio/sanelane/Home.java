/*
 * Builds and runs the game's main menu as one lazily built screen with tabs for choosing a car,
 * choosing a map, buying items and viewing leaderboard scores, plus sound, help, play, social and
 * ad controls. Selection and unlock state lives in static fields (carIndex, locationIndex, car1,
 * car2, isMuteMode). These are read while the screen is built, changed by the tab arrows, lock
 * dialogs and purchase callbacks, and persisted through the activity after each change. Cars 0 to
 * 9 and all maps unlock when the star total from totalFlags reaches a threshold, while cars 10 and
 * 11 unlock only through in-app purchases handled by the nested purchase observer. Before a tab
 * switch or the play button goes ahead, lockStatusOKBeforeAction checks the current selection and,
 * if it is locked, shows a dialog that walks the selection back to an unlocked one.
 * prepareToDisplay is the call for showing the menu again: it picks the tab and refreshes ads,
 * scores and counters.
 */
package com.dalrerio.sanelane;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.sec.android.ad.AdHubView;

import java.util.List;
import java.util.Vector;

public class Home implements AdListener
{
    public static final boolean isOtherMarket = false;
	public static final boolean isSamsungMarket = false;
	public static final boolean isAmazonMarket = false;
	/**
	 * ARGB colors with full alpha. The yellow one is used for lock hints and shop labels, the
	 * other for scores, star count and score-service status text.
	 */
	public static final int MY_YELLOW_COLOR = 0xffffd739;
	public static final int MY_GREY_COLOR = 0xff377baa;
	public static final String samsungAdCode = "YOUR_SAMSUNG_AD_CODE";
	
	
	/**
	 * Set true by getInstance right after the first build of the screen.
	 */
	public static boolean isInitialized = false;
	/**
	 * Shared with other classes. setHomeScreen reads isMuteMode, carIndex and locationIndex to
	 * pick the first speaker icon, car and map, so they must hold their restored values (car
	 * 0..11, map 0..2) before the first getInstance call.
	 */
	public static boolean isMuteMode = false;
	public static int locationIndex = 0;
	public static int carIndex = 0;
	/**
	 * Set true by the purchase observer once the remove-ads item is bought.
	 */
	public static boolean removeAds = false;
	
	private static Home homeInstance;
	
	/**
	 * Ownership of the two purchasable cars at indices 10 and 11. Every lock check uses these
	 * flags, not star counts, for those two cars.
	 */
	public static boolean car1 = false;
	public static boolean car2 = false;
	
	/**
	 * Root view of the whole menu. Every panel, button and overlay is a child, and the order of
	 * addView and bringChildToFront calls decides what draws on top.
	 */
	public RelativeLayout layout;
		
	/**
	 * The four tab panels share one position and size. hideAllTabs plus a single setVisibility
	 * call keeps exactly one of them visible.
	 */
	private RelativeLayout carsView;
	private RelativeLayout locationsView;
	private RelativeLayout coinView;
	private RelativeLayout statsView;
	
	/**
	 * Element i is the view for map i or car i. changeLocation and changeCar hide all of them and
	 * then show only the selected index.
	 */
	private Vector<ImageView> locationImagesArray;
	private Vector<ImageView> carsImagesArray;
	
	/**
	 * Lock hint views on the root layout. checkAndSetLockInfo fills and shows them, and
	 * hideLockStuff hides all five.
	 */
	private TextView lockMessage;
	private TextView lockMessage1;
	private ImageButton getNow;
	private ImageView lockImage;
	private ImageView starImage;
	private ImageView tabSelector;
	private ImageButton soundButton;
	private ImageButton enableFriendsScoreButton = null;
	/**
	 * The play button sets fromGameView before leaving for the game. prepareToDisplay reads both
	 * flags to choose which tab to reopen.
	 */
	public boolean fromGameView = false;
	public boolean fromRemoveButton = false;
	
	private RelativeLayout adViewContainer;
	private RelativeLayout adhubViewContainer;
	private AdView adView;
	private AdHubView adhubView;
	/**
	 * Fill bars whose widths setCarProperties sets from carProperties for the selected car.
	 */
	private ImageView engineValueBar;
	private ImageView bodyValueBar;
	private ImageView addOnValueBar;
	private TextView topScoreValue;
	private TextView totalStarsCount;
	private Vector<TextView> rankLabels;
	private Vector<TextView> nameLabels;
	private Vector<TextView> scoreLabels;
	private TextView openfeintStatusMessage;
	
	/**
	 * Star total used by every unlock check: flags collected in the three Play slots plus bought
	 * ones. Example: 4 + 6 + 2 collected and 3 bought gives 15, which opens cars up to index 3
	 * (needs 10, car 4 needs 16) and map 1 (needs 10, map 2 needs 25).
	 */
	private static int totalFlags() { return Play.flagsTaken[0] + Play.flagsTaken[1] + Play.flagsTaken[2] + Play.boughtFlags; }
	
	public ImageButton playButton;
	
	public RelativeLayout helpPage;
	public ImageButton removeAdsButton = null;
	public TextView removeAdsLabel = null;
	
	public RelativeLayout loadingPage;
	
	public samsungInApp samsungBilling;
	
	/**
	 * Returns null until buyItem first creates the service.
	 */
	public BillingService getmBillingService() { return mBillingService; }
	
	private BillingService mBillingService;
	
	/**
	 * Created together with the billing service in buyItem and registered with ResponseHandler, so
	 * purchase results reach the nested observer.
	 */
	public DungeonsPurchaseObserver mDungeonsPurchaseObserver;
	
	/**
	 * Stars needed for map index 0, 1 and 2. Map 0 needs none.
	 */
	int[] locationUnlockCount = {0, 10, 25};
	/**
	 * Stars needed per car index. Cars 10 and 11 are decided by car1 and car2 in every check, so
	 * their entries here never decide a lock.
	 */
	int[] carUnlockCount = {0, 3, 7, 10, 16, 21, 25, 30, 35, 45, 61, 61};
	
	/**
	 * Per car index: engine, body and add-on ratings from 0 to 1. setCarProperties multiplies each
	 * by 120 to get a bar width.
	 */
	private double[][] carProperties = 
		{
			{0.5, 0.5, 0.0},
			{0.6, 0.4, 0.05},
			{0.65, 0.45, 0.1},
			{0.65, 0.5, 0.15},
			{0.6, 0.5, 0.2},
			{0.7, 0.5, 0.3},
			{0.75, 0.45, 0.4},
			{0.75, 0.6, 0.5},
			{0.8, 0.75, 0.6},
			{0.8, 0.8, 0.7},
			{1.0, 0.8, 0.95},
			{0.8, 1.0, 0.95}
		};
	
	/**
	 * Private so that getInstance is the only way to obtain the menu.
	 */
	private Home()
	{
	}
	
	/**
	 * Synchronized lazy singleton. The first call builds the whole view tree through
	 * setHomeScreen, which needs the activity from AppObjects to exist already. After cleanup, the
	 * next call builds a fresh screen.
	 */
	public static synchronized Home getInstance()
	{
		if (homeInstance == null)
		{
			homeInstance = new Home();
			homeInstance.setHomeScreen();  			
			isInitialized = true;
		}
        return homeInstance;
    }
	
	/**
	 * Builds every view once, in drawing order. Positions are given as fractions of a 320 by 480
	 * layout so they scale with the screen. Order matters: the tab panels come after the hint
	 * views and cover them until checkAndSetLockInfo raises the hints, and helpPage and
	 * loadingPage are added last so they overlay everything.
	 */
	private void setHomeScreen()
	{	
		Activity context = AppObjects.getInstance().getSanelaneActivity();
		layout = new RelativeLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));		
		Resources res = context.getResources();		
		Drawable drawable = res.getDrawable(R.drawable.background);
		ImageView backGrdImage = new ImageView(context);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);		
		params2.leftMargin = 0;
		params2.topMargin = 0;
		backGrdImage.setLayoutParams(params2);
		backGrdImage.setImageDrawable(drawable);
        backGrdImage.setScaleType(ImageView.ScaleType.FIT_XY);	        
        layout.addView(backGrdImage);
        
        // Both billing fields start null. buyItem creates the service on first use.
        samsungBilling = null;
		mBillingService = null;
		
		// Typeface loaded from a bundled asset and shared by every label on the menu.
		final Typeface font = Typeface.createFromAsset(context.getAssets(), "CROISSAN.mp3");
		
		final float window_width = context.getWindowManager().getDefaultDisplay().getWidth();
		// Text sizes scale with screen width against a 320-wide base. Example: a 480-pixel-wide
		// screen gives 1.5, so a 14 size becomes (int)21.0 = 21.
		double fontsizeratio = (double)(window_width / 320);		
		
		// createText takes width and height in layout units, then x and y as fractions of the
		// screen, then the initial text.
		topScoreValue = AppObjects.createText(100f, 20f, (double) 95f / 320f, (double) 63f / 480f, "0");
		topScoreValue.setTextColor(MY_GREY_COLOR);
		topScoreValue.setTypeface(font);
		topScoreValue.setTextSize((int) (14.0 * fontsizeratio));
		layout.addView(topScoreValue);
		
		totalStarsCount = AppObjects.createText(100f, 20f, (double) 255f / 320f, (double) 66f / 480f, "0");
		totalStarsCount.setTextColor(MY_GREY_COLOR);
		totalStarsCount.setTypeface(font);
		totalStarsCount.setTextSize((int) (16.0 * fontsizeratio));
		layout.addView(totalStarsCount);
		
		lockMessage = AppObjects.createText(100f, 20f, (double) 45f / 320f, (double) 340f / 480f, "0");
		lockMessage.setTextColor(MY_YELLOW_COLOR);
		lockMessage.setTypeface(font);
		lockMessage.setTextSize((int) (18.0 * fontsizeratio));
		layout.addView(lockMessage);
		// The lock hint views start hidden. checkAndSetLockInfo shows the ones the selected item
		// needs.
		lockMessage.setVisibility(View.INVISIBLE);
		lockMessage1 = AppObjects.createText(100f, 20f, (double) 165f / 320f, (double) 340f / 480f, "0");
		lockMessage1.setTextColor(MY_YELLOW_COLOR);
		lockMessage1.setTypeface(font);
		lockMessage1.setTextSize((int) (18.0 * fontsizeratio));
		layout.addView(lockMessage1);
		lockMessage1.setVisibility(View.INVISIBLE);
		
		// Shown only for cars 10 and 11 while they are not owned. buyItem(5) picks which car to
		// buy from carIndex.
		getNow = AppObjects.createButton(90f, 90f, (double)100f/320f, (double)300f/480f, R.drawable.get_now_button);
		getNow.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        getInstance().buyItem(5);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(getNow);
        getNow.setVisibility(View.INVISIBLE);
        
        lockImage = AppObjects.createImageView(60f, 60f, (double) 235f / 320f, (double) 280f / 480f, R.drawable.lock);
		layout.addView(lockImage);
		lockImage.setVisibility(View.INVISIBLE);
		
		starImage = AppObjects.createImageView(25f, 25f, (double) 130f / 320f, (double) 335f / 480f, R.drawable.star);
		layout.addView(starImage);
		starImage.setVisibility(View.INVISIBLE);	
		
		// Marker that setNewLayout moves under whichever tab is active.
		tabSelector = AppObjects.createImageView(30f, 30f, (double) 35f / 320f, (double) 112f / 480f, R.drawable.indicator_button);
		layout.addView(tabSelector);
				
		// Tab buttons 0 to 3 (cars, maps, shop, ranks) all go through buttonClicked, which can
		// refuse the switch while a locked item is selected.
		ImageButton chooseCar = AppObjects.createButton(90f, 90f, (double)5f/320f, (double)60f/480f, R.drawable.cars_button);
		chooseCar.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        buttonClicked(0);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(chooseCar);
		
		ImageButton chooseLocation = AppObjects.createButton(90f, 90f, (double)80f/320f, (double)60f/480f, R.drawable.maps_button);
		chooseLocation.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        buttonClicked(1);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(chooseLocation);
        
        ImageButton chooseCoin = AppObjects.createButton(90f, 90f, (double)155f/320f, (double)60f/480f, R.drawable.shop);
		chooseCoin.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        buttonClicked(2);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(chooseCoin);

		ImageButton chooseStats = AppObjects.createButton(90f, 90f, (double)230f/320f, (double)60f/480f, R.drawable.ranks);
		chooseStats.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        buttonClicked(3);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(chooseStats);
        
        // Cars panel, the only tab visible at first, matching the tab marker's starting position.
        carsView = AppObjects.createRelativeLayout(310f, 215f, (double)5f/320f, (double)155f/480f, Color.WHITE);
        layout.addView(carsView);
        carsView.setVisibility(View.VISIBLE);
        // The left arrow steps back with wraparound through changeCar(0).
        ImageButton carsLeftButton = AppObjects.createButton(50f, 50f, (double)5f/320f, (double)65f/480f, R.drawable.previous_button);
        carsLeftButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        changeCar(0);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        carsView.addView(carsLeftButton);
        
        carsImagesArray = new Vector<ImageView>();
        int i = 0;
        
        Bitmap bitmap;
		// inScaled false keeps the sprite sheet at its file's pixel size, so the crop rectangles
		// below match the sheet regardless of screen density.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inDensity = DisplayMetrics.DENSITY_HIGH;
        opts.inScaled = false;
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cars_side_view, opts);
        // Crops car i out of the side-view sheet. Each rectangle is x, y, width and height in
        // sheet pixels.
        for (i = 0; i < 12; i++)
        {
        	Bitmap tempImage = null;
        	switch(i)
        	{
        	case 0: tempImage = Bitmap.createBitmap(bitmap, 11, 26, 119, 55); break;
        	case 1: tempImage = Bitmap.createBitmap(bitmap, 136, 7, 120, 75); break;
        	case 2: tempImage = Bitmap.createBitmap(bitmap, 260, 38, 118, 43); break;
        	case 3: tempImage = Bitmap.createBitmap(bitmap, 382, 19, 118, 62); break;
        	case 4: tempImage = Bitmap.createBitmap(bitmap, 13, 108, 117, 42); break;
        	case 5: tempImage = Bitmap.createBitmap(bitmap, 135, 107, 118, 45); break;
        	case 6: tempImage = Bitmap.createBitmap(bitmap, 258, 111, 119, 46); break;
        	case 7: tempImage = Bitmap.createBitmap(bitmap, 383, 112, 118, 48); break;
        	case 8: tempImage = Bitmap.createBitmap(bitmap, 12, 187, 117, 62); break;
        	case 9: tempImage = Bitmap.createBitmap(bitmap, 136, 189, 117, 59); break;
        	case 10: tempImage = Bitmap.createBitmap(bitmap, 260, 193, 118, 55); break;
        	case 11: tempImage = Bitmap.createBitmap(bitmap, 383, 208, 118, 42); break;
        	default: 
        		break;
        	}	            	
        	
        	// All twelve car views sit at the same spot, hidden, so changeCar only has to toggle
        	// visibility.
        	ImageView img = AppObjects.createImageView(135f, 60f, 0.25d, 0.03125, tempImage);
    		img.setVisibility(View.INVISIBLE);
    		carsView.addView(img);
        	carsImagesArray.add(i, img);
        }
        // Throws if carIndex is outside 0..11 when the screen is built.
        carsImagesArray.get(carIndex).setVisibility(View.VISIBLE);
        ImageView engine = AppObjects.createImageView(40f, 20f, (double) 50f / 320f, (double) 95f / 480f, R.drawable.engine_text);
    	engine.setVisibility(View.VISIBLE);
    	carsView.addView(engine);
        ImageView body = AppObjects.createImageView(35f, 20f, (double) 50f / 320f, (double) 95f / 480f + 24f / 480f, R.drawable.body_text);
    	carsView.addView(body);
    	ImageView addOn = AppObjects.createImageView(40f, 20f, (double) 50f / 320f, (double) 95f / 480f + 48f / 480f, R.drawable.add_on_text);
    	carsView.addView(addOn);
    	// Both bar images are cropped from one sheet: first the full-width background track, then
    	// the fill image reused for all three value bars.
    	bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bomb_status, opts);
    	Bitmap tempImage = Bitmap.createBitmap(bitmap, 131, 83, 123, 24);
    	ImageView engineBar = AppObjects.createImageView(120f, 10f, (double) 110f / 320f, (double) 100f / 480f, tempImage);
    	carsView.addView(engineBar);
    	ImageView bodyBar = AppObjects.createImageView(120f, 10f, (double) 110f / 320f, (double) 127f / 480f, tempImage);
    	carsView.addView(bodyBar);
    	ImageView addOnBar = AppObjects.createImageView(120f, 10f, (double) 110f / 320f, (double) 154f / 480f, tempImage);
    	carsView.addView(addOnBar);
    	tempImage = Bitmap.createBitmap(bitmap, 133, 62, 118, 18);
    	// The value bars start 10 wide. setCarProperties, called near the end of the build, sets
    	// their real widths.
    	engineValueBar = AppObjects.createImageView(10f, 10f, (double) 110f / 320f, (double) 100f / 480f, tempImage);
    	carsView.addView(engineValueBar);
    	bodyValueBar = AppObjects.createImageView(10f, 10f, (double) 110f / 320f, (double) 127f / 480f, tempImage);
    	carsView.addView(bodyValueBar);
    	addOnValueBar = AppObjects.createImageView(10f, 10f, (double) 110f / 320f, (double) 154f / 480f, tempImage);
    	carsView.addView(addOnValueBar);
    	
    	ImageButton carsRightButton = AppObjects.createButton(50f, 50f, (double)255f/320f, (double)65f/480f, R.drawable.next_button);
    	carsRightButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        changeCar(1);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        carsView.addView(carsRightButton);
        
        // Maps panel, built like the cars panel but with three full images instead of crops.
        locationsView = AppObjects.createRelativeLayout(310f, 215f, (double)5f/320f, (double)155f/480f, Color.WHITE);
        layout.addView(locationsView);
        locationsView.setVisibility(View.INVISIBLE);
        ImageButton locationsLeftButton = AppObjects.createButton(50f, 50f, (double)5f/320f, (double)60f/480f, R.drawable.previous_button);
        locationsLeftButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        changeLocation(0);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        locationsView.addView(locationsLeftButton);
        
        locationImagesArray = new Vector<ImageView>();
        for (i = 0; i < 3; i++)
        {	
        	int image = 0;
        	switch(i)
        	{
        	case 0: image = R.drawable.map0; break;
        	case 1: image = R.drawable.map1; break;
        	case 2: image = R.drawable.map2; break;
        	default: 
        		break;
        	}
        	
        	// The three map views overlap at one position, and only the selected one is made
        	// visible.
        	ImageView img = AppObjects.createImageView(180f, 160f, 0.203125d, 0.010416666666666666, image);
        	img.setVisibility(View.INVISIBLE);
    		locationsView.addView(img);
        	locationImagesArray.add(i, img);
        }
        // Throws if locationIndex is outside 0..2 when the screen is built.
        locationImagesArray.get(locationIndex).setVisibility(View.VISIBLE);
        
        ImageButton locationsRightButton = AppObjects.createButton(50f, 50f, (double)255f/320f, (double)65f/480f, R.drawable.next_button);
        locationsRightButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        changeLocation(1);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        locationsView.addView(locationsRightButton);
        
        
        // Shop panel. Each buy button passes a fixed item code to buyItem: 1 for 3 stars, 2 for 8
        // stars, 3 for 15 stars, and 4 for removing ads.
        coinView = AppObjects.createRelativeLayout(310f, 215f, (double)5f/320f, (double)155f/480f, Color.WHITE);
        layout.addView(coinView);
        coinView.setVisibility(View.INVISIBLE);
        TextView threeStarLabel = AppObjects.createText(120f, 20f, (double) 50f / 320f, (double) 10f / 480f, "Set of 3 stars");
        threeStarLabel.setTextColor(MY_YELLOW_COLOR);
        threeStarLabel.setTypeface(font);
        threeStarLabel.setTextSize((int) (16.0 * fontsizeratio));
        coinView.addView(threeStarLabel);
        ImageButton buy3Stars = AppObjects.createButton(80f, 50f, (double)215f/320f, (double)0f / 480f, R.drawable.buy_button);
		buy3Stars.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        getInstance().buyItem(1);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        coinView.addView(buy3Stars);
        TextView eightStarLabel = AppObjects.createText(120f, 20f, (double) 50f / 320f, (double) 60f / 480f, "Set of 8 stars");
        eightStarLabel.setTextColor(MY_YELLOW_COLOR);
        eightStarLabel.setTypeface(font);
        eightStarLabel.setTextSize((int) (16.0 * fontsizeratio));
        coinView.addView(eightStarLabel);
        ImageButton buy8Stars = AppObjects.createButton(80f, 50f, (double)215f/320f, (double)50f / 480f, R.drawable.buy_button);
		buy8Stars.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        getInstance().buyItem(2);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        coinView.addView(buy8Stars);
        TextView fifteenStarLabel = AppObjects.createText(120f, 20f, (double) 50f / 320f, (double) 110f / 480f, "Set of 15 stars");
        fifteenStarLabel.setTextColor(MY_YELLOW_COLOR);
        fifteenStarLabel.setTypeface(font);
        fifteenStarLabel.setTextSize((int) (16.0 * fontsizeratio));
        coinView.addView(fifteenStarLabel);
        ImageButton buy15Stars = AppObjects.createButton(80f, 50f, (double)215f/320f, (double)100f / 480f, R.drawable.buy_button);
		buy15Stars.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
        	        getInstance().buyItem(3);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        coinView.addView(buy15Stars);
        // The remove-ads row exists only when ads are being shown at build time, so
        // removeAdsButton and removeAdsLabel stay null otherwise.
        if (SaneLaneActivity.shouldDisplayAds())
        {
	        removeAdsLabel = AppObjects.createText(120f, 20f, (double) 50f / 320f, (double) 160f / 480f, "Remove Ads ");
	        removeAdsLabel.setTextColor(MY_YELLOW_COLOR);
	        removeAdsLabel.setTypeface(font);
	        removeAdsLabel.setTextSize((int) (16.0 * fontsizeratio));
	        coinView.addView(removeAdsLabel);
	        removeAdsButton = AppObjects.createButton(80f, 50f, (double)215f/320f, (double)150f / 480f, R.drawable.buy_button);
	        removeAdsButton.setOnClickListener(new View.OnClickListener() 
	        {
	            public void onClick(View v) 
	            {   
			    	try
					{
			    		MusicManager.getInstance().playButtonsSound();
	        	        getInstance().buyItem(4);
					}
					catch (Exception mtex)
					{
						System.err.println("Error in click");
					}
	            }
	        });
	        coinView.addView(removeAdsButton);
        }
        
        statsView = AppObjects.createRelativeLayout(310f, 215f, (double)5f/320f, (double)155f/480f, Color.WHITE);
        layout.addView(statsView);
        statsView.setVisibility(View.INVISIBLE);
        
        // The visibility of this button doubles as the score-service state. Hidden means scores
        // have been requested, and submitOpenFeintScore and prepareToDisplay both test it.
        enableFriendsScoreButton = AppObjects.createButton(140f, 60f, (double)90f/320f, (double)65f/480f, R.drawable.enable_button);
        enableFriendsScoreButton.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {     	
            	try
				{ 
            		MusicManager.getInstance().playButtonsSound();
            		// load high scores  			             
        			if (!OpenFeintUtil.getInstance().loadScoreData())
        			{
        				openfeintStatusMessage.setText("Unable to Fetch Score");
        			}
        			else
        			{
        				openfeintStatusMessage.setText("Fetching Scores ...");
        			}
        			enableFriendsScoreButton.setVisibility(View.INVISIBLE);
        			openfeintStatusMessage.setVisibility(View.VISIBLE);
				} 
				catch (Exception e) 
            	{
            		System.err.println("Error in click");
				}
            }
		});
        statsView.addView(enableFriendsScoreButton);
        
        // One status line serves for fetching, failure and empty results, and displayScores hides
        // it when rows are shown.
        openfeintStatusMessage = AppObjects.createText(320f, 20f, (double) 40f / 320f, (double) 100f / 480f, "0");
		openfeintStatusMessage.setTextColor(MY_GREY_COLOR);
		openfeintStatusMessage.setTypeface(font);
		openfeintStatusMessage.setTextSize((int) (20.0 * fontsizeratio));
		openfeintStatusMessage.setText("Fetching Scores ....");
		openfeintStatusMessage.setVisibility(View.INVISIBLE);
		statsView.addView(openfeintStatusMessage);
		
		rankLabels = new Vector<TextView>();
		nameLabels = new Vector<TextView>();
		scoreLabels = new Vector<TextView>();
		// Five leaderboard rows spaced 35 units apart. Row i sits at y = (15 + 35i) / 480, so row
		// 4 is at 155/480, and names sit 3 units lower than rank and score.
		for (i = 0; i < 5; i++)
		{
			TextView rank = AppObjects.createText(20f, 25f, (double) 20f / 320f, (15.0d + i * 35d) / 480d, "0");
			rank.setTextColor(MY_GREY_COLOR);
			rank.setTypeface(font);
			rank.setTextSize((int) (18.0 * fontsizeratio));
			rank.setVisibility(View.INVISIBLE);
			statsView.addView(rank);
			rankLabels.add(rank);			
			TextView name = AppObjects.createText(170f, 25f, (double) 40f / 320f, (18.0d + i * 35d) / 480d, "0");
			name.setTextColor(MY_GREY_COLOR);
			name.setTypeface(font);
			name.setTextSize((int) (14.0 * fontsizeratio));
			name.setVisibility(View.INVISIBLE);
			statsView.addView(name);
			nameLabels.add(name);
			TextView score = AppObjects.createText(100f, 25f, (double) 235f / 320f, (15.0d + i * 35d) / 480d, "0");
			score.setTextColor(MY_GREY_COLOR);
			score.setTypeface(font);
			score.setTextSize((int) (16.0 * fontsizeratio));
			score.setVisibility(View.INVISIBLE);
			statsView.addView(score);
			scoreLabels.add(score);
		}

		ImageButton fbButton = AppObjects.createButton(60f, 60f, (double)10f/320f, (double)370f/480f, R.drawable.facebooklike);
		fbButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
		    		String url = "http://social.example/pages/game-page";
		    		// Opens the page through an ACTION_VIEW intent, so the platform picks the app
		    		// that shows it.
		    		Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(Uri.parse(url));
	                AppObjects.getInstance().getSanelaneActivity().startActivity(i);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(fbButton);
        
        soundButton = AppObjects.createButton(60f, 60f, (double) 65f / 320f, (double) 370f / 480f, R.drawable.speaker_off);
        soundButton.setOnClickListener(new View.OnClickListener() 
        {
        	public void onClick (View v) 
        	{
        		try
    			{
        			toggleSound();
    			}
    			catch (Exception mtex)
    			{
    				System.err.println("Error in click");
    			}
        	}
        });
        // Picks the starting icon from the restored mute setting. The speaker_off icon given at
        // creation is replaced here.
        if (isMuteMode)
        {
        	soundButton.setImageDrawable(res.getDrawable(R.drawable.speaker_off));
        }
        else
        {
        	soundButton.setImageDrawable(res.getDrawable(R.drawable.speaker_on));
        }
        layout.addView(soundButton);
        
        playButton = AppObjects.createButton(90f, 90f, (double) 115f / 320f, (double) 350f / 480f, R.drawable.play_button);
        playButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
            	try
    			{
            		// Taps are ignored until the game view reports it has loaded.
            		if (DemoGLSurfaceView.gameLoaded)
            		{
            			MusicManager.getInstance().playButtonsSound();
	        			if (lockStatusOKBeforeAction())
	                	{
	                		// Set before leaving so that prepareToDisplay can reopen the ranks tab
	                		// when the player returns.
	                		fromGameView = true;
	                		if(SaneLaneActivity.shouldDisplayAds() && adhubView != null)
	                 		{
	                			adhubView.stopAd();
	                 		}
	                		AppObjects.getInstance().getSanelaneActivity().gotoPlayScreen();                		        				
	                	} 
            		}
    			}
    			catch (Exception mtex)
    			{
    				System.err.println("Error in click");
    			}
            }
        });
        layout.addView(playButton);
        
        ImageButton helpButton = AppObjects.createButton(60f, 60f, (double)200f/320f, (double)370f/480f, R.drawable.help);
		helpButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
		    		helpPage.setVisibility(View.VISIBLE);
		    		layout.bringChildToFront(helpPage);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        layout.addView(helpButton);
        
        ImageButton ofButton = AppObjects.createButton(60f, 60f, (double)255f/320f, (double)370f/480f, R.drawable.openfient);
        ofButton.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {   
            	try
				{ 
            		MusicManager.getInstance().playButtonsSound();
            		// load leader boards
            		OpenFeintUtil.getInstance().loadOfflineData();
            		Dashboard.open(); 
				} 
				catch (Exception e) 
            	{
            		System.err.println("Error in click");
				}
            }
		});
        layout.addView(ofButton);
        
        // Full-screen help overlay, added after all buttons so it draws above them once made
        // visible.
        helpPage = AppObjects.createRelativeLayout(320f, 480f, 0d, 0d, R.drawable.help_page);
        layout.addView(helpPage);
        // Swallow touches so the views behind the help page stay inactive
        helpPage.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		helpPage.setVisibility(View.INVISIBLE);
		ImageButton closeHelpButton = AppObjects.createButton(90f, 60f, (double)230f/320f, (double)0f / 480f, R.drawable.close_button);
		closeHelpButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {   
		    	try
				{
		    		MusicManager.getInstance().playButtonsSound();
		    		helpPage.setVisibility(View.INVISIBLE);
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
            }
        });
        helpPage.addView(closeHelpButton);
        
        // With ads on, a 57-unit container at the bottom holds the banner, and this object
        // receives its callbacks. With ads off, no banner views are created.
        if (SaneLaneActivity.shouldDisplayAds())
        {
	        //Display the ad
	        adViewContainer = AppObjects.createRelativeLayout(320f, 57f, 0d/320f, 422d/480f, Color.WHITE);
			layout.addView(adViewContainer);
	        adView = AppObjects.getInstance().createAdView(0, 0);
	        adView.setAdListener(this);
			adViewContainer.addView(adView);
        }
        else
        {
        	adjustAdSpace();
        }
        
        // The map hints are checked first and the car hints last. Each call hides all hints before
        // showing its own, so the car hints win, matching the cars tab shown at start.
        checkAndSetLockInfo(0);
        checkAndSetLockInfo(1);
        setCarProperties();
        
        fromRemoveButton = false;
        fromGameView = false;
		
		// Loading overlay covering the whole menu. It is visible and on top at the end of the
		// build, and its touch listener consumes every touch while it is shown.
		loadingPage = AppObjects.createRelativeLayout(320f, 480f, 0, 0, R.drawable.loading);
		layout.addView(loadingPage);
		loadingPage.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		loadingPage.setVisibility(View.VISIBLE);
		layout.bringChildToFront(loadingPage);
	}
	
	/**
	 * Starts an in-app purchase for an item code from the shop or the get-now button. Each request
	 * is sent only when the billing service reports billing support, and exceptions are caught and
	 * logged. Codes outside 1 to 5 do nothing beyond the lazy setup.
	 */
	protected void buyItem(int item)
	{
		// The billing service and observer are created on the first purchase and kept for later
		// ones. Registering the observer lets purchase results reach onPurchaseStateChange.
		if (mBillingService == null)
		{
		    mBillingService = new BillingService();
			mBillingService.setContext(AppObjects.getInstance().getSanelaneActivity());
			mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(AppObjects.getInstance().getSanelaneActivity().getHandler());
	        // Start listening for in-application purchase notifications.
			ResponseHandler.register(mDungeonsPurchaseObserver);			
		}		
		
		switch(item)
		{
			case 1:
				try
				{
					if (getInstance().getmBillingService().checkBillingSupported()) 
					{						
						// The same product identifier is passed as both arguments.
						getInstance().getmBillingService().requestPurchase("sanelane.3stars", "sanelane.3stars");
					} 
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
				break;
			case 2: 
				try
				{
					if (getInstance().getmBillingService().checkBillingSupported()) 
					{						
						getInstance().getmBillingService().requestPurchase("sanelane.8stars", "sanelane.8stars");
					}
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
				break;
			case 3: 
				try
				{
					if (getInstance().getmBillingService().checkBillingSupported()) 
					{						
						getInstance().getmBillingService().requestPurchase("sanelane.15stars", "sanelane.15stars");
					}
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
				break;
			case 4: 
				try
				{
					if (getInstance().getmBillingService().checkBillingSupported()) 
					{						
						getInstance().getmBillingService().requestPurchase("sanelane.removeads", "sanelane.removeads");
					}
				}
				catch (Exception mtex)
				{
					System.err.println("Error in click");
				}
				break;
			case 5: 
				// getNow is shown only for cars 10 and 11, so any index other than 10 here buys
				// the second car.
				if (carIndex == 10)
				{
					try
					{
						if (getInstance().getmBillingService().checkBillingSupported()) 
						{						
							getInstance().getmBillingService().requestPurchase("sanelane.car1", "sanelane.car1");
						}
					}
					catch (Exception mtex)
					{
						System.err.println("Error in click");
					}
				}
				else
				{
					try
					{
						if (getInstance().getmBillingService().checkBillingSupported()) 
						{						
							getInstance().getmBillingService().requestPurchase("sanelane.car2", "sanelane.car2");
						}
					}
					catch (Exception mtex)
					{
						System.err.println("Error in click");
					}
				}
				break;
		}
	}
	
	/**
	 * Flips the mute flag, swaps the speaker icon to match, stores the setting through the
	 * activity and then makes MusicManager apply it.
	 */
	protected void toggleSound()
	{	
		Activity context = AppObjects.getInstance().getSanelaneActivity();
		
		Resources res = context.getResources();
		
		isMuteMode = !isMuteMode;
		
		if (isMuteMode)
        {
        	soundButton.setImageDrawable(res.getDrawable(R.drawable.speaker_off));
        }
        else
        {
        	soundButton.setImageDrawable(res.getDrawable(R.drawable.speaker_on));
        }
        
        AppObjects.getInstance().getSanelaneActivity().setMuteInfo(isMuteMode);
		MusicManager.getInstance().setSoundsStatus();
	}

	/**
	 * Tag 1 moves forward. Any other tag adds 2, which modulo 3 is a step back. Example: index 0
	 * going back gives 2 % 3 = 2, and index 2 going forward gives 3 % 3 = 0.
	 */
	protected void changeLocation(int tag)
	{
		for (int i = 0; i < 3; i++)
		{
			locationImagesArray.get(i).setVisibility(View.INVISIBLE);
		}
		if (tag == 1)
			locationIndex++;
		else
			locationIndex += 2;
		locationIndex = locationIndex % 3;
		
		// The hints are refreshed for the new map before saving. setLocationIndex takes no
		// argument, so the static index must already hold the new value.
		checkAndSetLockInfo(0);
		saveLocationIndex();
		
		ImageView img = locationImagesArray.get(locationIndex);
		img.setVisibility(View.VISIBLE);
	}
	
	private void saveLocationIndex()
	{
		AppObjects.getInstance().getSanelaneActivity().setLocationIndex();
	}
	
	private void saveCarIndex()
	{
		AppObjects.getInstance().getSanelaneActivity().setCarIndex();
	}
	
	/**
	 * Switches to tab 0 to 3. If the current car or map is locked, the lock dialog appears instead
	 * and no tab changes.
	 */
	protected void buttonClicked(int tag)
	{
		if(!lockStatusOKBeforeAction())
		{
			return;
		}
		hideAllTabs();
		
		switch(tag)
		{
			case 0:
				// The car and map tabs recompute their hints, since the other tabs hid them or the
				// selection changed. The shop and ranks tabs hide them.
				checkAndSetLockInfo(1);
				AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)38f/320f, (double)112f/480f);
				carsView.setVisibility(View.VISIBLE);
			break;
			case 1:
				checkAndSetLockInfo(0);
				AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)110f/320f, (double)112f/480f);
				locationsView.setVisibility(View.VISIBLE);
			break;
			case 2:
				hideLockStuff();
				AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)190f/320f, (double)112f/480f);
				coinView.setVisibility(View.VISIBLE);
			break;
			case 3:
				hideLockStuff();
				setupScores();
				AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)255f/320f, (double)112f/480f);
				statsView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void hideLockStuff() 
	{
		lockImage.setVisibility(View.INVISIBLE);
		starImage.setVisibility(View.INVISIBLE);
		lockMessage.setVisibility(View.INVISIBLE);
		lockMessage1.setVisibility(View.INVISIBLE);
		getNow.setVisibility(View.INVISIBLE);
	}

	private void hideAllTabs()
	{
		carsView.setVisibility(View.INVISIBLE);
		locationsView.setVisibility(View.INVISIBLE);
		coinView.setVisibility(View.INVISIBLE);
		statsView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns true only when the selected car and map are both usable. The checks run in a fixed
	 * order (car 10, car 11, cars by star count, then the map), and only the first failing one
	 * shows a dialog. The dialog is asynchronous, so the method returns false at once and the
	 * buttons fix the selection later.
	 */
	private boolean lockStatusOKBeforeAction() 
	{
		boolean unlocked = false;
		
		if (carIndex == 10 && !car1)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(AppObjects.getInstance().getSanelaneActivity());
			builder.setMessage("Car is locked. You need to buy this car")
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();			                
			           }
			       })
			       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();
			           }
			       });
			AlertDialog locked = builder.create();
			locked.show();
		}
		else if (carIndex == 11 && !car2)
		{			
			AlertDialog.Builder builder = new AlertDialog.Builder(AppObjects.getInstance().getSanelaneActivity());
			builder.setMessage("Car is locked. You need to buy this car")
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();			                
			           }
			       })
			       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();
			           }
			       });
			AlertDialog locked = builder.create();
			locked.show();
		}
		else if (carUnlockCount[carIndex] > totalFlags() && carIndex < 10)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(AppObjects.getInstance().getSanelaneActivity());
			builder.setMessage("Car is locked. Please play and collect more stars or buy directly from the store")
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                // Ok steps the car back to the nearest unlocked one and then opens the
			                // shop tab so the player can buy stars.
			                for (int i = 0; i < 12; i++)
			                {
			                	carsImagesArray.get(i).setVisibility(View.INVISIBLE);
			                }
			                // Step back to the nearest unlocked car
			                while (carIndex == 10 ? !car1 : (carIndex == 11 ? !car2 : carUnlockCount[carIndex] > totalFlags()))
			                {
			                	// Example: car 6 (needs 25) with 12 stars walks 6, 5, 4, 3 and
			                	// stops at 3 (needs 10). Car 0 needs 0 stars, so the walk ends
			                	// there at the latest for a total that is not negative.
			                	carIndex--;
			                }
			                saveCarIndex();
			                // Refreshes the hints for the car the walk stopped on before showing
			                // its image.
			                checkAndSetLockInfo(1);

			                ImageView img = carsImagesArray.get(carIndex);
			                img.setVisibility(View.VISIBLE);

			                hideAllTabs();
			                hideLockStuff();
			                // Moves the tab marker to the shop position, matching the coin panel
			                // shown next.
			                AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)190f/320f, (double)112f/480f);
			                coinView.setVisibility(View.VISIBLE);
			                dialog.cancel();
			           }
			       })
			       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                // Cancel does the same walk back as Ok but leaves the current tab
			                // open.
			                for (int i = 0; i < 12; i++)
			                {
			                	carsImagesArray.get(i).setVisibility(View.INVISIBLE);
			                }
			                while (carIndex == 10 ? !car1 : (carIndex == 11 ? !car2 : carUnlockCount[carIndex] > totalFlags()))
			                {
			                	carIndex--;
			                }
			                saveCarIndex();
			                checkAndSetLockInfo(1);

			                ImageView img = carsImagesArray.get(carIndex);
			                img.setVisibility(View.VISIBLE);
			                dialog.cancel();
			           }
			       });
			AlertDialog locked = builder.create();
			locked.show();
		}
		else if (locationUnlockCount[locationIndex] > totalFlags())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(AppObjects.getInstance().getSanelaneActivity());
			builder.setMessage("Map is locked. Please play and collect more stars or buy directly from the store")
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                // Example: map 2 (needs 25) with 12 stars steps to map 1 (needs 10)
			                // and stops.
			                while (locationUnlockCount[locationIndex] > totalFlags())
			                {
			                	locationIndex--;
			                }
			                saveLocationIndex();

			                checkAndSetLockInfo(0);
			                for (int i = 0; i < 3; i++)
			                {
			                	locationImagesArray.get(i).setVisibility(View.INVISIBLE);
			                }
			                ImageView img = locationImagesArray.get(locationIndex);
			                img.setVisibility(View.VISIBLE);

			                hideAllTabs();
			                hideLockStuff();
			                AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)190f/320f, (double)112f/480f);
			                coinView.setVisibility(View.VISIBLE);
			                dialog.cancel();
			           }
			       })
			       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                while (locationUnlockCount[locationIndex] > totalFlags())
			                {
			                	locationIndex--;
			                }
			                saveLocationIndex();

			                checkAndSetLockInfo(0);
			                for (int i = 0; i < 3; i++)
			                {
			                	locationImagesArray.get(i).setVisibility(View.INVISIBLE);
			                }
			                ImageView img = locationImagesArray.get(locationIndex);
			                img.setVisibility(View.VISIBLE);
			                dialog.cancel();
			           }
			       });
			AlertDialog locked = builder.create();
			locked.show();			
		}
		else
		{
			unlocked = true;
		}
		
		return unlocked;
	}
	
	/**
	 * Tag 1 moves forward. Any other tag adds 11, which modulo 12 is a step back. Example: car 0
	 * going back gives 11 % 12 = 11, and car 11 going forward gives 12 % 12 = 0. A locked car can
	 * be browsed; only tab switches and play are blocked.
	 */
	protected void changeCar(int tag)
	{
		for (int i = 0; i < 12; i++)
		{
			ImageView img = carsImagesArray.get(i);
			img.setVisibility(View.INVISIBLE);
		}
		if (tag == 1)
			carIndex++;
		else
			carIndex += 11;
		carIndex = carIndex % 12;
		
		checkAndSetLockInfo(1);
		// setCarIndex takes no argument, so carIndex must already hold the new value.
		saveCarIndex();

		ImageView img = carsImagesArray.get(carIndex);
		img.setVisibility(View.VISIBLE);
		
		setCarProperties();
	}
	
	/**
	 * Sets each fill bar's width to its rating times the 120-unit track. Example: car 0 has engine
	 * 0.5, giving a 60-wide bar, and add-on 0.0, giving a bar of width 0.
	 */
	private void setCarProperties()
	{
		AppObjects.setNewLayout(engineValueBar, (float)(carProperties[carIndex][0] * 120.0), 10f, (double) 110f / 320f, (double) 100f / 480f);
		AppObjects.setNewLayout(bodyValueBar, (float) carProperties[carIndex][1] * 120f, 10f, (double) 110f / 320f, (double) 127f / 480f);
		AppObjects.setNewLayout(addOnValueBar, (float) carProperties[carIndex][2] * 120f, 10f, (double) 110f / 320f, (double) 154f / 480f);
	}


	/**
	 * Argument 1 means car hints and anything else means map hints. All hints are hidden first, so
	 * a call for an unlocked item leaves none visible.
	 */
	public void checkAndSetLockInfo(int carOrMap) 
	{
		hideLockStuff();
		// Raises the hints above the panels, which were added to layout after them and would
		// otherwise cover them.
		for (View hint : new View[] {lockMessage, lockMessage1, getNow, lockImage, starImage})
		{
			layout.bringChildToFront(hint);
		}
		if (carOrMap == 1)
		{
			// Cars 10 and 11 show only the lock and the buy button, with no star count.
			if (carIndex > 9)
			{
				if (carIndex == 10 && !car1)
				{
					lockImage.setVisibility(View.VISIBLE);
					getNow.setVisibility(View.VISIBLE);
				}
				else if (carIndex == 11 && !car2)
				{
					lockImage.setVisibility(View.VISIBLE);
					getNow.setVisibility(View.VISIBLE);
				}
			}
			else if (carUnlockCount[carIndex] > totalFlags() && carIndex < 10 )
			{
				lockImage.setVisibility(View.VISIBLE);
				starImage.setVisibility(View.VISIBLE);
				lockMessage.setVisibility(View.VISIBLE);
				lockMessage1.setVisibility(View.VISIBLE);
				// Example: car 5 needs 21, so with 15 stars the hint reads "Collect 21" above "to
				// Unlock".
				lockMessage.setText("Collect " + carUnlockCount[carIndex]);
				lockMessage1.setText("to Unlock");
			}
		}
		else
		{
			if (locationUnlockCount[locationIndex] > totalFlags())
			{
				lockImage.setVisibility(View.VISIBLE);
				starImage.setVisibility(View.VISIBLE);
				lockMessage.setVisibility(View.VISIBLE);
				lockMessage1.setVisibility(View.VISIBLE);
				lockMessage.setText("Collect " + locationUnlockCount[locationIndex]);
				lockMessage1.setText("to Unlock");
			}
		}
	}
	
	private void adjustAdSpace() 
	{
	}

	
	public RelativeLayout getLayout()
	{
		return layout;
	}

	/**
	 * Fills up to five leaderboard rows from the list in its given order. An empty list shows "No
	 * scores found" and hides the enable button. Rows past the list's size keep the visibility
	 * they had before, so setupScores hides all rows before a fetch.
	 */
	public void displayScores(List<Score> scores)
	{
		int numScores = scores.size();
		if( numScores > 5 )
			numScores = 5;
		
		if( numScores == 0 )
		{
			openfeintStatusMessage.setText("No scores found");
			enableFriendsScoreButton.setVisibility(View.INVISIBLE);
			openfeintStatusMessage.setVisibility(View.VISIBLE);
		}
		else
		{
			openfeintStatusMessage.setVisibility(View.INVISIBLE);
			for (int i = 0; i < numScores; i++)
			{
				// i+1 is added first and then joined with the dot, so row 0 reads "1.".
				rankLabels.elementAt(i).setText(i+1+".");
				rankLabels.elementAt(i).setVisibility(View.VISIBLE);
				String name = scores.get(i).user.name;
				// Names of 13 or more characters keep their first 12 and get "..". Example: a
				// 15-character name becomes 14 characters.
				if (name.length() >= 13)
				{
					name = name.substring(0, 12);
					name = name + "..";
				}
				nameLabels.elementAt(i).setText(name);
				nameLabels.elementAt(i).setVisibility(View.VISIBLE);
				scoreLabels.elementAt(i).setText(scores.get(i).score+"");
				scoreLabels.elementAt(i).setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * With a signed-in user, hides all rows, shows the fetching message and asks for score data.
	 * Otherwise it shows the enable button. Any exception is swallowed, leaving the views as they
	 * were.
	 */
	public void setupScores() 
	{
    	try 
    	{
			if (OpenFeint.isUserLoggedIn()) 
	        {
				for (int i = 0; i < 5; i++)
				{
					rankLabels.elementAt(i).setVisibility(View.INVISIBLE);
					nameLabels.elementAt(i).setVisibility(View.INVISIBLE);
					scoreLabels.elementAt(i).setVisibility(View.INVISIBLE);
				}
				openfeintStatusMessage.setText("Fetching Scores ....");
	        	enableFriendsScoreButton.setVisibility(View.INVISIBLE);
	        	openfeintStatusMessage.setVisibility(View.VISIBLE);
	        	OpenFeintUtil.getInstance().loadScoreData();
	        } 
	        else
	        {
	        	enableFriendsScoreButton.setVisibility(View.VISIBLE);
	        	openfeintStatusMessage.setVisibility(View.INVISIBLE);        		
	        }
        } 
    	catch (Exception e) { 	}
    }

	/**
	 * Publishes the best score only after scores were enabled, which is recorded by the enable
	 * button being hidden.
	 */
	public void submitOpenFeintScore() 
	{	
		if( enableFriendsScoreButton.getVisibility() == View.INVISIBLE)
		{        		
			OpenFeintUtil.getInstance().publishHiScore(Play.bestScore, null);        		
		} 
	}   
	
	/**
	 * Called when the menu is shown again. The ranks tab reopens after a game only when scores are
	 * enabled, and the shop tab reopens when fromRemoveButton is set. Neither flag is reset here.
	 */
	public void prepareToDisplay()
	{
		if(fromGameView && enableFriendsScoreButton.getVisibility() == View.INVISIBLE)
		{
			hideAllTabs();
        	hideLockStuff();
    		setupScores();
    		AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)255f/320f, (double)112f/480f);
    		statsView.setVisibility(View.VISIBLE);
		}
		else if (fromRemoveButton)
		{
			hideAllTabs();
        	hideLockStuff();
        	AppObjects.setNewLayout(tabSelector, 30f, 30f, (double)190f/320f, (double)112f/480f);
			coinView.setVisibility(View.VISIBLE);
		}
		// Scores, ads and counters are refreshed whichever tab ends up visible.
		setupScores();
		displayAds();
		updateStarsCount();		
		updateScore();
	}

	/**
	 * While ads are on and the banner exists, a new ad is requested each time the menu is shown.
	 * When shouldDisplayAds reports false, every ad container is hidden.
	 */
	public void displayAds() 
	{
		if(SaneLaneActivity.shouldDisplayAds())
 		{
 			if (adView != null)
 			{
 				AdRequest adRequest = new AdRequest();
 				adViewContainer.setVisibility(View.VISIBLE);
 				adView.loadAd(adRequest);
 			}
 		}
		else
 		{
			removeAds();
		}
	}
	
	/**
	 * Drops the singleton, so the next getInstance builds a new view tree.
	 */
	public static void cleanup()
	{
		homeInstance = null;		
	}
	
	/**
	 * Hides the containers of whichever ad views exist, leaving them in the layout.
	 */
	void removeAds()
	{
		if (adView != null)
		{
			adViewContainer.setVisibility(View.INVISIBLE);
		}
		if (adhubView != null)
		{
			adhubView.stopAd();
			adhubViewContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Ad callbacks required by AdListener. None of them changes any state.
	 */
	public void onDismissScreen(Ad arg0) {}

	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}

	public void onLeaveApplication(Ad arg0) {}

	public void onPresentScreen(Ad arg0) {}

	public void onReceiveAd(Ad arg0)
	{
		if (SaneLaneActivity.shouldDisplayAds()) {}
	}
	
	public void updateStarsCount()
	{
		// Shows the same total that the unlock checks use.
		totalStarsCount.setText("" + totalFlags());
	}
	
	public void updateScore()
	{
		// One decimal place with a metre suffix. Example: a best score of 123.46 shows "123.5 m".
		String score = String.format("%.1f", Float.valueOf(Play.bestScore));
		topScoreValue.setText(score + " m");
	}
	

	/**
	 * Receives purchase results from the billing service and applies each bought item to the
	 * shared static state, persisting it through the activity before refreshing the menu.
	 */
	public class DungeonsPurchaseObserver extends PurchaseObserver {
        public DungeonsPurchaseObserver(Handler handler) {
            super(AppObjects.getInstance().getSanelaneActivity(), handler);
        }

        public void onBillingSupported(boolean supported) {
        }

        /**
         * Only PURCHASED results change anything, and unknown item identifiers are ignored.
         */
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
                if(itemId.equals("sanelane.removeads")) {
                	// The flag is set and persisted first. displayAds then hides the ad containers
                	// when shouldDisplayAds reports false, and the game screen drops its own ads.
                	removeAds = true;
                	AppObjects.getInstance().getSanelaneActivity().setRemoveAds();
                	Home.getInstance().displayAds();
                	Play.getInstance().removeAds();
                	// These views exist only when the remove-ads row was built, which happens when
                	// ads were on at build time.
                	Home.getInstance().removeAdsButton.setVisibility(View.INVISIBLE);
                	Home.getInstance().removeAdsLabel.setVisibility(View.INVISIBLE);
                }
                else if(itemId.equals("sanelane.3stars"))
                {
                	// boughtFlags feeds totalFlags, so buying stars can unlock cars and maps. The
                	// count is persisted before the label is refreshed.
                	Play.boughtFlags+=3;
                	AppObjects.getInstance().getSanelaneActivity().setBoughtFlags();
                	Home.getInstance().updateStarsCount();
                }
                else if(itemId.equals("sanelane.8stars"))
                {
                	// Same as the 3-star case but adds 8.
                	Play.boughtFlags+=8;
                	AppObjects.getInstance().getSanelaneActivity().setBoughtFlags();
                	Home.getInstance().updateStarsCount();
                }
                else if(itemId.equals("sanelane.15stars"))
                {
                	Play.boughtFlags+=15;
                	AppObjects.getInstance().getSanelaneActivity().setBoughtFlags();
                	Home.getInstance().updateStarsCount();
                }
                else if(itemId.equals("sanelane.car1"))
                {
                	// The flag is saved and the car hints refreshed, so the lock and buy button
                	// disappear if car 10 is selected.
                	car1 = true;
                	AppObjects.getInstance().getSanelaneActivity().setCar1();
                	Home.getInstance().checkAndSetLockInfo(1);
                }
                else if(itemId.equals("sanelane.car2"))
                {
                	car2 = true;
                	AppObjects.getInstance().getSanelaneActivity().setCar2();
                	Home.getInstance().checkAndSetLockInfo(1);
                }
            }
        }

        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
        }

        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
        }
    }
}
