// Stand-in for the IronSource SDK's full-screen ad activity, which no registry here serves. The
// stand-in SDK shows no ad, so it is never started; the app only tests activities against it.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
