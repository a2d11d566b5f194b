/*
 * Runs UnityAdsExt once under Robolectric and prints its results instead of asserting them. It
 * creates RunnerActivity and initializes ads from system properties, then idles the main looper so
 * the queued stub callbacks run. It then shows an ad and prints whether one is playing before and
 * after the next idle.
 */
package com.torberel.donut;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RunnerExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(RunnerActivity.class).setup();
        UnityAdsExt ext = new UnityAdsExt();
        // The defaults apply unless -Dgame.id or -Dad.test is set.
        ext.unityAdsInit(System.getProperty("game.id", "1234567"), System.getProperty("ad.test", "false"));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("unityAdsAvailable " + ext.unityAdsAvailable());
        System.out.println("showAdOfType " + ext.showAdOfType(Double.parseDouble(System.getProperty("ad.type", "2"))));
        System.out.println("adIsPlaying " + ext.adIsPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("adIsPlaying " + ext.adIsPlaying());
    }
}
