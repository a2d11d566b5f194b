/*
 * Connects the game runner to the Unity Ads SDK. unityAdsInit takes the runner's current activity,
 * registers one listener and starts the SDK, so it must run before the other methods; they use
 * that activity and the placement IDs the listener fills in. The game polls unityAdsAvailable and
 * adIsPlaying and calls showAdOfType. The static disabled flag is set when an ad is shown and
 * cleared in onUnityAdsFinish, so only one ad runs at a time, and each finished ad is passed back
 * to the runner as an asynchronous event.
 */
package com.torberel.donut;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.ads.misc.Utilities;
import com.yoyogames.runner.RunnerJNILib;

import java.util.Locale;

public class UnityAdsExt extends Activity{
    final UnityAdsExt self = this;
    private Activity activity;

    /**
     * Static and only ever set to true, so once any init call turns test mode on, a later "false"
     * does not turn it off.
     */
    private static boolean testing = false;
    private String interstitialPlacementId;
    private String incentivizedPlacementId;

    /**
     * Goes up by one on every showAdOfType call, even when no ad is shown, and is shared by all
     * instances.
     */
    private static int ordinal = 1;

    public void unityAdsInit(String game_id, String isTest){
        Log.i("yoyo", "38: got game ID for ads: " + game_id);
        activity = RunnerActivity.CurrentActivity;

        // The match ignores case, so "TRUE" or "True" also turns on test mode.
        if (isTest.equalsIgnoreCase("true")) {
            testing = true;
        }

        Log.i("yoyo", "41: setting test mode to " + isTest);
        UnityAdsListener unityListener = new UnityAdsListener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
        
        UnityAds.setListener(unityListener);
        UnityAds.setDebugMode(testing);

        MediationMetaData mediationMetaData = new MediationMetaData(activity);
        mediationMetaData.setName("mediationPartner");
        mediationMetaData.setVersion("v12345");
        mediationMetaData.commit();

        MetaData debugMetaData = new MetaData(activity);
        debugMetaData.set("test.debugOverlayEnabled", testing);
        debugMetaData.commit();

        UnityAds.initialize(activity, game_id, unityListener, testing);
        Log.i("yoyo", "58: Innited unity ads");
    }

    /**
     * Readiness is coded as 1 for the interstitial plus 2 for the rewarded placement: interstitial
     * ready and rewarded not gives 1, and both ready gives 3. Both placement IDs stay null until
     * onUnityAdsReady reports a zone whose name matches.
     */
    public double unityAdsAvailable()
    {
        if (!UnityAds.isReady(interstitialPlacementId) && !UnityAds.isReady(incentivizedPlacementId))
            return 0; //no ads available

        if (UnityAds.isReady(interstitialPlacementId) && !UnityAds.isReady(incentivizedPlacementId))
            return 1; //interstitial available

        if (!UnityAds.isReady(interstitialPlacementId) && UnityAds.isReady(incentivizedPlacementId))
            return 2; //incentive available

        if (UnityAds.isReady(interstitialPlacementId) && UnityAds.isReady(incentivizedPlacementId))
            return 3; //Both ads available

        return 4; //none
    }

    public double showAdOfType(double type)
    {
        PlayerMetaData playerMetaData = new PlayerMetaData(activity);
        playerMetaData.setServerId("rikshot");
        playerMetaData.commit();

        MediationMetaData ordinalMetaData = new MediationMetaData(activity);
        ordinalMetaData.setOrdinal(ordinal++);
        ordinalMetaData.commit();

        // Checking disabled stops a second call from starting another ad while one is playing;
        // once the type 1 branch sets it, the type 2 branch cannot also run in the same call.
        if(type == 1 && disabled == 0)//Interstitial ad
        {
            disabled = 1;
            UnityAds.show(activity, interstitialPlacementId);
            Log.i("yoyo", "88: Showing video ad");
        }
        if(type == 2 && disabled == 0)//Reward ad
        {
            disabled = 1;
            UnityAds.show(activity, incentivizedPlacementId);
            Log.i("yoyo", "94: Showing reward ad");
        }
        // Returns -1 whether or not an ad was shown, so the caller has to use adIsPlaying to learn
        // the state.
        return -1;
    }

    private static double disabled = 0;
    /**
     * Returns 1 while disabled is 1, -2 for any other nonzero value, and 0 when no ad is running.
     */
    public double adIsPlaying()
    {
        if (disabled != 0)
        {
            if (disabled == 1)
                return 1; //playing an ad
            else
                return -2; //something else is happening
        }
        return 0;
    }

    private static final int EVENT_OTHER_SOCIAL = 70;
    private class UnityAdsListener implements IUnityAdsListener
    {
        @Override
        public void onUnityAdsReady(final String zoneId)
        {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);

            // The fields are written on the UI thread. A zone name in neither list leaves both IDs
            // as they were, and a later ready call for another matching zone replaces the ID
            // stored before.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    switch (zoneId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            interstitialPlacementId = zoneId;
                            break;

                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            incentivizedPlacementId = zoneId;
                            break;
                    }
                }
            });
            Log.i("yoyo", "133: Ready " + zoneId );
        }

        @Override
        public void onUnityAdsStart(String zoneId)
        {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
            Log.i("yoyo", "139: Start " + zoneId );
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result)
        {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
            Log.i("yoyo", "145: Finish " + zoneId + " " + result);
            // Reset for every finish state; the event names the state, e.g. "unity_ad_skipped".
            disabled = 0;

            int dsMap = RunnerJNILib.jCreateDsMap(null, null, null);
            // Locale.ROOT keeps the lowercased state name the same on every device locale, so
            // COMPLETED always becomes "unity_ad_completed".
            RunnerJNILib.DsMapAddString( dsMap, "UNITY", "unity_ad_" + result.name().toLowerCase(Locale.ROOT) );
            RunnerJNILib.CreateAsynEventWithDSMap(dsMap, EVENT_OTHER_SOCIAL);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
        {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            Log.i("yoyo", "155: Error " + error + " " + message);
        }
    }
}
