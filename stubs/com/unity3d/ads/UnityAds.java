// Stand-in for the Unity Ads SDK: an offline ad service whose ads play until the main looper runs.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.misc.Utilities;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean debugMode;

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        setListener(unityAdsListener);
        ready.clear();
        Log.i("UnityAds", "initialize: game id " + gameId + ", test mode " + testMode);
        if (gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
            return;
        }
        // In this stub, ready placements come from the unityads.placements system property, which
        // defaults to video and rewardedVideo; the SDK gets them from its server configuration.
        for (final String placement : System.getProperty("unityads.placements", "video,rewardedVideo").split(",")) {
            ready.add(placement);
            Utilities.runOnUiThread(() -> listener.onUnityAdsReady(placement));
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        listener.onUnityAdsStart(placementId);
        Utilities.runOnUiThread(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }
}
