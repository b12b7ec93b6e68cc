// Stand-in for Google Mobile Ads: an ad that could not load (the stand-in always fills).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public String getMessage() {
        return "no fill";
    }
}
