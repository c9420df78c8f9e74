package com.daltarel.watches.plockaupp;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

public class WearApplication extends Application
{
    /**
     * Saved, and invoked after a report is started, so the thread's default handling still runs.
     */
    Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            // Starts ErrorService and passes the Throwable along; the report is built and
            // sent inside that service.
            Intent i = new Intent(getApplicationContext(), ErrorService.class);
            i.putExtra("exception", ex);
            startService(i);
            defaultExceptionHandler.uncaughtException(thread, ex);
        }
    };
    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("WearApplication", "Created");
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before ContextHolder.init so exceptions thrown during that init also reach the
        // reporter.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        ContextHolder.INSTANCE.init(getApplicationContext());

    }
}
