package com.daltarel.watches.plockaupp;

import android.content.Context;

/**
 * Keeps the application context for the watch side, set once by WearApplication.
 */
public enum ContextHolder {
    INSTANCE;

    Context context;

    public void init(Context context){
        this.context = context;
    }
}
