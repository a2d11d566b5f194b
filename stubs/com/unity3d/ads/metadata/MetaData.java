// Stand-in for the Unity Ads SDK's metadata, committed to the SharedPreferences "unityads".
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

public class MetaData {
    private final SharedPreferences.Editor entries;

    public MetaData(Context context) {
        entries = context.getSharedPreferences("unityads", Context.MODE_PRIVATE).edit();
    }

    public void set(String key, Object value) {
        entries.putString(key, String.valueOf(value));
    }

    public void commit() {
        entries.apply();
    }
}
