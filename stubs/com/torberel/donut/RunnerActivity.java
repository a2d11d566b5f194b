// Stand-in for the engine runner's main activity.
package com.torberel.donut;

import android.app.Activity;
import android.os.Bundle;

public class RunnerActivity extends Activity {
    public static Activity CurrentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentActivity = this;
    }
}
