package app.ads.scar;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adapter.AdapterBase;
import adapter.AdapterConfig;
import adapter.ConfigValue;

import adtypes.InterstitialAdLoader;
import adtypes.RewardedAdLoader;

import app.model.TrackInfo;

import shared.SignalListener;

import signals.SignalReader;

import tasks.TaskRunner;

/**
 * Builds interstitial and rewarded ads from the stored query info and loads them
 * through {@link TaskRunner}.
 */
public final class ScarAdapter
        extends AdapterBase {

    /**
     * Holds the query info of each ad, looked up by the ad's title.
     */
    public SignalListener queryGenerator;

    /**
     * Create an instance.
     *
     * @param adapterConfig the adapter config
     */
    public ScarAdapter(
            final AdapterConfig<ConfigValue> adapterConfig) {
        super(adapterConfig);
        // One listener instance is both kept in queryGenerator and passed to the signal reader, so
        // both work on the same object.
        queryGenerator = new SignalListener();
        signalReader = new SignalReader(queryGenerator);
    }

    /**
     * Builds the interstitial ad and loads it with a {@link ScarInterstitialLoadTask}.
     */
    @Override
    public void loadInterstitial(final Context context,
                             final TrackInfo adMetadata,
                             final ScarInterstitialAdHandler loadListener) {

        // Query info is looked up by the ad's title and cast to QueryInfo. The load task stores
        // the finished ad under that same title. Loading runs through TaskRunner, not inline.
        InterstitialAdLoader adRequest = new InterstitialAdLoader(context, (QueryInfo) queryGenerator.get(adMetadata.title), adMetadata, handler, loadListener);
        TaskRunner.run(new ScarInterstitialLoadTask(this, adRequest, adMetadata));
    }

    /**
     * Builds the rewarded ad and loads it with a {@link ScarRewardedLoadTask}.
     */
    @Override
    public void loadRewarded(final Context context,
                           final TrackInfo adMetadata,
                           final ScarRewardedAdHandler loadListener) {

        // Looked up by title as for interstitials. The rewarded task stores the result under the
        // same key.
        RewardedAdLoader adRequest = new RewardedAdLoader(context, (QueryInfo) queryGenerator.get(adMetadata.title), adMetadata, handler, loadListener);
        TaskRunner.run(new ScarRewardedLoadTask(this, adRequest, adMetadata));
    }
}
