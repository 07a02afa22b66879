/*
 * Stand-in for the mobile ads service's ad request (an ad service is not rebuilt here).
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
}
