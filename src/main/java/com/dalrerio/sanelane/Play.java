/*
 * Builds and runs the in-game screen: one full-screen RelativeLayout that stacks the shared GL
 * view, a pause button, a hidden pause overlay with resume, reset and home buttons, and, when ads
 * are on at build time, a pause banner and a hidden game-over ad panel with skip and remove
 * buttons. A lazily created singleton owns these views, and its first getInstance call builds them
 * through setScreen. When a game ends, gameOver records stats and posts updateGameOver to the
 * activity handler, which then calls checkForAdsAndGotoHomeScreen. That method either opens the
 * home screen at once or loads a game-over ad and waits for the listener callbacks or the panel
 * buttons. Static fields hold player stats that other classes read and write.
 */
package com.dalrerio.sanelane;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.sec.android.ad.AdHubView;

/**
 * Set as the listener of both ad views, so every callback checks fromGameOverAdContainerView to
 * tell a game-over ad apart from the pause banner.
 */
public class Play implements AdListener {

	/**
	 * Cleared by cleanup, so the next getInstance call builds a new set of views.
	 */
	private static Play playInstance;
	public RelativeLayout layout;
	public ImageButton pauseButton;

	public static int ObjectiveArray[] = new int[10];

	public static int powerNumbers[] = {10, 2, 0, 0, 0, 0, 0, 0, 0, 0};
	public static int totalGamesPlayed = 0;
	public static float bestScore = 0.0f;
	public static int totalStars = 0;
	public static int boughtFlags = 0;
	/**
	 * Indexed by Home.locationIndex in gameOver, so that index must stay between 0 and 2.
	 */
	public static int[] flagsTaken = new int[3];

	private RelativeLayout pauseOptions;
	private AdView pauseAdView = null;
	private AdView gameOverAdView = null;
	private AdHubView pauseAdhubView;
	private AdHubView gameOverAdhubView;

	private RelativeLayout gameOverAdContainerView = null;
	/**
	 * True from the moment a game-over ad is chosen until prepareToDisplay, onFailedToReceiveAd or
	 * onLeaveApplication clears it.
	 */
	private boolean fromGameOverAdContainerView = false;

	private Play() {
	}

	/**
	 * The first call needs AppObjects to already hold the activity and GL view, because setScreen
	 * reads both.
	 */
	public static synchronized Play getInstance() {
		if (playInstance == null) {
			playInstance = new Play();
			playInstance.setScreen();
		}
		return playInstance;
	}

