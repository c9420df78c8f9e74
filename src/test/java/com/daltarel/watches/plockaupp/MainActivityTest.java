/*
 * Robolectric tests of the main activity: its tab analytics, the More Faces web view, and how
 * sending to paired watches behaves with and without a nearby one. Analytics hits are read from
 * the log under the Tracker tag. Watches are paired per test through TestWatch and cleared
 * afterwards.
 */
package com.daltarel.watches.plockaupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpair() {
        Wearable.unpairAll();
        // The dialog flag is static and outlives the test, so it is cleared before the next test
        // expects a fresh dialog.
        NoWearDialog.dialogShowing = false;
    }

    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        // The newest hit is the last item; an empty log throws.
        return hits.get(hits.size() - 1).msg;
    }

    private static void show(MainActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        // Idling lets the tab's visibility change and its hit happen before the caller reads the
        // log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabSendsItsScreenViewAsItBecomesVisible() {
        TestWatch.pair(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Tab 0, Settings, logs its screen view as the activity starts; tabs 1 and 2 are Colors
        // and More Faces.
        assertTrue(lastHit().contains("&cd=Settings"));
        show(activity, 1);
        assertTrue(lastHit().contains("&cd=Colors"));
        show(activity, 2);
        assertTrue(lastHit().contains("&cd=More Faces"));
    }

    @Test
    public void moreFacesLoadsTheListAndOpensLinksOutside() {
        TestWatch.pair(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        show(activity, 2);
        WebView web = MainScreen.tab(activity, MoreFacesFragment.class).getView().findViewById(R.id.webView1);
        String list = "https://studio.example/appconnect/watchlist.html";
        String face = "https://studio.example/appconnect/face.html";

        assertEquals(list, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // True means the web view does not load the face page itself; the fragment opens it in an
        // outside activity instead and logs the click.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, face));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(face, opened.getDataString());
        assertEquals(list, shadowOf(web).getLastLoadedUrl());
        assertTrue(lastHit().contains("&ea=More Faces, &ec=Mobile, &el=" + face + ", &ev=1"));
    }

    @Test
    public void startPingsTheNearbyWatchAndShowsNoDialog() {
        TestWatch watch = TestWatch.pair(true);
        Robolectric.setupActivity(MainActivity.class);

        // Starting the activity sends ignore to the nearby watch; once it arrives, a nearby node
        // has been found, so no dialog appears.
        watch.await("ignore");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutANearbyWatchTheDialogShowsOnceUntilOk() {
        TestWatch far = TestWatch.pair(false);
        Robolectric.setupActivity(MainActivity.class);

        TestWatch.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, "the dialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Android Wear devices found", shadowOf(dialog).getTitle());
        assertTrue(far.received.isEmpty());
        // A second send while the dialog is up must not show another one.
        new DataSender(MobileConnect.INSTANCE, "ignore").run();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK clears the showing state, so the next failed send shows the dialog again, making two
        // shown in all.
        shadowOf(Looper.getMainLooper()).idle();
        new DataSender(MobileConnect.INSTANCE, "ignore").run();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void messagesSkipWatchesThatAreNotNearby() {
        TestWatch far = TestWatch.pair(false);
        TestWatch near = TestWatch.pair(true);

        new MessageSender(MobileConnect.INSTANCE, "interactivityOff").run();
        assertEquals(List.of("interactivityOff"), near.texts());
        assertTrue(far.received.isEmpty());
    }
}
