/*
 * Translates ad-lifecycle events into numeric event codes for one ad unit and logs them through a
 * shared sender. The constructor fixes the unit, the origin and an optional parameter provider,
 * then picks a sender singleton by unit. It then fills four lookup tables that map each
 * AdUnitEvent to a pair of codes, and finally builds the trackers, handing each one this manager.
 * reportEvent selects the table for the unit and takes the mediation or provider code from the
 * nested EventCode according to origin. It skips the event when that code is -1; otherwise it
 * merges provider parameters with caller parameters into a JSON payload. The tables are filled
 * once and then only read on each report.
 */
package com.ironsource.mediationsdk.adunit.reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.environment.events.IronSourceEvent;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.DefaultEventSender;
import com.ironsource.mediationsdk.events.IronSourceReportEventInterface;
import com.ironsource.mediationsdk.events.RewardedEventSender;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds one unit and one origin for its whole life; all four tables are built for every instance
 * even though reportEvent reads only the one matching adUnit.
 */
public final class AdUnitEventManager {
    /**
     * Created last in the constructor, like the other trackers, with this manager passed in;
     * public and non-final, so it can be replaced after construction.
     */
    public CollectTokenTracker collectTokenTracker;
    /**
     * Final and compared with equals in the constructor, so a null unit throws there before any
     * table is built; it decides both the sender and the table that reportEvent reads.
     */
    public final IronSource.AD_UNIT adUnit;

    /**
     * Keyed by event, each value holds the mediation and provider codes for that event in one
     * unit; an event absent from its table, or whose chosen code is -1, is never logged for that
     * unit.
     */
    public HashMap<AdUnitEvent, EventCode> interstitialEvents;
    public HashMap<AdUnitEvent, EventCode> rewardedEvents;
    public HashMap<AdUnitEvent, EventCode> bannerEvents;
    public HashMap<AdUnitEvent, EventCode> nativeEvents;

    /**
     * Set once in the constructor to one of two singletons: the rewarded sender for REWARDED_VIDEO
     * and OFFERWALL, and the default sender for every other unit. Every logged event goes through
     * it.
     */
    public IronSourceReportEventInterface eventSender;

    public ShowEventTracker showTracker;

    public LoadEventTracker loadTracker;

    public ReloadEventTracker reloadTracker;

    public CappingEventTracker cappingTracker;

    public AuctionEventTracker auctionTracker;

    /**
     * Nullable; when null, only the caller's params form the payload. When set, its params for the
     * event are merged first, so caller params win on shared keys.
     */
    public EventParamsProvider eventParams;
    /**
     * Chooses which half of each EventCode is used; a MEDIATION manager and a PROVIDER manager for
     * the same unit log different codes for the same event.
     */
    public final Origin origin;

    public AdUnitEventManager(@NonNull final IronSource.AD_UNIT adUnit, @NonNull final Origin origin,
                              @Nullable final EventParamsProvider eventParams) {
        this.adUnit = adUnit;
        this.origin = origin;
        this.eventParams = eventParams;

        // OFFERWALL shares the rewarded sender, but reportEvent has no table branch for OFFERWALL,
        // so such a manager resolves every event to -1 and logs nothing.
        if (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO)
                || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            this.eventSender = RewardedEventSender.getInstance();
        } else {
            this.eventSender = DefaultEventSender.getInstance();
        }

        // Unlike the other three tables, this one is allocated here rather than inside its filler,
        // so INTER() must stay after this line or its first put throws a NullPointerException.
        interstitialEvents = new HashMap<>();

        // Each filler writes only its own table; a later put for the same event in a filler
        // replaces the earlier entry.
        INTER();
        REWARDED();
        BANNER();
        NATIVE();

