/*
 * Opens the detail screen the way the app does: it taps row 0 of RingtonesActivity and starts
 * RingtonesDetailActivity with the intent the list fired, so the detail gets the real 43-title
 * array and index 0. It then tests play and pause, then previous and next with their wrap-around.
 */
package com.obnevio.best.free.ringtones2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RingtonesDetailActivityTest {

    @Test
    public void detailScreenPlaysAndMovesBetweenTheTitlesItWasGiven() {
        // The duration provider must be set before the detail activity prepares a source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RingtonesActivity list = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.ring_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        RingtonesDetailActivity detail = Robolectric.buildActivity(RingtonesDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.txt_title);
        // mediaPlayer is package-visible, so the test can reach its shadow directly.
        ShadowMediaPlayer player = shadowOf(detail.mediaPlayer);
        assertEquals("abe yaar", title.getText().toString());

        detail.findViewById(R.id.btn_play).performClick();
        assertTrue(detail.mediaPlayer.isPlaying());
        assertEquals(Uri.parse("android.resource://com.obnevio.best.free.ringtones2018/" + R.raw.abe_yaar),
                player.getSourceUri());
        // A second tap pauses the sound; loaded stays true, so the next play would resume it.
        detail.findViewById(R.id.btn_play).performClick();
        assertFalse(detail.mediaPlayer.isPlaying());

        // Previous calls move(43 - 1), so (0 + 42) % 43 = 42, which shows "yalili".
        detail.findViewById(R.id.btn_previous).performClick();
        assertEquals("yalili", title.getText().toString());
        // move cleared loaded through stopSound, so play loads yalili's resource anew.
        detail.findViewById(R.id.btn_play).performClick();
        assertEquals(Uri.parse("android.resource://com.obnevio.best.free.ringtones2018/" + R.raw.yalili),
                player.getSourceUri());

        detail.findViewById(R.id.btn_next).performClick();
        // Next resets the player first, so the sound stops; the position becomes (42 + 1) % 43 =
        // 0.
        assertFalse(detail.mediaPlayer.isPlaying());
        detail.findViewById(R.id.btn_next).performClick();
        // The second next gives (0 + 1) % 43 = 1.
        assertEquals("android cool latest", title.getText().toString());
    }
}
