package com.daltarel.watches.plockaupp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A watch paired through the stand-in transport that records what the phone sends it. */
class TestWatch extends WearableListenerService {
    final List<MessageEvent> received = new ArrayList<>();

    static TestWatch pair(boolean nearby) {
        TestWatch watch = new TestWatch();
        Wearable.pair(nearby ? "watch" : "watch far away", nearby, watch);
        return watch;
    }

    @Override
    public synchronized void onMessageReceived(MessageEvent messageEvent) {
        received.add(messageEvent);
    }

    synchronized List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (MessageEvent event : received) {
            texts.add(new String(event.getData()));
        }
        return texts;
    }

    /** Waits for each message, which the senders' threads deliver. */
    void await(String... messages) {
        for (String message : messages) {
            idleUntil(() -> texts().contains(message), "the watch to receive " + message);
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void idleUntil(BooleanSupplier condition, String what) {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("Waited in vain for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
