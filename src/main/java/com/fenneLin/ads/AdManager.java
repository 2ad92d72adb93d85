/*
 * Loads rewarded video ads from five ad SDKs, chosen by the suffix of a config's sdk type. It
 * caches loaded ads per placement id and, for the baidu, gdt and sogou paths, relays playback
 * events to a listener stored with the cached ad. loadAd dispatches to one private loader per SDK,
 * and each loader first fails at once if that SDK's name is not in YmSdk.adSdkNames. Apart from
 * sigmob, a loader answers from a still-usable cached ad; otherwise it queues the request in a
 * pending list for the placement id, and only the request that creates the list starts a load. The
 * SDK's result callback removes the whole list, answers every queued callback and, on success,
 * stores a holder that the public getters hand out in the live map.
 */
package com.fenneLin.ads;

import android.os.SystemClock;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fenneLin.activityComm.ActivityComm;
import com.fenneLin.ads2.YmSdk;
import com.fenneLin.utils.Logger;
import com.fenneLin.views.NativeAdUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.RewardVideoAdViewListener;
import com.sogou.feedads.api.opensdk.SGAdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * Created eagerly when the class is initialised. getInstance returns this same object, so all
     * its callers share one set of pending lists and caches.
     */
    public static AdManager instance = new AdManager();
    // 广告缓存对象, key为广告位id
    public Map<String, List<PendingRequest>> sigmobPending = new HashMap<>();
    /**
     * For gdt, as for baidu, sns and sogou, a pending list holds the requests waiting on the one
     * load already started for a placement id. The list exists only while that load runs: the
     * first result callback removes it and answers every entry, so a later request for the id
     * starts a new load.
     */
    public Map<String, List<PendingRequest>> gdtPending = new HashMap<>();
    /**
     * Loaded gdt ads by placement id. An entry is added when a load succeeds and removed on close,
     * on error, or when loadGdt finds it shown or near expiry. While an entry is present, loadGdt
     * answers success without loading.
     */
    public Map<String, GdtAdHolder> gdtAds = new HashMap<>();
    public Map<String, List<PendingRequest>> baiduPending = new HashMap<>();
    /**
     * Loaded baidu ads by placement id. An entry is added only on a finished video download and
     * removed on close, on either failure event, or when loadBaidu finds the ad not ready.
     */
    public Map<String, BaiduAdHolder> baiduAds = new HashMap<>();
    public Map<String, List<PendingRequest>> snsPending = new HashMap<>();
    /**
     * Loaded sns ads with their load time. In this class only loadSns removes entries, and it does
     * so once an entry is more than 30 minutes old.
     */
    public Map<String, TtAdHolder> snsAds = new HashMap<>();
    public Map<String, List<PendingRequest>> sogouPending = new HashMap<>();
    /**
     * Loaded sogou ads by placement id. An entry is added on onAdLoad and removed on close, on
     * error, or by loadSogou once it is more than 30 minutes old.
     */
    public Map<String, SogouAdHolder> sogouAds = new HashMap<>();
    /**
     * One listener serves every sigmob placement. The SDK passes the placement id to each
     * callback, and that id selects which pending list is answered. The field stays null if
     * building the listener throws.
     */
    public WindRewardedVideoAdListener sigmobListener;
    /**
     * Reports a request's outcome. onSuccess comes when an ad for the placement is cached or has
     * just loaded. onFailure comes when the SDK is not enabled, loading fails, or dispatch throws.
     * The same callback object queued twice is called twice.
     */
    public static interface AdCallback {
        void onSuccess();
        void onFailure();
    }
    /**
     * Declares nothing beyond AdCallback, so subclasses still implement both methods.
     */
    public static abstract class AdCallbackBase implements AdCallback {
    }
    /**
     * One queued request. The config is kept beside the callback so failure handlers can pass its
     * report data to NativeAdUtil.loadReport.
     */
    public static class PendingRequest {
        public AdConfig config;
        public AdCallback callback;
        public PendingRequest(AdConfig config, AdCallback callback) {
            this.config = config;
            this.callback = callback;
        }
        public AdConfig getConfig() { return config; }
        public AdCallback getCallback() { return callback; }
    }
    /**
     * A cached gdt ad plus an optional listener. Event callbacks forward to this listener only
     * when it is non-null.
     */
    public static class GdtAdHolder {
        public RewardVideoAD ad;
        public RewardVideoADListener listener;
        public RewardVideoAD getAd() { return ad; }
        public void setAd(RewardVideoAD ad) { this.ad = ad; }
        public void setListener(RewardVideoADListener listener) { this.listener = listener; }
        public RewardVideoADListener getListener() { return listener; }
    }
    /**
     * A cached baidu ad plus an optional listener, used the same way as GdtAdHolder.
     */
    public static class BaiduAdHolder {
        public RewardVideoAd ad;
        public RewardVideoAd.RewardVideoAdListener listener;
        public RewardVideoAd getAd() { return ad; }
        public void setListener(RewardVideoAd.RewardVideoAdListener listener) { this.listener = listener; }
        public void setAd(RewardVideoAd ad) { this.ad = ad; }
        public RewardVideoAd.RewardVideoAdListener getListener() { return listener; }
    }
    /**
     * A cached sns ad, stamped with its load time in wall-clock milliseconds.
     */
    public static class TtAdHolder {
        public TTRewardVideoAd ad;
        public long timestamp;
        public TtAdHolder(TTRewardVideoAd ad, long timestamp) {
            this.ad = ad;
            this.timestamp = timestamp;
        }
        public TTRewardVideoAd getAd() { return ad; }
        /**
         * A timestamp of zero or less never expires. Otherwise the limit is 30 * 60 * 1000 =
         * 1,800,000 ms: an ad stamped at 1,000,000 is valid up to and including 2,800,000 and
         * invalid from 2,800,001. If the clock is set backwards the age becomes negative, which
         * also counts as valid.
         */
        public boolean isValid() { return timestamp <= 0 || (System.currentTimeMillis() - timestamp <= 30 * 60 * 1000); }
    }
    public static class SogouAdHolder {
        public com.sogou.feedads.api.RewardVideoAd ad;
        public long timestamp;
        public RewardVideoAdViewListener listener;
        /**
         * The setters return this so a holder can be filled in one chained expression, as
         * loadSogou does with setAd(...).setTimestamp(...).
         */
        public SogouAdHolder setTimestamp(long timestamp) { this.timestamp = timestamp; return this; }
        public SogouAdHolder setAd(com.sogou.feedads.api.RewardVideoAd ad) { this.ad = ad; return this;}
        public SogouAdHolder setListener(RewardVideoAdViewListener listener) { this.listener = listener; return this; }
        public com.sogou.feedads.api.RewardVideoAd getAd() { return ad; }
        public RewardVideoAdViewListener getListener() { return listener; }
        /**
         * Uses the same 30-minute rule as TtAdHolder.isValid. A holder whose timestamp was never
         * set keeps the default 0 and so never expires.
         */
        public boolean isValid() { return timestamp <= 0 || System.currentTimeMillis() - timestamp <= 30 * 60 * 1000; }
    }
    /**
     * Builds the shared sigmob listener inside a catch of Throwable. If building it throws, for
     * example because the sigmob classes cannot be loaded, the manager is still created and
     * sigmobListener stays null.
     */
    public AdManager() {
        try {
            sigmobListener = new WindRewardedVideoAdListener() {
                public void onVideoAdLoadSuccess(String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdLoadSuccess="+placementId);
                    // The list is removed before any callback runs, so a callback that requests
                    // the same placement again starts a fresh list instead of joining this one. A
                    // later success event for an id already answered finds no list and does
                    // nothing.
                    List<PendingRequest> pendingList = sigmobPending.remove(placementId);
                    if (pendingList != null && !pendingList.isEmpty()) {
                        for (PendingRequest request : pendingList) {
                            AdCallback callback = request.getCallback();
                            callback.onSuccess();
                }}}
                // A preload success is treated like a completed load: every queued request for the
                // id is told success.
                public void onVideoAdPreLoadSuccess(String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPreLoadSuccess="+placementId);
                    List<PendingRequest> pendingList = sigmobPending.remove(placementId);
                    if (pendingList != null && !pendingList.isEmpty()) {
                        for (PendingRequest request : pendingList) {
                            AdCallback callback = request.getCallback();
                            callback.onSuccess();
                }}}
                public void onVideoAdLoadError(WindAdError error, String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdLoadError="+placementId+"; err="+error.toString());
                    // Each queued request is told failure, and its config's report data is passed
                    // to loadReport with the value 1.
                    List<PendingRequest> pendingList = sigmobPending.remove(placementId);
                    if (pendingList != null && !pendingList.isEmpty()) {
                        for (PendingRequest request : pendingList) {
                            AdCallback callback = request.getCallback();
                            callback.onFailure();
                            NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}}
                public void onVideoAdPreLoadFail(String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPreLoadFail="+placementId);
                    // A preload failure is handled exactly like onVideoAdLoadError.
                    List<PendingRequest> pendingList = sigmobPending.remove(placementId);
                    if (pendingList != null && !pendingList.isEmpty()) {
                        for (PendingRequest request : pendingList) {
                            AdCallback callback = request.getCallback();
                            callback.onFailure();
                            NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}}
                // Playback, close and click events on the sigmob path are only logged. Nothing is
                // forwarded and no map changes.
                public void onVideoAdPlayStart(String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPlayStart="+placementId);
                }
                public void onVideoAdPlayError(WindAdError error, String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPlayError="+placementId+"; err="+error.toString());
                }
                public void onVideoAdPlayEnd(String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdPlayEnd="+placementId);
                }
                public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdClosed="+placementId+"; reward="+info.isComplete());
                }
                public void onVideoAdClicked(String placementId) {
                    System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob onVideoAdClicked="+placementId);
                }
            };
        } catch (Throwable ignored) {
    }}
    /**
     * Returns the eagerly created instance; there is no lazy creation or locking.
     */
    public static AdManager getInstance() { return instance; }
    /**
     * Dispatches on the suffix of the sdk type. An unknown type or any thrown error falls through
     * to a single onFailure. A throw after a loader has already queued the request can also reach
     * this onFailure; the queue it started is dropped first, so later requests load anew.
     */
    public void loadAd(AdConfig config, AdCallback callback) {
        try {
            // Matching by suffix accepts any sdk type ending in one of these names, so both
            // "snssdk" and "xsnssdk" go to loadSns. None of the five names ends with another, so
            // at most one branch matches. A null config or sdk type throws here and lands in the
            // catch.
            if (config.getSdkType().endsWith("snssdk")) {
                loadSns(config, callback);
                return;
            }
            if (config.getSdkType().endsWith("gdtsdk")) {
                loadGdt(config, callback);
                return;
            }
            if (config.getSdkType().endsWith("sigmobsdk")) {
                loadSigmob(config, callback);
                return;
            }
            if (config.getSdkType().endsWith("baidusdk")) {
                loadBaidu(config, callback);
                return;
            }
            if (config.getSdkType().endsWith("sogousdk")) {
                loadSogou(config, callback);
                return;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            // Only lists holding exactly one request with this same callback object are dropped.
            // That is the shape a list has right after the call that created it. Lists with other
            // waiters are kept so their load can still answer them, and sigmobPending is not
            // scanned. Entries are removed through the iterator so the map can change while it is
            // walked.
            for (Map<String, List<PendingRequest>> pending : Arrays.asList(snsPending, gdtPending, baiduPending, sogouPending)) {
                for (Iterator<List<PendingRequest>> it = pending.values().iterator(); it.hasNext(); ) {
                    List<PendingRequest> list = it.next();
                    if (list.size() == 1 && list.get(0).getCallback() == callback) it.remove();
                }
            }
        }
        // Reached after an unmatched sdk type or a caught throw, since every successful dispatch
        // returned above. A throw from the callback itself is swallowed, so it does not escape
        // loadAd.
        if (callback != null) {
            try {
                callback.onFailure();
            } catch (Throwable ignored) { }
        }
    }
    private void loadSogou(AdConfig config, AdCallback callback) {
        // Every loader begins with this gate. If the SDK name is not listed, the request fails at
        // once, with no queueing and no change to the caches.
        if (!YmSdk.adSdkNames.contains("sogousdk")) {
            callback.onFailure();
            return;
        }
        String pid = config.getPlacementId();
        // A cached holder older than 30 minutes is evicted and a new load follows. A valid one
        // answers success immediately without loading.
        SogouAdHolder hold = sogouAds.get(pid);
        if (hold != null) {
            if (!hold.isValid()) {
                sogouAds.remove(pid);
            } else {
                callback.onSuccess();
                return;
            }
        }
        // Only the request that creates the list goes on to start a load; later requests for the
        // same id join the list and wait. For example, three calls for one id before the ad
        // arrives give one load and three callbacks.
        List<PendingRequest> pendingList = sogouPending.get(pid);
        if (pendingList == null) {
            pendingList = new ArrayList<>();
            sogouPending.put(pid, pendingList);
        } else {
            pendingList.add(new PendingRequest(config, callback));
            return;
        }
        pendingList.add(new PendingRequest(config, callback));
        // The client is initialised on first use with the current context.
        if (!AdClient.isInit()) AdClient.init(YmSdk.currentContext());
        SogouAdHolder holder = new SogouAdHolder();
        // The holder exists before the ad so the listener can capture it. The integer list is
        // passed to the SDK unchanged, and the ad is tied to the activity that is current when the
        // load starts.
        com.sogou.feedads.api.RewardVideoAd rewardAd = new com.sogou.feedads.api.RewardVideoAd(config.getAppId(), config.getPlacementId(), new ArrayList<>(Arrays.asList(109, 110, 209, 210)), ActivityComm.getInstance().getCurrentActivity(), new RewardVideoAdViewListener() {
            @Override
            public void onAdError(SGAdError error) {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdError code="+error.getErrorCode()+"; msg="+error.getErrorMessage());
                // Failure answers every waiter. It then drops any holder cached under this id and
                // forwards the error to that holder's listener.
                List<PendingRequest> pendingList = sogouPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onFailure();
                        NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}
                SogouAdHolder holder = sogouAds.remove(pid);
                if (holder != null) {
                    RewardVideoAdViewListener listener = holder.getListener();
                    if (listener != null) {
                        listener.onAdError(error);
            }}}
            @Override
            public void onVideoComplete() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onVideoComplete");
                // Callbacks that look the holder up by id reach the listener of whatever ad is
                // currently cached under that id. If none is cached, nothing is forwarded.
                SogouAdHolder holder = sogouAds.get(pid);
                if (holder != null) {
                    RewardVideoAdViewListener listener = holder.getListener();
                    if (listener != null) listener.onVideoComplete();
            }}
            @Override
            public void onAdClose() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdClose");
                // Closing consumes the ad. Removing it forces the next request to load a fresh
                // one; a newer ad cached under the same id stays, and only this ad's listener hears.
                if (sogouAds.get(pid) == holder) sogouAds.remove(pid);
                RewardVideoAdViewListener listener = holder.getListener();
                if (listener != null) listener.onAdClose();
            }
            public void onAdLoad() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdLoad");
                // Load success answers every waiter, then caches this holder, replacing any
                // earlier holder under the id.
                List<PendingRequest> pendingList = sogouPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onSuccess();
                }}
                sogouAds.put(pid, holder);
            }
            @Override
            public void onAdShow() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdShow");
                SogouAdHolder holder = sogouAds.get(pid);
                if (holder != null) {
                    RewardVideoAdViewListener listener = holder.getListener();
                    if (listener != null) listener.onAdShow();
            }}
            public void onVideoCached() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onVideoCached");
            }
            @Override
            public void onAdClickDownLoad() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdClickDownLoad");
                SogouAdHolder holder = sogouAds.get(pid);
                if (holder != null) {
                    RewardVideoAdViewListener listener = holder.getListener();
                    if (listener != null) listener.onAdClickDownLoad();
            }}
            @Override
            public void onReward() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onReward");
                SogouAdHolder holder = sogouAds.get(pid);
                if (holder != null) {
                    RewardVideoAdViewListener listener = holder.getListener();
                    if (listener != null) listener.onReward();
            }}
            @Override
            public void onAdClick() {
                Logger.log("", "tttttttttttttttttbbbbbbbbbbb, sogou onAdClick");
                SogouAdHolder holder = sogouAds.get(pid);
                if (holder != null) {
                    RewardVideoAdViewListener listener = holder.getListener();
                    if (listener != null) listener.onAdClick();
            }}
        });
        rewardAd.loadAd();
        // The timestamp is set after loadAd returns, and isValid measures its 30-minute window
        // from that moment.
        holder.setAd(rewardAd).setTimestamp(System.currentTimeMillis());
    }
    private void loadSns(AdConfig config, AdCallback callback) {
        if (!YmSdk.adSdkNames.contains("snssdk")) {
            callback.onFailure();
            return;
        }
        String pid = config.getPlacementId();
        TtAdHolder holder = snsAds.get(pid);
        // Unlike loadSogou, the removal below runs whether the holder was missing or expired. An
        // expired ad is therefore dropped as soon as a new request for its id arrives.
        if (holder != null && holder.isValid()) {
            callback.onSuccess();
            return;
        }
        snsAds.remove(pid);
        List<PendingRequest> pendingList = snsPending.get(pid);
        if (pendingList != null) {
            pendingList.add(new PendingRequest(config, callback));
            return;
        } else {
            pendingList = new ArrayList<>();
            snsPending.put(pid, pendingList);
        }
        pendingList.add(new PendingRequest(config, callback));
        // TtSdk is initialised with the config's app id each time a load starts. Only the first
        // request for an id without a pending list reaches this point.
        TtSdk.init(YmSdk.currentContext(), config.getAppId());
        TTAdManager mTTAdManager = TtSdk.getAdManager();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(YmSdk.currentContext());
        // Builds the slot request for this placement: deep links allowed, an accepted image size
        // of 1080 by 1920, and a reward of amount 3 under the name given below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //奖励的名称
                .setRewardName("金币")
                //奖励的数量
                .setRewardAmount(3)
                .setUserID("")
                //设置视频方向
                .setOrientation(1)
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, sns reward load error = "+message);
                // Failure answers and reports every waiter. Nothing is cached, so the next request
                // for the id loads again.
                List<PendingRequest> pendingList = snsPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onFailure();
                        NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, sns reward loaded");
                // Waiters are answered first. The ad is then cached with the current time, which
                // starts its 30-minute lifetime.
                List<PendingRequest> pendingList = snsPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onSuccess();
                }}
                snsAds.put(pid, new TtAdHolder(ttRewardVideoAd, System.currentTimeMillis()));
            }
            @Override
            public void onRewardVideoCached() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, sns reward cached");
            }
        });
    }
    private void loadBaidu(AdConfig config, AdCallback callback) {
        if (!YmSdk.adSdkNames.contains("baidusdk")) {
            callback.onFailure();
            return;
        }
        String pid = config.getPlacementId();
        {
            // An ad the SDK no longer reports as ready is evicted first, so the check below falls
            // through to a new load. A holder whose ad is null is not evicted by this test and
            // still counts as cached.
            BaiduAdHolder holder = baiduAds.get(pid);
            if (holder != null && holder.getAd() != null && !holder.getAd().isReady()) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu clear cached object");
                baiduAds.remove(pid);
            }
        }
        BaiduAdHolder holder = baiduAds.get(pid);
        if (holder != null) {
            callback.onSuccess();
            return;
        }
        // Same queueing as the other loaders: an existing list means a load is already running, so
        // this request only waits on it.
        List<PendingRequest> pendingList = baiduPending.get(pid);
        if (pendingList != null) {
            pendingList.add(new PendingRequest(config, callback));
            return;
        } else {
            pendingList = new ArrayList<>();
            baiduPending.put(pid, pendingList);
        }
        pendingList.add(new PendingRequest(config, callback));
        final BaiduAdHolder adHolder = new BaiduAdHolder();
        // The app id is set through a call on the class, not on the new ad, before each ad is
        // built.
        RewardVideoAd.setAppSid(config.getAppId());
        RewardVideoAd rewardAd = new RewardVideoAd(YmSdk.currentContext(), config.getPlacementId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdShow");
                BaiduAdHolder holder = baiduAds.get(pid);
                if (holder != null) {
                    RewardVideoAd.RewardVideoAdListener listener = holder.getListener();
                    if (listener != null) listener.onAdShow();
            }}
            @Override
            public void onAdClick() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdClick");
                BaiduAdHolder holder = baiduAds.get(pid);
                if (holder != null) {
                    RewardVideoAd.RewardVideoAdListener listener = holder.getListener();
                    if (listener != null) listener.onAdClick();
            }}
            @Override
            public void playCompletion() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu playCompletion");
                BaiduAdHolder holder = baiduAds.get(pid);
                if (holder != null) {
                    RewardVideoAd.RewardVideoAdListener listener = holder.getListener();
                    if (listener != null) listener.playCompletion();
            }}
            @Override
            public void onAdFailed(String reason) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdFailed="+reason);
                // A failed load answers and reports every waiter. It then removes the cached
                // holder for the id and forwards the reason to that holder's listener.
                List<PendingRequest> pendingList = baiduPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onFailure();
                        NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}
                BaiduAdHolder holder = baiduAds.remove(pid);
                if (holder != null) {
                    RewardVideoAd.RewardVideoAdListener listener = holder.getListener();
                    if (listener != null) listener.onAdFailed(reason);
            }}
            public void onVideoDownloadSuccess() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onVideoDownloadSuccess");
                // On the baidu path, success means the video download finished: only here are
                // waiters answered and the holder cached.
                List<PendingRequest> pendingList = baiduPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onSuccess();
                }}
                baiduAds.put(pid, adHolder);
            }
            @Override
            public void onVideoDownloadFailed() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onVideoDownloadFailed");
                List<PendingRequest> pendingList = baiduPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onFailure();
                        NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}
                BaiduAdHolder holder = baiduAds.remove(pid);
                if (holder != null) {
                    RewardVideoAd.RewardVideoAdListener listener = holder.getListener();
                    if (listener != null) listener.onVideoDownloadFailed();
            }}
            // Closing consumes the ad; a newer ad cached under the same id stays, and only this
            // ad's listener hears. The float value is passed through unchanged.
            @Override
            public void onAdClose(float v) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, baidu onAdClose="+v);
                if (baiduAds.get(pid) == adHolder) baiduAds.remove(pid);
                RewardVideoAd.RewardVideoAdListener listener = adHolder.getListener();
                if (listener != null) listener.onAdClose(v);
            }
        });
        // The ad is attached to the holder after load() is called. The holder enters baiduAds only
        // through onVideoDownloadSuccess.
        rewardAd.load();
        adHolder.setAd(rewardAd);
    }
    private void loadGdt(AdConfig config, AdCallback callback) {
        if (!YmSdk.adSdkNames.contains("gdtsdk")) {
            callback.onFailure();
            return;
        }
        final String pid = config.getPlacementId();
        {
            // Evicts a cached ad once it has been shown, or from 1 second before its expire
            // timestamp as compared with SystemClock.elapsedRealtime. For example, an expire
            // timestamp of 50,000 evicts the ad once that clock reaches 49,000.
            GdtAdHolder holder = gdtAds.get(pid);
            if (holder != null && holder.getAd() != null
                    && (holder.getAd().hasShown() || SystemClock.elapsedRealtime() >= (holder.getAd().getExpireTimestamp()-1000))) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt clear cached object");
                gdtAds.remove(pid);
        }}
        {
            // Whatever survived the eviction above is used as is, and success is answered without
            // a load.
            GdtAdHolder holder = gdtAds.get(pid);
            if (holder != null) {
                callback.onSuccess();
                return;
        }}
        List<PendingRequest> pendingList = gdtPending.get(pid);
        if (pendingList != null) {
            pendingList.add(new PendingRequest(config, callback));
            return;
        } else {
            pendingList = new ArrayList<>();
            gdtPending.put(pid, pendingList);
        }
        pendingList.add(new PendingRequest(config, callback));
        // SDK versions from 120 on are initialised with the app id if not already initialised. If
        // initWith returns false, the list created just above is removed and failed at once, and
        // no ad is built. That list holds only this request at that point.
        if (SDKStatus.getSDKVersionCode() >= 120) {
            if (!GDTADManager.getInstance().isInitialized() && !GDTADManager.getInstance().initWith(YmSdk.currentContext(), config.getAppId())) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt init fail");
                gdtPending.remove(pid);
                for (PendingRequest request : pendingList) {
                    AdCallback pendingCallback = request.getCallback();
                    pendingCallback.onFailure();
                    NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }
                return;
        }}
        // The holder is final so onADClose can check whether the ad cached under the id is still
        // this one.
        final GdtAdHolder holder = new GdtAdHolder();
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward loaded");
                // Success answers every waiter, then caches this holder, replacing any earlier
                // holder under the id.
                List<PendingRequest> pendingList = gdtPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onSuccess();
                }}
                gdtAds.put(pid, holder);
            }
            @Override
            public void onVideoCached() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward cached");
            }
            @Override
            public void onADShow() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward show");
                GdtAdHolder holder = gdtAds.get(pid);
                if (holder != null) {
                    RewardVideoADListener listener = holder.getListener();
                    if (listener != null) listener.onADShow();
            }}
            @Override
            public void onADExpose() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward expose");
                GdtAdHolder holder = gdtAds.get(pid);
                if (holder != null) {
                    RewardVideoADListener listener = holder.getListener();
                    if (listener != null) listener.onADExpose();
            }}
            public void onReward() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward reward");
                GdtAdHolder holder = gdtAds.get(pid);
                if (holder != null) {
                    RewardVideoADListener listener = holder.getListener();
                    if (listener != null) listener.onReward();
            }}
            @Override
            public void onADClick() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward click");
                GdtAdHolder holder = gdtAds.get(pid);
                if (holder != null) {
                    RewardVideoADListener listener = holder.getListener();
                    if (listener != null) listener.onADClick();
            }}
            @Override
            public void onVideoComplete() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward complete");
                GdtAdHolder holder = gdtAds.get(pid);
                if (holder != null) {
                    RewardVideoADListener listener = holder.getListener();
                    if (listener != null) listener.onVideoComplete();
            }}
            @Override
            public void onADClose() {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward close");
                // Only this ad's own holder is dropped and told: a newer ad cached under the same
                // id after this one was evicted stays.
                if (gdtAds.get(pid) == holder) gdtAds.remove(pid);
                RewardVideoADListener listener = holder.getListener();
                if (listener != null) listener.onADClose();
            }
            @Override
            public void onError(AdError error) {
                System.out.println("tttttttttttttttttbbbbbbbbbbb, gdt reward err = "+error.getErrorMsg());
                // An error answers and reports every waiter. It then removes the cached holder for
                // the id and forwards the error to that holder's listener.
                List<PendingRequest> pendingList = gdtPending.remove(pid);
                if (pendingList != null && !pendingList.isEmpty()) {
                    for (PendingRequest request : pendingList) {
                        AdCallback callback = request.getCallback();
                        callback.onFailure();
                        NativeAdUtil.getInstance().loadReport(request.getConfig().getReportData(), 1);
                }}
                GdtAdHolder holder = gdtAds.remove(pid);
                if (holder != null) {
                    RewardVideoADListener listener = holder.getListener();
                    if (listener != null) listener.onError(error);
            }}
        };
        RewardVideoAD rewardAd = null;
        // The constructor follows the same version test. From 120 on, the app id was supplied
        // through initialisation, so only the placement id is passed; older versions take the app
        // id here.
        if (SDKStatus.getSDKVersionCode() >= 120) {
            rewardAd = new RewardVideoAD(YmSdk.currentContext(), pid, listener);
        } else {
            rewardAd = new RewardVideoAD(YmSdk.currentContext(), config.getAppId(), pid, listener);
        }
        // The ad is attached before loadAD, so a holder cached by onADLoad already carries its ad
        // for the expiry check at the start of loadGdt.
        holder.setAd(rewardAd);
        rewardAd.loadAD();
    }
    private void loadSigmob(AdConfig config, AdCallback callback) {
        if (!YmSdk.adSdkNames.contains("sigmobsdk")) {
            callback.onFailure();
            return;
        }
        // The SDK is started with the config's app id and key on every call. One shared rewarded
        // video object serves all placements.
        WindAds.sharedAds().startWithOptions(YmSdk.currentContext(), new WindAdOptions(config.getAppId(), config.getAppKey()));
        WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // There is no cache check or queue guard here. Each call joins the placement's list and
        // also sends its own load request, and the first result event for the id answers and
        // removes the whole list.
        List<PendingRequest> pendingList = sigmobPending.get(config.getPlacementId());
        if (pendingList == null) {
            pendingList = new ArrayList<>();
            sigmobPending.put(config.getPlacementId(), pendingList);
        }
        pendingList.add(new PendingRequest(config, callback));
        WindRewardAdRequest request = new WindRewardAdRequest(config.getPlacementId(), null, null);
        // The shared listener is set again before each load and routes results by the placement id
        // the SDK passes back.
        rewardedVideoAd.setWindRewardedVideoAdListener(sigmobListener);
        rewardedVideoAd.loadAd(request);
        System.out.println("tttttttttttttttttbbbbbbbbbbb, sigmob loadAd");
    }

    /**
     * Each getter returns the map itself, not a copy. Changes made through it, such as setting a
     * holder's listener, are seen by the forwarding callbacks and by the loaders' cache checks.
     */
    public Map<String, BaiduAdHolder> getBaiduAds() { return baiduAds;}
    public Map<String, GdtAdHolder> getGdtAds() {
        return gdtAds;
    }

    public Map<String, TtAdHolder> getSnsAds() {
        return snsAds;
    }

    /**
     * Removing an entry through this map makes the next loadSogou for that id start a fresh load.
     */
    public Map<String, SogouAdHolder> getSogouAds() {
        return sogouAds;
    }
}
