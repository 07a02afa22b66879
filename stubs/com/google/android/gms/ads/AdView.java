/*
 * Stand-in for the mobile ads service's banner (an ad service is not rebuilt here): an empty frame,
 * as an unfilled banner is, whose load reports onAdFailedToLoad on the main thread, as no ad is
 * ever filled.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        InterstitialAd.reportNoFill(listener);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
