// Stand-in for Google Mobile Ads' app-open ad in the form the app is written against (the served
// play-services-ads 19.0.1 has neither its callback nor show(Activity)). There is no ad server, so
// no ad is ever loaded and no instance exists; the app only holds a reference that stays null.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
