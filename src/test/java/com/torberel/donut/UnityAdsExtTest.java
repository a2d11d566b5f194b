/*
 * Checks UnityAdsExt against the offline UnityAds stub under Robolectric, judging it by captured
 * log messages and by keys in the "unityads" SharedPreferences that the metadata stubs write.
 * Every test first calls start, which creates RunnerActivity so CurrentActivity is set. start then
 * initializes with the flag "TrUe" and idles the main looper, so the queued ready callbacks arrive
 * before anything is shown.
 */
package com.torberel.donut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsExtTest {
    private final UnityAdsExt ext = new UnityAdsExt();

    private void start(String gameId) {
        Robolectric.buildActivity(RunnerActivity.class).setup();
        ext.unityAdsInit(gameId, "TrUe");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logged(String text) {
        // Logs pile up across the whole test, so a count includes every earlier call.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    private static String pref(String key) {
        return RunnerActivity.CurrentActivity.getSharedPreferences("unityads", 0).getString(key, null);
    }

    @Test
    public void initStartsAdsInATestModeThatStaysOn() {
        start("1234567");
        // This second init passes "false", yet the test expects "test mode true" to be logged
        // twice, once for each init.
        ext.unityAdsInit("1234567", "false");
        assertEquals(2, logged("game id 1234567, test mode true"));
        assertEquals("mediationPartner", pref("mediation.name"));
        assertEquals("v12345", pref("mediation.version"));
        assertEquals("true", pref("test.debugOverlayEnabled"));
    }

    @Test
    public void availabilityFollowsZoneNames() {
        String available = "";
        for (String zones : new String[] {"video,rewardedVideo", "video", "defaultZone", "defaultVideoAndPictureZone",
                "rewardedVideo", "rewardedVideoZone", "incentivizedZone", "banner"}) {
            // Each start re-initializes, and the stub then rebuilds its ready set from this
            // property.
            System.setProperty("unityads.placements", zones);
            start("1234567");
            available += (int) ext.unityAdsAvailable();
        }
        System.clearProperty("unityads.placements");
        // One digit per zone list: 1 for video or either default zone, 2 for the rewarded and
        // incentivized zones, 3 for video plus rewardedVideo, 0 for banner.
        assertEquals("31112220", available);
    }

    @Test
    public void showStartsTheAdOfTheTypeAndCommitsMetadata() {
        start("1234567");
        assertEquals(-1, ext.showAdOfType(1), 0);
        assertEquals(1, logged("Start video"));
        String ordinal = pref("mediation.ordinal");
        idle();
        ext.showAdOfType(2);
        idle();
        assertEquals(1, logged("Start rewardedVideo"));
        assertEquals("rikshot", pref("player.server_id"));
        assertEquals(Integer.parseInt(ordinal) + 1, Integer.parseInt(pref("mediation.ordinal")));
    }

    @Test
    public void onlyTypesOneAndTwoShowAndOneAtATime() {
        start("1234567");
        ext.showAdOfType(3);
        ext.showAdOfType(2);
        ext.showAdOfType(1);
        idle();
        // Type 3 starts nothing, and type 1 starts nothing while the rewarded ad's finish is still
        // queued.
        assertEquals(0, logged("Start video"));
        assertEquals(1, logged("Start rewardedVideo"));
    }

    @Test
    public void adIsPlayingUntilItFinishes() {
        start("1234567");
        ext.showAdOfType(2);
        // The stub only posts the finish callback, so the ad counts as playing until idle runs it.
        assertEquals(1, ext.adIsPlaying(), 0);
        idle();
        assertEquals(0, ext.adIsPlaying(), 0);
    }

    @Test
    public void finishSendsTheSocialEvent() {
        start("1234567");
        ext.showAdOfType(2);
        idle();
        assertEquals(1, logged("async event 70 {UNITY=unity_ad_completed}"));
    }

    @Test
    public void emptyGameIdIsLoggedAsAnError() {
        start("");
        assertEquals(1, logged("Error INVALID_ARGUMENT"));
        assertEquals(0, ext.unityAdsAvailable(), 0);
        ext.showAdOfType(2);
        assertEquals(1, logged("{UNITY=unity_ad_error}"));
    }
}
