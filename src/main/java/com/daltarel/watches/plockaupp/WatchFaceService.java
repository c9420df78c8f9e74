package com.daltarel.watches.plockaupp;

import android.service.wallpaper.WallpaperService;

/**
 * All engine factories below return the same WatchFaceEngine type, so every entry point
 * renders through one engine class.
 */
public class WatchFaceService extends android.support.wearable.watchface.a {

    @Override
    public android.support.wearable.watchface.b a() {
        return createEngine();
    }

    @Override
    public android.support.wearable.watchface.i b() {
        return createEngine();
    }

    /**
     * Engine for WatchFace
     */
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return createEngine();
    }

    /**
     * Return an Engine instance that will be used by the system to render watch face graphics.
     */
    public WatchFaceEngine createEngine() {
        return new WatchFaceEngine(this);
    }
}
