/*
 * Drives the shop, the maps screen and the get-now button, then checks Play and Home static
 * fields, the shown views and the saved preferences. MarketBillingService answers unpaid until a
 * test calls setAnswerPaid(true), and stop() sets it back after each test. The restart steps clear
 * a static field before start(), so the assertions that follow can pass only if the value was
 * restored from saved state.
 */
package com.dalrerio.sanelane;

import static org.junit.Assert.*;


import com.android.vending.billing.MarketBillingService;

import org.junit.Test;

public class ShopTest extends StartedActivity
{
	@Test
	public void unpaidPurchaseChangesNothing()
	{
		start();
		click(find(R.drawable.shop));
		// The second argument counts matching buttons in view order, so 0 and 3 are the first and
		// fourth buy buttons.
		click(find(R.drawable.buy_button, 0));
		click(find(R.drawable.buy_button, 3));
		assertEquals(0, Play.boughtFlags);
		assertFalse(Home.removeAds);
		assertTrue(Home.getInstance().removeAdsButton.isShown());
	}

	@Test
	public void paidStarsAddUpUnlockAndSurviveARestart()
	{
		start();
		MarketBillingService.setAnswerPaid(true);
		click(find(R.drawable.shop));
		click(find(R.drawable.buy_button, 0));
		click(find(R.drawable.buy_button, 1));
		click(find(R.drawable.buy_button, 2));
		// 26 is the total the first three buy buttons add when each purchase is answered paid.
		assertEquals(26, Play.boughtFlags);
		assertTrue(shows("26"));

		stop();
		// Zeroing the static means the 26 shown after the restart must come from saved
		// preferences.
		Play.boughtFlags = 0;
		start();
		assertTrue(shows("26"));
		click(find(R.drawable.maps_button));
		click(find(R.drawable.next_button));
		click(find(R.drawable.next_button));
		// Two taps on next reach location index 2, which the bought stars leave unlocked.
		assertEquals(2, Home.locationIndex);
		assertNull(find(R.drawable.lock));
	}

	@Test
	public void paidRemoveAdsHidesTheAdsAndSurvivesARestart()
	{
		start();
		MarketBillingService.setAnswerPaid(true);
		click(find(R.drawable.shop));
		click(find(R.drawable.buy_button, 3));
		assertTrue(Home.removeAds);
		assertFalse(shows("Ad"));
		assertFalse(Home.getInstance().removeAdsButton.isShown());
		assertFalse(Home.getInstance().removeAdsLabel.isShown());

		stop();
		Home.removeAds = false;
		start();
		assertFalse(shows("Ad"));
		// After a restart with removeAds saved, the screen never creates the button, so the field
		// is null rather than hidden.
		assertNull(Home.getInstance().removeAdsButton);
	}

	@Test
	public void getNowBuysTheShownCar()
	{
		// Index 10 is saved so the home screen starts on the car whose purchase sets car1; next
		// then shows the car for car2.
		saved().edit().putInt("carIndex", 10).commit();
		start();
		MarketBillingService.setAnswerPaid(true);
		click(find(R.drawable.get_now_button));
		assertTrue(Home.car1);
		assertFalse(Home.car2);
		assertNull(find(R.drawable.lock));
		click(find(R.drawable.next_button));
		click(find(R.drawable.get_now_button));
		assertTrue(Home.car2);
		assertTrue(saved().getBoolean("car1", false) && saved().getBoolean("car2", false));
	}
}
