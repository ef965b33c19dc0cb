// Stand-in for Google's mobile ads SDK: the callbacks an interstitial gives; each does nothing
// unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
