// Stand-in for the Unity Ads SDK's full-screen ad activity, which no registry here serves. No ad
// is shown, so it is never started; the app only tests activities against it.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
