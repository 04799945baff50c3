// Stand-in for the IronSource (LevelPlay) mediation SDK's IronSource entry point, which no registry
// here serves. It has no ad server: every load reports a failure and nothing is ever ready, so the
// app goes on as it does when no ad is available. Callbacks arrive on the main thread, as the SDK's do.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {
    static final int ERROR_CODE_NO_FILL = 509;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        mainHandler.post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onAdLoadFailed(noFill("Interstitial"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        mainHandler.post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onAdShowFailed(noFill("Interstitial"), null);
            }
        });
    }

    public static void loadRewardedVideo() {
        mainHandler.post(() -> {
            LevelPlayRewardedVideoListener listener = rewardedVideoListener;
            if (listener != null) {
                listener.onAdUnavailable();
            }
        });
    }

    /** Placements come with an ad server's configuration; there is none, so no placement is known. */
    public static Placement getRewardedVideoPlacementInfo(String placementName) {
        return null;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner == null) {
            return;
        }
        mainHandler.post(() -> banner.reportLoadFailed(noFill("Banner")));
    }

    /** The SDK follows the foreground activity through these; with no ad on screen there is nothing to pause or resume. */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    private static IronSourceError noFill(String adUnit) {
        return new IronSourceError(ERROR_CODE_NO_FILL, adUnit + ": no ads to show");
    }
}
