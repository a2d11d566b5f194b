// Stand-in for the engine runner's JNI bridge: it logs each async event as the game would get it.
package com.yoyogames.runner;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RunnerJNILib {
    private static final List<Map<String, String>> maps = new ArrayList<>();

    public static int jCreateDsMap(String[] keys, String[] values, double[] numbers) {
        maps.add(new TreeMap<String, String>());
        return maps.size() - 1;
    }

    public static void DsMapAddString(int map, String key, String value) {
        maps.get(map).put(key, value);
    }

    public static void CreateAsynEventWithDSMap(int map, int eventType) {
        Log.i("yoyo", "async event " + eventType + " " + maps.get(map));
    }
}
