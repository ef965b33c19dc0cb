package com.qualenix.burgermakercooking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, as a phone would, and prints the screen that is up
 * with the ids of its visible controls. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** The host's part: Robolectric's MediaPlayer plays a sound only once it knows its length. */
    static void giveSoundsLength() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @Test
    public void start() {
        giveSoundsLength();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View screen = content.getChildAt(0);
        StringBuilder controls = new StringBuilder();
        listVisible(screen, controls);
        System.out.println("Screen: " + screen.getTag() + "\nShowing:" + controls);
    }

    private static void listVisible(View view, StringBuilder out) {
        if (!view.isShown())
            return;
        if (view.getId() != View.NO_ID)
            out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                listVisible(((ViewGroup) view).getChildAt(i), out);
    }
}
