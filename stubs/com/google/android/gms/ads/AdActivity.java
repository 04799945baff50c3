// Stand-in for Google Mobile Ads' full-screen ad activity. The served play-services-ads (19.0.1)
// predates the app-open API that the app is written against, so the classes it uses stand in here.
// No ad is shown, so it is never started; the app only tests activities against it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
