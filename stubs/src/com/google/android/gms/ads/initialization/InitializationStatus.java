// Stand-in for Google Mobile Ads: the state after initialising.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