	private void setScreen(){
		Activity myActivity = AppObjects.getInstance().getSanelaneActivity();
		layout = new RelativeLayout(myActivity);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.addView(AppObjects.getInstance().getmGLView());

		pauseButton = AppObjects.createButton(40, 40, 0.859375, 0.010416666666666666, R.drawable.pause_button);
		pauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every click handler here catches exceptions and only logs them, so a failing
				// action leaves the screen as it was.
				try{
					gotoPauseScreen();
				}
				catch(Exception ex){
					System.err.println("Error in click");
				}
			}
		});

		layout.addView(pauseButton);


		pauseOptions = new RelativeLayout(myActivity);
		pauseOptions.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// swallow clicks so they do not reach the game view while paused
		pauseOptions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inScaled off, the sheet decodes at its pixel size, so the fixed crop rectangles
		// below hit the same pixels at any screen density.
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inDensity = DisplayMetrics.DENSITY_HIGH;
		opts.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.standard_buttons, opts);
		// Crops are taken side by side from the one sheet: 53 pixels wide from x 0, 64 wide from x
		// 56, and 53 wide from x 127, each 62 high.
		Bitmap buttonImage = Bitmap.createBitmap(bitmap, 0, 0, 53, 62);

		ImageButton resumeButton = AppObjects.createImageButton(90, 90, 0.375, 0.40625, buttonImage);
		resumeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
					SaneLaneActivity.shouldDisplayAds();
					gotoResume();
				}
				catch(Exception ex){
					System.err.println("Error in click");
				}
			}
		});
		pauseOptions.addView(resumeButton);

		buttonImage = Bitmap.createBitmap(bitmap, 56, 0, 64, 62);
		ImageButton resetButton = AppObjects.createImageButton(90, 90, 0.6875, 0.40625, buttonImage);
		resetButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
					SaneLaneActivity.shouldDisplayAds();
					gotoReset();
				}
				catch(Exception ex){
					System.err.println("Error in click");
				}
			}
		});
		pauseOptions.addView(resetButton);

		buttonImage = Bitmap.createBitmap(bitmap, 127, 0, 53, 62);
		ImageButton homeButton = AppObjects.createImageButton(90, 90, 0.015625, 0.40625, buttonImage);
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
					SaneLaneActivity.shouldDisplayAds();
					gotoHome();
				}
				catch(Exception ex){
					System.err.println("Error in click");
				}
			}
		});
		pauseOptions.addView(homeButton);

		// Added after the GL view and pause button, so the overlay draws above both; it starts
		// hidden until gotoPauseScreen shows it.
		layout.addView(pauseOptions);
		pauseOptions.setVisibility(View.INVISIBLE);

		// When ads are off at build time, pauseAdView, gameOverAdView and gameOverAdContainerView
		// stay null, and later methods check for that.
		if (SaneLaneActivity.shouldDisplayAds()){
			pauseAdView = AppObjects.getInstance().createAdView(0.0, 0.2708333333333333);
			pauseAdView.setAdListener(this);
			pauseOptions.addView(pauseAdView);

			gameOverAdContainerView = new RelativeLayout(myActivity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			gameOverAdContainerView.setLayoutParams(layoutParams);
			if (SaneLaneActivity.shouldDisplayAds()){
				gameOverAdView = AppObjects.getInstance().createAdView(0.0, 0.14583333333333334);
				gameOverAdView.setAdListener(this);
				gameOverAdContainerView.addView(gameOverAdView);
			}

			ImageButton skipButton = AppObjects.createButton(100, 100, 0.1875, 0.22916666666666666, R.drawable.skip_button);
			// Skip re-enables pause, opens the home screen with menu music and hides the ad panel.
			skipButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try{
						pauseButton.setEnabled(true);
						AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
						SaneLaneActivity.shouldDisplayAds();
						MusicManager.getInstance().startMenuMusic();
						gameOverAdContainerView.setVisibility(View.INVISIBLE);
					}
					catch(Exception ex){
						System.err.println("Error in click");
					}
				}
			});
			gameOverAdContainerView.addView(skipButton);

			ImageButton removeButton  = AppObjects.createButton(100, 100, 0.5625, 0.22916666666666666, R.drawable.remove_button);
			removeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try{
						pauseButton.setEnabled(true);
						SaneLaneActivity.shouldDisplayAds();
						gameOverAdContainerView.setVisibility(View.INVISIBLE);
						// The two Home flags are cleared before the home screen opens and
						// buttonClicked(2) runs on Home.
						Home.getInstance().fromGameView = false;
						Home.getInstance().fromRemoveButton = false;
						AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
						Home.getInstance().buttonClicked(2);
					}
					catch(Exception ex){
						System.err.println("Error in click");
					}
				}
			});
			gameOverAdContainerView.addView(removeButton);

			// Added last, so the panel sits above every other child of the layout.
			layout.addView(gameOverAdContainerView);
			gameOverAdContainerView.setVisibility(View.INVISIBLE);
		}

	}

	public boolean isFromGameOverAdContainerView(){
		return fromGameOverAdContainerView;
	}

	public RelativeLayout getLayout(){
		return layout;
	}

	/**
	 * Resets the screen for a new game: sound back on, pause usable, ad panel hidden, game-over
	 * flag cleared and pause overlay closed.
	 */
	public void prepareToDisplay(){
		MusicManager.getInstance().resumeMusicAndSounds();
		pauseButton.setEnabled(true);
		if (gameOverAdContainerView != null){
			gameOverAdContainerView.setVisibility(View.INVISIBLE);
		}
		fromGameOverAdContainerView = false;
		
		if (pauseOptions.getVisibility() == View.VISIBLE){
			pauseOptions.setVisibility(View.INVISIBLE);
		}
	}

	public static void enablePause(){
		// Posting to the activity handler runs the button change on that handler's thread, and
		// posting at the front puts it ahead of any queued messages.
		AppObjects.getInstance().getSanelaneActivity().getHandler().postAtFrontOfQueue(new Runnable(){
			@Override
			public void run() {
				Play.getInstance().pauseButton.setEnabled(true);
			}
		});
	}

	public static void disablePause(){
		AppObjects.getInstance().getSanelaneActivity().getHandler().postAtFrontOfQueue(new Runnable(){
			@Override
			public void run() {
				Play.getInstance().pauseButton.setEnabled(false);
			}
		});
	}

	public static void cleanup(){
		playInstance = null;
	}

	public static void populateStats() {
	}

	/**
	 * Example: with bestScore 120.5, a position of 98 leaves it unchanged and a position of 130
	 * raises it to 130. The star value replaces any earlier value for that location. cleanPrevGame
	 * runs on the caller's thread, and the screen updates are posted to the handler.
	 */
	public static void gameOver(float position, int star) {
		totalGamesPlayed++;
		if (bestScore < position){
			bestScore = position;
		}
		flagsTaken[Home.locationIndex] = star;
		AppObjects.getInstance().getmGLView().cleanPrevGame();
		AppObjects.getInstance().getSanelaneActivity().getHandler().postAtFrontOfQueue(new Runnable(){
			@Override
			public void run() {
				Play.updateGameOver();
			}
		});
	}

	public static void updateGameOver(){
		// Score and star counts are updated and the activity setters run before navigation, so the
		// home screen opens with the new values.
		Home.getInstance().updateScore();
		Home.getInstance().updateStarsCount();
		AppObjects.getInstance().getSanelaneActivity().setDistance();
		AppObjects.getInstance().getSanelaneActivity().setTotalGames();
		AppObjects.getInstance().getSanelaneActivity().setFlagsTaken();
		getInstance().checkForAdsAndGotoHomeScreen();

		// open feint call
		AppRater.app_launched(AppObjects.getInstance().getSanelaneActivity());
		Home.getInstance().submitOpenFeintScore();
	}

	/**
	 * totalGamesPlayed has already been raised by gameOver. Games 4 to 9 show an ad when randNo (0
	 * to 99) is a multiple of 3, which is 34 of 100 values; every other count shows one for even
	 * randNo, which is 50 of 100. Example: game 5 with randNo 42 gives 42 % 3 == 0, so the ad path
	 * is taken.
	 */
	public void checkForAdsAndGotoHomeScreen(){
		boolean displayAd = false;
		int randNo = 0;
		if (AppObjects.getInstance().getSanelaneActivity().shouldDisplayAds()){
			randNo = (int) (Math.random() * 100);
			if (totalGamesPlayed > 3 && totalGamesPlayed < 10){
				if (randNo % 3 == 0){
					displayAd = true;
				}
			}
			else if ( totalGamesPlayed >= 10 && totalGamesPlayed < 20){
				if (randNo % 2 == 0){
					displayAd = true;
				}
			}
			else{
				if (randNo % 2 == 0){
					displayAd = true;
				}
			}

			// When an ad is chosen, the home screen is not opened here. It is reached only through
			// the skip or remove button, or through onFailedToReceiveAd or onLeaveApplication.
			if (displayAd){
				fromGameOverAdContainerView = true;
				if (gameOverAdView != null){
					AdRequest adRequest = new AdRequest();
					gameOverAdView.setVisibility(View.VISIBLE);
					gameOverAdView.loadAd(adRequest);

				}
				// The pause button stays disabled while the game-over ad is pending. The skip
				// button, the remove button, prepareToDisplay and the failure and leave callbacks
				// turn it back on.
				pauseButton.setEnabled(false);
			}
			else{
				MusicManager.getInstance().startMenuMusic();
				AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
			}
		}
		else{
			MusicManager.getInstance().startMenuMusic();
			AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
		}
	}

	/**
	 * Acts only while the overlay is hidden, so a second tap does not pause twice. It stops sound
	 * and the GL view, shows the overlay and requests a fresh banner on each pause.
	 */
	public void gotoPauseScreen(){
		if (pauseOptions.getVisibility() == View.INVISIBLE){
			MusicManager.getInstance().pauseMusicAndSounds();
			AppObjects.getInstance().getmGLView().onPause();
			pauseOptions.setVisibility(View.VISIBLE);

			if (SaneLaneActivity.shouldDisplayAds() && pauseAdView != null){
				AdRequest adRequest = new AdRequest();
				pauseAdView.setVisibility(View.VISIBLE);
				pauseAdView.loadAd(adRequest);
			}
		}
	}

	/**
	 * Undoes gotoPauseScreen; it does nothing when the overlay is not showing.
	 */
	public void gotoResume(){
		if (pauseOptions.getVisibility() == View.VISIBLE){
			MusicManager.getInstance().resumeMusicAndSounds();
			AppObjects.getInstance().getmGLView().onResume();
			pauseOptions.setVisibility(View.INVISIBLE);
		}
	}

	public void gotoReset(){
		// Sound is resumed before the game music starts, and the old game is cleared before
		// onReset starts a new one.
		if (pauseOptions.getVisibility() == View.VISIBLE){
			MusicManager.getInstance().resumeMusicAndSounds();
			MusicManager.getInstance().startGameMainMusic();
			AppObjects.getInstance().getmGLView().cleanPrevGame();
			pauseOptions.setVisibility(View.INVISIBLE);
			AppObjects.getInstance().getmGLView().onReset();
		}
	}

	public void gotoHome(){
		// Leaves a paused game for the home screen, clearing the game first and switching to menu
		// music.
		if (pauseOptions.getVisibility() == View.VISIBLE){
			MusicManager.getInstance().resumeMusicAndSounds();
			MusicManager.getInstance().startMenuMusic();
			AppObjects.getInstance().getmGLView().cleanPrevGame();
			pauseOptions.setVisibility(View.INVISIBLE);
			AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
		}
	}

	/**
	 * Only hides the ad views; they stay in the layout.
	 */
	public void removeAds(){
		if (pauseAdView != null){
			pauseAdView.setVisibility(View.INVISIBLE);
		}

		if (gameOverAdContainerView != null){
			gameOverAdContainerView.setVisibility(View.INVISIBLE);
		}
	}

	// AdListener overrides
	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		// Acts only while a game-over ad is pending: it clears the wait, re-enables pause and
		// opens the home screen so the player does not stay on the finished game.
		if (fromGameOverAdContainerView){
			fromGameOverAdContainerView = false;
			pauseButton.setEnabled(true);
			gameOverAdContainerView.setVisibility(View.INVISIBLE);
			MusicManager.getInstance().startMenuMusic();
			AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
		}
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		// Handles the player leaving the app through a game-over ad in the same way as a failed
		// load.
		if (fromGameOverAdContainerView){
			fromGameOverAdContainerView = false;
			pauseButton.setEnabled(true);
			gameOverAdContainerView.setVisibility(View.INVISIBLE);
			MusicManager.getInstance().startMenuMusic();
			AppObjects.getInstance().getSanelaneActivity().gotoHomeScreen();
		}
	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// The panel appears only once an ad has arrived, and bringChildToFront lifts it above the
		// GL view, the pause button and the overlay.
		if (fromGameOverAdContainerView){
			layout.bringChildToFront(gameOverAdContainerView);
			gameOverAdContainerView.setVisibility(View.VISIBLE);
		}

		if (SaneLaneActivity.shouldDisplayAds()){

		}
	}
}
