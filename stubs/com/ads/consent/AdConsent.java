/*
 * Stand-in for the ad consent helper (part of an ad service, not rebuilt here): it builds a plain
 * ad request, and shows no consent form.
 */
package com.ads.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AdConsent {
    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest();
    }

    public static void showPolicy(Activity activity, String policyUrl) {
    }
}
