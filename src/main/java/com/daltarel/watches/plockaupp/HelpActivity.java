package com.daltarel.watches.plockaupp;

import android.os.Bundle;

/**
 * Help screen opened from the settings tab; shows a short text on each setting.
 */
public class HelpActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
