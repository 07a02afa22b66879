/*
 * Wraps one interstitial ad and relays its leave-application, load and close events to a Listener,
 * passing the hosting activity and this controller. Callers construct it, call loadAd, wait for
 * onLoaded, and only then call show. The Destination stored at construction is never changed here,
 * so a callback can read it through getDestination to decide where to go next.
 */
package com.cs.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdController extends AdListener {
	private InterstitialAd interstitial;
	private Activity activity;	
	private Listener listener;	
	private Destination destination;	
	
	public enum Destination { GO_TO_APP, GO_TO_APP_FROM_MENU, BACK_TO_MENU };

	public interface Listener {
		void onLeftApplication(Activity activity, AdController ac);
		
		void onLoaded(Activity activity, AdController ac);
		
		void onClosed(Activity activity, AdController ac);		
	}
	
	public Destination getDestination() {
		return this.destination;
	}
	
	public AdController(Activity activity, Destination destination, String id, Listener listener) {
		this.destination = destination;
		this.listener = listener;
		this.activity = activity;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(id);
		interstitial.setAdListener(this);
	}

	public void loadAd(AdRequest ad) {
		interstitial.loadAd(ad);
	}

	/**
	 * Returns true only when a loaded ad was shown; false means nothing appeared and the caller
	 * should carry on at once.
	 */
	public Boolean show() {
		boolean result = false;
		if (interstitial != null) {
			if (interstitial.isLoaded()) {
				interstitial.show();
				result = true;
			}
		}
		return result;
	}

	@Override
	public void onAdLeftApplication() {
		if (listener != null) {
			listener.onLeftApplication(activity, AdController.this);
		}
	}

	@Override
	public void onAdClosed() {
		if (listener != null) {
			listener.onClosed(activity, AdController.this);
		}
	}

	/**
	 * A failed load is also reported as onLoaded, so the listener gets one callback either way,
	 * and a following show() returns false because nothing is loaded.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (listener != null) {
			listener.onLoaded(activity, AdController.this);
		}
	}

	@Override
	public void onAdLoaded() {
		if (listener != null) {
			listener.onLoaded(activity, AdController.this);
		}
	}
}
