// Stand-in for the IronSource SDK's banner view, which no registry here serves. It stays an empty
// frame: the stand-in SDK never fills it and reports each load as failed to its listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private LevelPlayBannerListener levelPlayBannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        levelPlayBannerListener = listener;
    }

    void reportLoadFailed(IronSourceError error) {
        LevelPlayBannerListener listener = levelPlayBannerListener;
        if (listener != null) {
            listener.onAdLoadFailed(error);
        }
    }
}