        // Trackers come last, so each receives a manager whose sender, params provider and four
        // tables are already set.
        this.loadTracker = new LoadEventTracker(this);
        this.showTracker = new ShowEventTracker(this);
        this.reloadTracker = new ReloadEventTracker(this);
        this.cappingTracker = new CappingEventTracker(this);
        this.auctionTracker = new AuctionEventTracker(this);
        this.collectTokenTracker = new CollectTokenTracker(this);
    }

    /**
     * Returns without effect when no code applies. Example: an INTERSTITIAL manager with origin
     * PROVIDER reporting LOAD_AD finds EventCode(2001, 2002), takes 2002 and logs it with the
     * given timestamp; the same unit with origin MEDIATION logs 2001. SESSION_CAPPED from
     * MEDIATION yields -1, and AD_REWARDED, absent from the interstitial table, also leaves -1, so
     * both are dropped.
     */
    public final void reportEvent(@NonNull final AdUnitEvent event, @Nullable Map<String, Object> params, long timestamp) {
        // -1 means the event is not reported for this ad unit and origin
        int eventCode = -1;
        try {
            // Each branch needs both the unit match and containsKey; a null event is just an
            // absent key in a HashMap, so it falls through every branch and leaves eventCode at
            // -1.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialEvents.containsKey(event)) {
                eventCode = interstitialEvents.get(event).getCode(origin);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedEvents.containsKey(event)) {
                eventCode = rewardedEvents.get(event).getCode(origin);
            } else if (IronSource.AD_UNIT.BANNER.equals(adUnit) && bannerEvents.containsKey(event)) {
                eventCode = bannerEvents.get(event).getCode(origin);
            } else if (IronSource.AD_UNIT.NATIVE_AD.equals(adUnit) && nativeEvents.containsKey(event)) {
                eventCode = nativeEvents.get(event).getCode(origin);
            }
        } catch (Exception e) {
            // Any exception during lookup is printed and swallowed; because eventCode is assigned
            // only after getCode returns, it stays -1 and the event is skipped.
            e.printStackTrace();
        }

        // Entries stored as (-1, -1), such as INIT_SUCCESS and INIT_FAILED in every table, always
        // end here whatever the origin.
        if (-1 == eventCode) {
            return;
        }

        // A fresh map per call, so the provider's and the caller's maps are only read from, never
        // written.
        HashMap<String, Object> finalParams = new HashMap<>();
        if (this.eventParams != null) {
            finalParams.putAll(this.eventParams.getParams(event));
        }
        // Caller params are applied after the provider's, so on a key both supply, the caller's
        // value is kept; null or empty params leave the provider's set as is.
        if (params != null && !params.isEmpty()) {
            finalParams.putAll(params);
        }

        // The payload is built from the merged map; with no provider and no params it is an empty
        // JSON object.
        IronSourceEvent ironSourceEvent = new IronSourceEvent(eventCode, timestamp, new JSONObject(finalParams));
        eventSender.log(ironSourceEvent);
    }

    /**
     * Fills the table allocated by the constructor; a -1 on one side makes that event reportable
     * only from the other origin, e.g. AD_OPENED logs 2005 from PROVIDER and nothing from
     * MEDIATION.
     */
    private void INTER() {
        interstitialEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(82312, -1));
        interstitialEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(82313, -1));
        interstitialEvents.put(AdUnitEvent.SESSION_CAPPED, new EventCode(-1, 2401));
        interstitialEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(2400, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(2000, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(2301, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(2300, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(2310, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(2311, -1));
        // Present as entries, yet both halves are -1, so these events are looked up and then
        // dropped for either origin.
        interstitialEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        interstitialEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        interstitialEvents.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventCode(-1, 2202));
        interstitialEvents.put(AdUnitEvent.AD_OPENED, new EventCode(-1, 2005));
        interstitialEvents.put(AdUnitEvent.AD_CLOSED, new EventCode(-1, 2204));
        interstitialEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(-1, 2006));
        interstitialEvents.put(AdUnitEvent.LOAD_AD, new EventCode(2001, 2002));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(2004, 2003));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(2110, 2200));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 2213));
        interstitialEvents.put(AdUnitEvent.SHOW_AD, new EventCode(2100, 2201));
        interstitialEvents.put(AdUnitEvent.SHOW_AD_FAILED, new EventCode(2111, 2203));
        interstitialEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(2303, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(2320, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(2321, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(2322, -1));

        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(2020, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(2021, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(2022, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(2023, -1));

        // Troubleshooting entries use the same code for both origins, so the origin does not
        // change what is logged for them.
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(82040, 82040));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(82041, 82041));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS,new EventCode(82050, 82050));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(82051, 82051));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(82060, 82060));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(82061, 82061));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(82070, 82070));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(82071, 82071));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCode(82074, 82074));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCode(82075, 82075));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(82073, 82073));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(82072, 82072));
        // 88001 is also used in every other table, and 88002 in the banner and native tables, so
        // the code alone does not identify the unit.
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCode(88002, 88002));

        // Mediation-only: a PROVIDER manager drops this event.
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(82317, -1));
    }

    /**
     * Allocates and fills the rewarded table, the only one holding AD_VISIBLE, AD_STARTED,
     * AD_ENDED, AD_REWARDED, the two availability events, SHOW_AD_CHANCE, LOAD_AD_FAILED and a few
     * troubleshooting events, so reporting those from another unit logs nothing.
     */
    private void REWARDED() {
        rewardedEvents = new HashMap<>();

        rewardedEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(81312, -1));
        rewardedEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(81313, -1));
        rewardedEvents.put(AdUnitEvent.SESSION_CAPPED, new EventCode(-1, 1401));
        rewardedEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(1400, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(1300, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(1302, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(1301, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(1310, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(1311, -1));
        rewardedEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        rewardedEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        rewardedEvents.put(AdUnitEvent.AD_VISIBLE, new EventCode(-1, 1206));
        rewardedEvents.put(AdUnitEvent.AD_OPENED, new EventCode(-1, 1005));
        rewardedEvents.put(AdUnitEvent.AD_CLOSED, new EventCode(-1, 1203));
        rewardedEvents.put(AdUnitEvent.AD_STARTED, new EventCode(-1, 1204));
        rewardedEvents.put(AdUnitEvent.AD_ENDED, new EventCode(-1, 1205));
        rewardedEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(-1, 1006));
        rewardedEvents.put(AdUnitEvent.AD_REWARDED, new EventCode(-1, 1010));
        // Both origins have a code here, e.g. a PROVIDER manager logs 1207 when availability turns
        // true and 1208 when it turns false.
        rewardedEvents.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, new EventCode(1111, 1207));
        rewardedEvents.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventCode(1112, 1208));
        rewardedEvents.put(AdUnitEvent.LOAD_AD, new EventCode(1000, 1001));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(1003, 1002));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_FAILED, new EventCode(-1, 1200));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(1220, 1212));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 1213));
        rewardedEvents.put(AdUnitEvent.SHOW_AD, new EventCode(1100, 1201));
        rewardedEvents.put(AdUnitEvent.SHOW_AD_CHANCE, new EventCode(-1, 1209));
        rewardedEvents.put(AdUnitEvent.SHOW_AD_FAILED, new EventCode(1113, 1202));
        rewardedEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(1303, -1));
        rewardedEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(1320, -1));
        rewardedEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(1321, -1));
        rewardedEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(1322, -1));

        // Unlike the interstitial table, the per-instance token results here carry a provider code
        // equal to the mediation code; only the start event stays mediation-only.
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(1020, -1));
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(1021, 1021));
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(1022, 1022));
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(1023, 1023));

        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(81040, 81040));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(81041, 81041));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(81050, 81050));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(81051, 81051));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(81060, 81060));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(81061, 81061));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(81070, 81070));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(81071, 81071));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCode(81074, 81074));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(81073, 81073));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCode(81075, 81075));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventCode(81001, 81001));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(81072, 81072));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCode(81318, 81318));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(81317, -1));

        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_AD_EXPIRED, new EventCode(81323, 81323));
    }

    /**
     * Allocates and fills the banner table, the only one with reload events and the
     * left-application, present-screen and dismiss-screen events; it has no SESSION_CAPPED or
     * SHOW_AD entry, so those are never logged for banners.
     */
    private void BANNER() {
        bannerEvents = new HashMap<>();

        bannerEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(83312, -1));
        bannerEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(83313, -1));
        bannerEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(3400, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(3500, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(3502, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(3501, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(3510, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(3511, -1));
        bannerEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        bannerEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        bannerEvents.put(AdUnitEvent.AD_OPENED, new EventCode(3119, 3009));
        bannerEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(3112, 3008));
        bannerEvents.put(AdUnitEvent.LOAD_AD, new EventCode(3001, 3002));
        bannerEvents.put(AdUnitEvent.RELOAD_AD, new EventCode(3011, 3012));
        bannerEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(3110, 3005));
        bannerEvents.put(AdUnitEvent.RELOAD_AD_SUCCESS, new EventCode(3116, 3015));
        bannerEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(3111, 3300));
        bannerEvents.put(AdUnitEvent.RELOAD_AD_FAILED_WITH_REASON, new EventCode(3201, 3301));
        bannerEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 3306));
        bannerEvents.put(AdUnitEvent.RELOAD_AD_NO_FILL, new EventCode(-1, 3307));
        bannerEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(3506, -1));
        bannerEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(3520, -1));
        bannerEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(3521, -1));
        bannerEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(3522, -1));

        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(3020, -1));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(3021, 3021));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(3022, 3022));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(3023, 3023));

        bannerEvents.put(AdUnitEvent.DESTROY_AD, new EventCode(3100, 3305));
        // Mediation-only: a skipped reload is logged as 3200 from MEDIATION and dropped from
        // PROVIDER.
        bannerEvents.put(AdUnitEvent.SKIP_RELOAD_AD, new EventCode(3200, -1));
        bannerEvents.put(AdUnitEvent.AD_LEFT_APPLICATION, new EventCode(3115, 3304));
        bannerEvents.put(AdUnitEvent.AD_PRESENT_SCREEN, new EventCode(3113, 3302));
        bannerEvents.put(AdUnitEvent.AD_DISMISS_SCREEN, new EventCode(3114, 3303));

        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(83040, 83040));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(83041, 83041));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(83050, 83050));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(83051, 83051));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(83060, 83060));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(83061, 83061));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(83070, 83070));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(83071, 83071));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new EventCode(83074, 83074));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventCode(83075, 83075));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(83073, 83073));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCode(83076, 83076));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(83072, 83072));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCode(88002, 88002));

        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(83317, -1));
    }

    /**
     * Allocates and fills the native table; it mirrors the banner load, open, click and destroy
     * entries without any reload or screen events, and likewise has no SESSION_CAPPED or SHOW_AD
     * entry.
     */
    private void NATIVE() {
        nativeEvents = new HashMap<>();

        nativeEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(84312, -1));
        nativeEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(84313, -1));
        nativeEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(4400, -1));
        nativeEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(4500, -1));
        nativeEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(4502, -1));
        nativeEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(4501, -1));
        nativeEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(4510, -1));
        nativeEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(4511, -1));
        nativeEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        nativeEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        nativeEvents.put(AdUnitEvent.AD_OPENED, new EventCode(4119, 4009));
        nativeEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(4112, 4008));
        nativeEvents.put(AdUnitEvent.LOAD_AD, new EventCode(4001, 4002));
        nativeEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(4110, 4005));
        nativeEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(4111, 4300));
        nativeEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 4306));
        nativeEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(4506, -1));
        nativeEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(4520, -1));
        nativeEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(4521, -1));
        nativeEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(4522, -1));

        nativeEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(4020, -1));
        nativeEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(4021, 4021));
        nativeEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(4022, 4022));
        nativeEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(4023, 4023));

        // Both origins log destroy: 4100 from MEDIATION and 4305 from PROVIDER.
        nativeEvents.put(AdUnitEvent.DESTROY_AD, new EventCode(4100, 4305));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(84040, 84040));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(84041, 84041));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(84050, 84050));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(84051, 84051));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(84060, 84060));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(84061, 84061));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(84070, 84070));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(84071, 84071));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(84073, 84073));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCode(84076, 84076));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(84072, 84072));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCode(88002, 88002));
        nativeEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(84317, -1));
    }

    /**
     * Immutable pair of codes for one event; -1 in either field marks the event as not logged from
     * that origin.
     */
    public static final class EventCode {

        public final int mediationCode;
        public final int providerCode;

        public EventCode(int mediationCode, int providerCode) {
            this.mediationCode = mediationCode;
            this.providerCode = providerCode;
        }

        // Picks the code reported for the given event origin
        public final int getCode(Origin origin) {
            // Only MEDIATION selects mediationCode; PROVIDER and also a null origin fall to
            // providerCode, so EventCode(3001, 3002).getCode(null) returns 3002.
            if (Origin.MEDIATION.equals(origin)) {
                return mediationCode;
            } else {
                return providerCode;
            }
        }
    }

    /**
     * Fixed per manager; in reportEvent it has no effect beyond picking the EventCode half.
     */
    public enum Origin {
        MEDIATION,
        PROVIDER
    }
}
