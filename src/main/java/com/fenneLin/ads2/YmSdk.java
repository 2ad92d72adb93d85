/*
 * Starts the SDK once per process. It fixes the app context, checks the caller and probes optional
 * web and ad libraries. It then resolves the reward and app ids against values persisted in
 * ConfigStore, reads package version data, and hands slower work to three background threads and a
 * delayed main-thread task. Results are kept in public static fields that other code reads after
 * init. Settings migration must run before any ConfigStore read, and the threads run in no fixed
 * order relative to each other or to the rest of init.
 */
package com.fenneLin.ads2;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.fenneLin.R;
import com.fenneLin.codec.HashUtil;
import com.fenneLin.db.ConfigStore;
import com.fenneLin.utils.AdResourceWarmer;
import com.fenneLin.utils.CacheManager;
import com.fenneLin.utils.DebugUtil;
import com.fenneLin.utils.Logger;
import com.fenneLin.utils.StringUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class YmSdk {
    /**
     * Set once in init from the application context, so it does not hold on to an Activity.
     */
    public static Context appContext;
    public static String releaseTime = "2020-11-18 19:30:00";
    public static int versionCode;
    public static String versionName;
    public static int loadState;
    public static String defaultSdkName = "sdk_default";
    /**
     * Stays "" unless init takes the version lookup branch.
     */
    public static String packageName = "";
    public static String userAgent;
    public static String appId;
    public static String rewardAppId;
    public static boolean initialized;
    public static boolean isAppValid;
    public static String localCity;
    /**
     * Comma-separated names of the detected ad libraries, or "" when none are found.
     */
    public static String adSdkNames = "";
    public static String appLabel = "";
    public static boolean debugFlag;
    /**
     * Cleared by verifyWebViewResources when the WebView layout resource cannot be loaded.
     */
    public static boolean webViewAvailable = true;
    public static boolean x5Available;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Hashes the key into a file name, so the same key always yields the same path under the cache
     * dir. The file itself need not exist.
     */
    public static String getCachePath(String key) {
        String fileName = HashUtil.hash(key);
        return ConfigStore.getCacheDirPath() + File.separator + fileName;
    }

    /**
     * Does nothing after the first complete call, because initialized is set only at the end.
     * Passing isAppValid true requests the call-stack check; passing false marks the app valid
     * without checking.
     */
    public static void init(Context context, String appId, String rewardAppId, boolean isAppValid) {
        if (!initialized) {
            appContext = context.getApplicationContext();
            YmSdk.isAppValid = isAppValid ? isCalledFromApplication() : true;
            verifyWebViewResources();
            initX5IfPresent();
            // Old settings are copied in before any is read or written here, so that the copy
            // neither reads as empty nor overwrites newer keys later; the background copy then
            // finds it done.
            migratePreferences();
            String storedRewardAppId = ConfigStore.getString("last_reward_appid", null);
            String rewardAppIdResult = rewardAppId;
            // Trace: rewardAppId "" with stored "abc" gives "abc", which matches the stored id, so
            // nothing is cleared. "def" with stored "abc" clears the store and records "def". If
            // both are empty, the fixed default is used.
            if (StringUtil.isEmpty(rewardAppId)) {
                rewardAppIdResult = storedRewardAppId;
            }
            rewardAppId = rewardAppIdResult;
            if (StringUtil.isEmpty(rewardAppIdResult)) {
                rewardAppId = "YOUR_REWARD_APP_ID";
            }
            // A different reward app id invalidates the stored configuration
            if (!rewardAppId.equalsIgnoreCase(storedRewardAppId)) {
                ConfigStore.clear(new String[0]);
                // Written after the clear so the new id is kept.
                ConfigStore.putString("last_reward_appid", rewardAppId);
            }
            YmSdk.rewardAppId = rewardAppId;
            // Read only after the possible clear above, so these reflect the store as it stands
            // after it.
            userAgent = ConfigStore.getString("user_agent", "");
            localCity = ConfigStore.getString("local_city", "");
            String appIdResult = appId;
            // An empty app id falls back to the last stored one, which may be null; a non-empty
            // one is remembered for later calls.
            if (StringUtil.isEmpty(appId)) {
                appIdResult = ConfigStore.getString("last_appid", null);
            } else {
                ConfigStore.putString("last_appid", appId);
            }
            YmSdk.appId = appIdResult;
            int version = YmSdk.versionCode;
            // Package data is read only while versionCode is still 0, so a preset version skips
            // the lookup and also leaves packageName, versionName and appLabel unset. On P and
            // later the long version code is narrowed to int, keeping its low 32 bits. Any failure
            // is swallowed and the fields keep their defaults.
            if (version == 0) {
                try {
                    packageName = appContext.getPackageName();
                    PackageInfo packagesInfo = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        version = (int) packagesInfo.getLongVersionCode();
                    } else {
                        version = packagesInfo.versionCode;
                    }
                    YmSdk.versionCode = version;
                    versionName = packagesInfo.versionName;
                    // labelRes is 0 when the label is not a resource, in which case appLabel stays
                    // "".
                    if (packagesInfo.applicationInfo.labelRes > 0) {
                        appLabel = appContext.getResources().getString(packagesInfo.applicationInfo.labelRes);
                    }
                } catch (Exception e) {

                }
            }
            // These four start asynchronous work and return at once, so initialized becomes true
            // before any of that work has to finish.
            captureUserAgent();
            warmUpAdResources();
            createCacheDirAsync();
            runBackgroundTasks();
            // The install time is recorded only while the stored value is absent (0), so later
            // launches keep the first one.
            if (ConfigStore.getLong("app_install_time", 0L) == 0L) {
                ConfigStore.putLong("app_install_time", System.currentTimeMillis());
            }
            ConfigStore.commit();
            initialized = true;
            Log.i("xxxxxxxxxxxxxxx", "Ym sdk current version is " + String.valueOf(4.1) + "-" + String.valueOf(2.0) + "; release time = " + releaseTime + "; debug = " + DebugUtil.isDebug());
        }
    }

    /**
     * Walks the tree depth-first, deleting regular files past the age limit; directories
     * themselves are kept even when emptied. An exception ends the loop of the level where it is
     * thrown, so the remaining siblings at that level are skipped, while a parent level continues.
     */
    public static void deleteExpiredFiles(File file) {
        try {
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        if (child.isDirectory()) {
                            deleteExpiredFiles(child);
                        } else if (System.currentTimeMillis() - child.lastModified() > 2592000000L) {
                            // older than 30 days
                            child.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void detectAdSdks() {
        collectAdSdkNames();
    }

    public static void cleanDirectory(File file) {
        deleteExpiredFiles(file);
    }

    public static void notifySdkReady() {
        onSdkReadyHook();
    }

    /**
     * Called both from init and from the background thread; the stored flag makes the later call
     * return early.
     */
    public static void migratePreferences() {
        migratePrefsToDb();
    }

    /**
     * Runs detection, the ready hook and the settings migration in that order on a new thread.
     * Detection and migration each catch their own exceptions.
     */
    public static void runBackgroundTasks() {
        new Thread(new Runnable() {

            public void run() {

                YmSdk.detectAdSdks();
                YmSdk.notifySdkReady();
                YmSdk.migratePreferences();
            }
        }).start();
    }

    /**
     * Empty; it is called on the background thread after ad library detection, so anything added
     * here runs off the main thread.
     */
    public static void onSdkReadyHook() {

    }

    /**
     * Loads the layout resource as a probe. If the SDK's resources are not packaged, the lookup
     * throws and webViewAvailable is cleared; catching Throwable covers errors of any kind.
     */
    public static void verifyWebViewResources() {
        try {
            currentContext().getResources().getLayout(R.layout.ym_webview_layout);
        } catch (Throwable th) {
            webViewAvailable = false;
            th.printStackTrace();
        }
    }

    /**
     * Class.forName throws rather than returning null, so each probe appends only when its class
     * loads. A missing class is caught per probe and does not stop the others. Example: two
     * libraries present give "a,b" once the trailing comma is dropped; with none found, adSdkNames
     * keeps its previous value.
     */
    public static void collectAdSdkNames() {
        StringBuilder sb = new StringBuilder();
        try {
            if (Class.forName("com.sigmob.windad.WindAds") != null) {
                sb.append("sigmobsdk,");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD") != null) {
                sb.append("gdtsdk,");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk") != null) {
                sb.append("snssdk,");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (Class.forName("com.baidu.mobads.AppActivity") != null) {
                sb.append("baidusdk,");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (Class.forName("com.sogou.feedads.api.AdClient") != null) {
                sb.append("sogousdk,");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            adSdkNames = sb.toString();
        }
    }

    /**
     * x5Available is set only when the X5 WebView class loads; if the library is absent, the throw
     * is caught and the flag stays false.
     */
    public static void initX5IfPresent() {
        try {
            if (Class.forName("com.tencent.smtt.sdk.WebView") != null) {
                x5Available = true;
                initX5Sdk();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Creates the cache dir if it is absent, then prunes expired files in it, on its own thread so
     * the disk work stays off the caller's thread.
     */
    public static void createCacheDirAsync() {
        new Thread(new Runnable() {

            public void run() {
                try {
                    File file = new File(ConfigStore.getCacheDirPath());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    YmSdk.cleanDirectory(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static Context currentContext() {
        return appContext;
    }

    public static void captureUserAgent() {
        if (StringUtil.isEmpty(userAgent) && currentContext() != null) {
            // Posted to the main looper because a WebView must be created on the UI thread. A user
            // agent already cached in ConfigStore skips this entirely.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                public void run() {
                    try {
                        // Checked again because another path may fill the user agent during the
                        // 2000 ms delay.
                        if (StringUtil.isEmpty(YmSdk.userAgent) && YmSdk.currentContext() != null) {
                            String userAgent = new WebView(YmSdk.currentContext()).getSettings().getUserAgentString();
                            if (StringUtil.isNotEmpty(userAgent)) {
                                ConfigStore.putString("user_agent", userAgent);
                                YmSdk.userAgent = userAgent;
                            }
                        }
                    } catch (Throwable th) {

                    }
                }
            }, 2000);
        }
    }

    public static void initX5Sdk() {
        try {
            // The settings are applied before initX5Environment is called. setDownloadWithoutWifi
            // allows the core to download over mobile data, and the listener and callbacks only
            // log download, install and init progress.
            HashMap hashMap = new HashMap();
            hashMap.put("use_speedy_classloader", true);
            hashMap.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(hashMap);
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.setTbsListener(new TbsListener() {

                public void onDownloadFinish(int code) {
                    Logger.log("MyApplication-1", "initX5Environment onDownloadFinish=" + code);
                }

                public void onDownloadProgress(int progress) {
                    Logger.log("MyApplication-1", "initX5Environment onDownloadProgress=" + progress);
                }

                public void onInstallFinish(int code) {
                    Logger.log("MyApplication-1", "initX5Environment onInstallFinish=" + code);
                }
            });
            QbSdk.initX5Environment(appContext, new QbSdk.PreInitCallback() {

                public void onCoreInitFinished() {
                    Logger.log("MyApplication-1", "initX5Environment onCoreInitFinished");
                }

                public void onViewInitFinished(boolean x5Core) {
                    Logger.log("MyApplication-1", "initX5Environment onViewInitFinished=" + x5Core);
                }
            });
        } catch (Throwable th) {
            Logger.log("MyApplication-1", "initX5Environment exce");
            th.printStackTrace();
        }
    }

    /**
     * Returns true as soon as a frame after the start point belongs to an Application or Thread
     * subclass, or has "application" in its class name. An exception during the scan also returns
     * true.
     */
    public static boolean isCalledFromApplication() {
        boolean calledFromApplication = false;
        try {
            // The scan starts just after a YmConfig init, initNovel or initAds frame. If none is
            // found, it starts after the first com.fenneLin.utils frame. If that is also absent,
            // i stays at the array length and the method returns false.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int i = 0;
            while (true) {
                if (i >= stackTrace.length) {
                    break;
                }
                String className = stackTrace[i].getClassName();
                String methodName = stackTrace[i].getMethodName();
                i++;
                if (className.equalsIgnoreCase("com.fenneLin.views.YmConfig") && (methodName.equalsIgnoreCase("init") || methodName.equalsIgnoreCase("initNovel") || methodName.equalsIgnoreCase("initAds"))) {
                    break;
                }
            }
            // Without a YmConfig entry point, start after the first SDK utility frame
            if (i == stackTrace.length) {
                int index = 0;
                while (true) {
                    if (index >= stackTrace.length) {
                        break;
                    }
                    int next = index + 1;
                    if (stackTrace[index].getClassName().contains("com.fenneLin.utils")) {
                        i = next;
                        break;
                    }
                    index = next;
                }
            }
            // The call is accepted once a loadable caller is an Application or a Thread;
            // frames whose class cannot be loaded are skipped
            for (int index = i; index < stackTrace.length; index++) {
                String callerClassName = stackTrace[index].getClassName();
                // 36 is '$', so nested and anonymous class names are cut back to their outer class
                // before loading.
                int indexOf = callerClassName.indexOf(36);
                if (indexOf != -1) {
                    callerClassName = callerClassName.substring(0, indexOf);
                }
                try {
                    Class<?> cls = Class.forName(callerClassName);
                    if (Application.class.isAssignableFrom(cls) || Thread.class.isAssignableFrom(cls) || callerClassName.contains("application") || callerClassName.contains("Application")) {
                        return true;
                    }
                } catch (Throwable th) {

                }
            }
            return calledFromApplication;
        } catch (Exception e) {
            Log.i("xxxxxxxxxxxxxxx", "app check fail", e);
            return true;
        }
    }

    /**
     * The flag is set only after the copy succeeds, so a failed copy is retried on the next call.
     * Once the flag is set, the shared preferences are not read again.
     */
    public static void migratePrefsToDb() {
        try {
            if (ConfigStore.getBoolean("pref_migrate_to_db", false)) {
                return;
            }
            Map<String, ?> all = appContext.getSharedPreferences("ibkad_config", Context.MODE_PRIVATE).getAll();
            if (all != null) {
                ConfigStore.putAll(all);
            }
            ConfigStore.putBoolean("pref_migrate_to_db", true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Initialises the cache manager and then warms resources, in that order, on a separate thread.
     */
    public static void warmUpAdResources() {
        new Thread(new Runnable() {

            public void run() {

                CacheManager.init();
                AdResourceWarmer.warmUp(YmSdk.getAppContext());
            }
        }).start();
    }
}
