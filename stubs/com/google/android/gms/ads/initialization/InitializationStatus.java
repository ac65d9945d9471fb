// Stand-in for Google Mobile Ads' start-up status (not served).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
