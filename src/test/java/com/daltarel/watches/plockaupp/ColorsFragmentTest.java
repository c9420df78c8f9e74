/*
 * Robolectric tests of the colours tab. They start the main screen through MainScreen and click
 * the three colour slots, the text slot, Set and Reset, then check the default preferences, each
 * slot's drawable and the messages the paired watch receives. A slot counts as selected when the
 * fragment's selectedButton field points to it and it has a white-stroked GradientDrawable, which
 * only the selected slot carries. Messages from the watch arrive through a MobileListenerService
 * and update the view only while the activity is resumed.
 */
package com.daltarel.watches.plockaupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.wearable.MessageEvent;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ColorsFragmentTest extends MainScreen {
    /**
     * These are the defaults shown with nothing stored. Six-digit parseColor adds full alpha, so
     * BLACK is -16777216 and WHITE is -1, which is why sent messages read like color1-16777216 and
     * textColor-1.
     */
    private static final int BLACK = Color.parseColor("#000000");
    private static final int RED = Color.parseColor("#360900");
    private static final int BLUE = Color.parseColor("#002842");
    private static final int WHITE = Color.parseColor("#FFFFFF");

    private ColorsFragment start() {
        return start(ColorsFragment.class);
    }

    /** The slot's colour, from its plain background or from inside its border. */
    private static int color(Button slot) {
        Drawable background = slot.getBackground();
        // Unselected slots hold a ColorDrawable; the selected one holds a GradientDrawable whose
        // last set fill is its colour.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : shadowOf((GradientDrawable) background).getLastSetColor();
    }

    private static void assertSelected(ColorsFragment fragment, Button slot) {
        assertSame(slot, fragment.selectedButton);
        assertEquals(0xFFFFFFFF, shadowOf((GradientDrawable) slot.getBackground()).getStrokeColor());
        for (Button other : new Button[] {fragment.color1Button, fragment.color2Button,
                fragment.color3Button, fragment.textColorButton}) {
            // Exactly one of the four slots may carry the bordered drawable.
            assertEquals(other == slot, other.getBackground() instanceof GradientDrawable);
        }
    }

    @Test
    public void showsThePickerAndTheDefaultColorsWithSlotOneSelected() {
        ColorsFragment fragment = start();

        assertTrue(fragment.getView().findViewById(R.id.picker) instanceof ColorPicker);
        assertTrue(fragment.getView().findViewById(R.id.saturationBar) instanceof SaturationBar);
        assertTrue(fragment.getView().findViewById(R.id.valueBar) instanceof ValueBar);
        assertEquals(BLACK, color(fragment.color1Button));
        assertEquals(RED, color(fragment.color2Button));
        assertEquals(BLUE, color(fragment.color3Button));
        assertEquals(WHITE, color(fragment.textColorButton));
        assertSelected(fragment, fragment.color1Button);
        assertEquals(BLACK, fragment.colorPicker.getColor());
    }

    /**
     * colorIndex 3 selects slot 3 and loads its stored colour into the picker.
     */
    @Test
    public void showsTheStoredColorsAndSelectsTheStoredSlot() {
        preferences.edit().putInt("color3", Color.RED).putInt("textColor", Color.GREEN)
                .putInt("colorIndex", 3).commit();
        ColorsFragment fragment = start();

        assertEquals(Color.RED, color(fragment.color3Button));
        assertEquals(Color.GREEN, color(fragment.textColorButton));
        assertSelected(fragment, fragment.color3Button);
        assertEquals(Color.RED, fragment.colorPicker.getColor());
    }

    /**
     * The text slot can be selected but keeps colorIndex at 2, so only the three colour slots
     * store and send an index.
     */
    @Test
    public void selectingASlotStoresAndSendsItButTheTextSlotDoesNot() {
        ColorsFragment fragment = start();

        fragment.color2Button.performClick();
        assertSelected(fragment, fragment.color2Button);
        assertEquals(2, preferences.getInt("colorIndex", 0));
        watch.await("colorIndex2");

        fragment.textColorButton.performClick();
        assertSelected(fragment, fragment.textColorButton);
        assertEquals(2, preferences.getInt("colorIndex", 0));
    }

    @Test
    public void setStoresAndSendsThePickedColorInTheSelectedSlot() {
        ColorsFragment fragment = start();

        fragment.color2Button.performClick();
        fragment.colorPicker.setColor(Color.BLUE);
        // Reads the colour back from the picker rather than using Color.BLUE, so the assertions
        // follow whatever value the picker holds.
        int picked = fragment.colorPicker.getColor();
        fragment.setColorButton.performClick();
        assertEquals(picked, preferences.getInt("color2", 0));
        assertEquals(picked, color(fragment.color2Button));
        // Messages join the key and the colour's decimal int with no separator.
        watch.await("color2" + picked, "colorIndex2");

        fragment.textColorButton.performClick();
        fragment.colorPicker.setColor(Color.GREEN);
        picked = fragment.colorPicker.getColor();
        fragment.setColorButton.performClick();
        assertEquals(picked, preferences.getInt("textColor", 0));
        // The text slot stores and sends under textColor, whichever slot was chosen before.
        watch.await("textColor" + picked);
    }

    /**
     * Every slot starts non-default with slot 3 selected, so Reset must overwrite all four colours
     * and move the selection back to slot 1.
     */
    @Test
    public void resetRestoresTheDefaultsAndSelectsSlotOne() {
        preferences.edit().putInt("color1", Color.RED).putInt("color2", Color.GREEN)
                .putInt("color3", Color.BLUE).putInt("textColor", Color.BLACK)
                .putInt("colorIndex", 3).commit();
        ColorsFragment fragment = start();

        fragment.resetButton.performClick();
        assertEquals(BLACK, preferences.getInt("color1", 0));
        assertEquals(RED, preferences.getInt("color2", 0));
        assertEquals(BLUE, preferences.getInt("color3", 0));
        assertEquals(WHITE, preferences.getInt("textColor", 0));
        assertSelected(fragment, fragment.color1Button);
        // Reset sends all four defaults and colorIndex1 to the watch.
        watch.await("color1" + BLACK, "color2" + RED, "color3" + BLUE, "textColor" + WHITE, "colorIndex1");
    }

    /**
     * A colorIndex message from the watch is always stored, but it moves the selection only while
     * the activity is resumed.
     */
    @Test
    public void aSlotPickedOnTheWatchSelectsItWhileResumed() {
        ColorsFragment fragment = start();
        ServiceController<MobileListenerService> phone =
                Robolectric.buildService(MobileListenerService.class).create();

        pickOnWatch(phone.get(), "colorIndex3");
        assertEquals(3, preferences.getInt("colorIndex", 0));
        assertSelected(fragment, fragment.color3Button);

        // After pause, the stored index changes to 2 while slot 3 stays selected on screen.
        controller.pause();
        pickOnWatch(phone.get(), "colorIndex2");
        assertEquals(2, preferences.getInt("colorIndex", 0));
        assertSelected(fragment, fragment.color3Button);
        phone.destroy();
    }

    private static void pickOnWatch(MobileListenerService phone, String message) {
        // Idling the main looper runs what the listener posts, so the fragment's update is visible
        // to the next assertion.
        phone.onMessageReceived(new MessageEvent("/com.daltarel.watches.plockaupp", message.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
