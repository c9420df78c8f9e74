/*
 * Lets the user choose three colors and a text color, each shown as a button painted with its
 * saved value. The slot being edited, colorIndex 1 to 4, drives applyColors, which repaints all
 * four buttons, outlines the selected one and loads its color into the picker. Separate listener
 * classes change the package-visible fields, write preferences and send changes through
 * MobileConnect. A local broadcast receiver, registered only while the fragment is resumed, lets
 * other code ask for a reload.
 */
package com.daltarel.watches.plockaupp;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorsFragment extends Fragment {
    /**
     * Set in onCreate; applyColors and every listener read and write the color keys through it, so
     * onCreate must have run first.
     */
    SharedPreferences prefs;
    MobileConnect mobileConnect;
    /**
     * Keeps resume and pause from registering the receiver twice or unregistering it when it was
     * never registered.
     */
    boolean receiverRegistered = false;

    private BroadcastReceiver colorReceiver = new ColorUpdateReceiver(this);

    // Color Picker Variables
    ColorPicker colorPicker;
    SaturationBar saturationBar;
    ValueBar valueBar;
    Button setColorButton, resetButton;
    Button color1Button, color2Button, color3Button, textColorButton, selectedButton;
    /**
     * colorIndex is 1 to 3 for the colors and 4 for the text color; pickedColor holds the value
     * the save listener last took from the picker.
     */
    int color1, color2, color3, textColor, pickedColor, colorIndex;

    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            if (colorReceiver != null){
                receiverRegistered = true;
                // ColorUpdateReceiver gets every local ACTION_SEND broadcast and filters for its
                // own message.
                LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(colorReceiver, new IntentFilter(Intent.ACTION_SEND));
            }
        }
        // Re-reads the slot on each resume so a change stored while paused is shown.
        colorIndex = prefs.getInt("colorIndex", 1);
        applyColors();
        Log.d("ColorsFragment", "onResume");
    }

    /**
     * Keeps the visibility state in super, then logs and reports the screen view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("ColorsFragment", "Fragment Visible");
            Analytics.INSTANCE.sendScreenView("Colors");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered){
            receiverRegistered = false;
            if (colorReceiver != null){
                // The flag is already cleared, so a swallowed failure still leaves the fragment
                // marked unregistered.
                try {
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(colorReceiver);
                } catch (IllegalArgumentException e){
                    // receiver was not registered
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("ColorsFragment", "onCreate");
        super.onCreate(savedInstanceState);

        // Uses getActivity() for the context; onResume and onPause use the same context to reach
        // LocalBroadcastManager.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mobileConnect = MobileConnect.INSTANCE;

        colorIndex = prefs.getInt("colorIndex", 1);
    }

    /**
     * Reloads the four colors with built-in defaults and paints each button flat. It then takes
     * the selected button's color from its ColorDrawable for the picker and replaces that
     * background with a 5-pixel white bordered GradientDrawable of the same color. The flat
     * repaint comes first so the cast sees a ColorDrawable even on a button still bordered from an
     * earlier call. Needs the views set up in onCreateView.
     */
    final void applyColors(){
        color1 = prefs.getInt("color1", Color.parseColor("#000000"));
        color2 = prefs.getInt("color2", Color.parseColor("#360900"));
        color3 = prefs.getInt("color3", Color.parseColor("#002842"));
        textColor = prefs.getInt("textColor", Color.parseColor("#FFFFFF"));

        color1Button.setBackgroundColor(color1);
        color2Button.setBackgroundColor(color2);
        color3Button.setBackgroundColor(color3);
        textColorButton.setBackgroundColor(textColor);

        if (colorIndex == 1){
            selectedButton = color1Button;
        }
        else if (colorIndex == 2) {
            selectedButton = color2Button;
        }
        else if (colorIndex == 3){
            selectedButton = color3Button;
        }
        else if (colorIndex == 4){
            selectedButton = textColorButton;
        }

        int color = ((ColorDrawable) selectedButton.getBackground()).getColor();
        colorPicker.setColor(color);

        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setStroke(5, Color.WHITE);
        border.setColor(color);
        selectedButton.setBackground(border);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("ColorsFragment", "onCreateView");
        View rootView = inflater.inflate(
                R.layout.fragment_colors, container, false);

        // Linking the bars lets them adjust the picker's saturation and value.
        colorPicker = (ColorPicker) rootView.findViewById(R.id.picker);
        saturationBar = (SaturationBar) rootView.findViewById(R.id.saturationBar);
        colorPicker.addSaturationBar(saturationBar);

        valueBar = (ValueBar) rootView.findViewById(R.id.valueBar);
        colorPicker.addValueBar(valueBar);

        setColorButton = (Button) rootView.findViewById(R.id.setColorButton);
        resetButton = (Button) rootView.findViewById(R.id.resetDefaultColorButton);

        color1Button = (Button) rootView.findViewById(R.id.rbColor1Button);
        color2Button = (Button) rootView.findViewById(R.id.rbColor2Button);
        color3Button = (Button) rootView.findViewById(R.id.rbColor3Button);
        textColorButton = (Button) rootView.findViewById(R.id.rbTextColorButton);

        // Each listener holds this fragment and the root view, which it invalidates after changing
        // the selection.
        color1Button.setOnClickListener(new SelectColor1Listener(this, rootView));

        color2Button.setOnClickListener(new SelectColor2Listener(this, rootView));

        color3Button.setOnClickListener(new SelectColor3Listener(this, rootView));

        textColorButton.setOnClickListener(new SelectTextColorListener(this, rootView));

        resetButton.setOnClickListener(new ResetColorsListener(this));

        setColorButton.setOnClickListener(new SaveColorListener(this));

        applyColors();
        return rootView;
    }
}
