// Stand-in for Google Mobile Ads: an ad that could not show.
package com.google.android.gms.ads;

public class AdError {
}
