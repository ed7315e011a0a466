/*
 * Drives RingtonesActivity under Robolectric: the list of 43 titles, row backgrounds, speaker
 * previews, the share chooser, a row tap opening the detail screen, and back. setUp builds a fresh
 * activity and keeps the adapter's MediaPlayer, and every playback assertion reads that one player
 * through its shadow. The helpers find a row's speaker and the drawable it shows, and tap it, then
 * run the main looper so any posted work finishes first. Sounds are checked by comparing the
 * shadow's source URI with android.resource URIs built from raw ids.
 */
package com.obnevio.best.free.ringtones2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RingtonesActivityTest {
    private RingtonesActivity activity;
    private ListView list;
    private MediaPlayer player;

    @Before
    public void setUp() {
        // Every preview lasts one second on the host's media stand-in.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The activity is built after the provider is set, so any source its player prepares gets
        // that one-second duration.
        activity = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        list = activity.findViewById(R.id.ring_list);
        // The assertions read the adapter's own player; titleWithNoSoundIsASilentRow swaps in a
        // new adapter and must fetch its player again.
        player = ((CustomArrayAdapter) list.getAdapter()).mediaPlayer;
    }

    // The row at a position, bound by the adapter; rows on screen are the list's own.
    private ViewGroup row(int position) {
        // Only rows on screen have a child index (position minus first visible). For any other
        // position the adapter is asked for a new row each time, bound from its current state.
        int shown = position - list.getFirstVisiblePosition();
        return shown < list.getChildCount() ? (ViewGroup) list.getChildAt(shown)
                : (ViewGroup) list.getAdapter().getView(position, null, list);
    }

    // The row's btn_speaker: the adapter may give it the row's position as its id.
    private ImageView speaker(int position) {
        // This relies on the row's child order: the speaker at 0, the title TextView at 1 and the
        // share button at 2.
        return (ImageView) row(position).getChildAt(0);
    }

    private int icon(int position) {
        // The shadow reports which drawable resource the image was loaded from, so tests can
        // compare it with pause_48 or play_circled_48.
        return shadowOf(speaker(position).getDrawable()).getCreatedFromResId();
    }

    private void tapSpeaker(int position) {
        speaker(position).performClick();
        // Idling runs whatever the click posted to the main looper, so the player and icons are
        // settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Uri sound(int raw) {
        // This matches the format RingtonesDetailActivity builds: package name, then the raw
        // resource id.
        return Uri.parse("android.resource://com.obnevio.best.free.ringtones2018/" + raw);
    }

    private Uri playing() {
        return ((ShadowMediaPlayer) shadowOf(player)).getSourceUri();
    }

    @Test
    public void listShowsOneRowPerTitleWithTheAdSdkStarted() {
        // The first StartApp log entry must be the init call made while the activity is set up.
        assertEquals("init YOUR_STARTAPP_APP_ID", ShadowLog.getLogsForTag("StartApp").get(0).msg);
        // Position 0 is raw abe_yaar shown as "abe yaar", so underscores appear as spaces; 42 is
        // the last of the 43 rows.
        assertEquals(43, list.getCount());
        assertEquals("abe yaar", ((TextView) row(0).getChildAt(1)).getText().toString());
        assertEquals("yalili", ((TextView) row(42).getChildAt(1)).getText().toString());
    }

    @Test
    public void rowBackgroundsFollowThePositionBands() {
        int[] expected = {
                R.drawable.gradient_one, R.drawable.gradient_four, R.drawable.gradient_three,
                R.drawable.gradient_four, R.drawable.gradient_five, R.drawable.gradient_nine,
                R.drawable.gradient_nine, R.drawable.gradient_six, R.drawable.gradient_two,
                R.drawable.gradient_six, R.drawable.gradient_two, R.drawable.gradient_eight,
                R.drawable.gradient_eleven, R.drawable.gradient_eight, R.drawable.gradient_ten,
                R.drawable.gradient_seven, R.drawable.gradient_ten, R.drawable.gradient_six,
                R.drawable.gradient_six};
        // Each position is paired by index with expected; for example position 5 must get
        // gradient_five and 42 gradient_six.
        int[] positions = {0, 1, 2, 3, 5, 6, 8, 9, 10, 15, 16, 17, 18, 21, 23, 24, 27, 28, 42};
        for (int i = 0; i < positions.length; i++) {
            View row = list.getAdapter().getView(positions[i], null, list);
            assertEquals("position " + positions[i], expected[i],
                    shadowOf(row.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void speakerPlaysAndPausesItsRow() {
        // Row 1 plays android_cool_latest; a second tap on the same row pauses it and puts the
        // play icon back.
        tapSpeaker(1);
        assertTrue(player.isPlaying());
        assertEquals(sound(R.raw.android_cool_latest), playing());
        assertEquals(R.drawable.pause_48, icon(1));

        tapSpeaker(1);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_circled_48, icon(1));
    }

    @Test
    public void titleWithNoSoundIsASilentRow() {
        // With 44 rows the list has one row more than the 43 titles; the test expects both row 42
        // and row 43 to be silent.
        String[] titles = new String[44];
        Arrays.fill(titles, "extra");
        CustomArrayAdapter adapter = new CustomArrayAdapter(activity, titles, activity);
        list.setAdapter(adapter);
        // The new adapter has its own player, so the field must point to it before anything is
        // tapped.
        player = adapter.mediaPlayer;
        tapSpeaker(42);
        // Waiting 1000 ms, the provider's duration, lets row 42's preview end; no next preview may
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(player.isPlaying());
        tapSpeaker(43);
        assertFalse(player.isPlaying());
    }

    @Test
    public void tappingAnotherRowSwitchesTheSound() {
        // Tapping row 2 while row 0 plays must switch the sound and reset row 0's icon to play.
        tapSpeaker(0);
        tapSpeaker(2);
        assertTrue(player.isPlaying());
        assertEquals(sound(R.raw.apna_time_aayega), playing());
        assertEquals(R.drawable.play_circled_48, icon(0));
        assertEquals(R.drawable.pause_48, icon(2));
    }

    @Test
    public void endedPreviewPlaysTheNextRow() {
        tapSpeaker(0);
        // After one second the row 0 preview has ended, and play must have moved on to row 1's
        // sound and icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(player.isPlaying());
        assertEquals(sound(R.raw.android_cool_latest), playing());
        assertEquals(R.drawable.play_circled_48, icon(0));
        assertEquals(R.drawable.pause_48, icon(1));
    }

    @Test
    public void endedLastPreviewWrapsToTheFirst() {
        // When the last row, 42, ends, play wraps to row 0, abe_yaar.
        tapSpeaker(42);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(player.isPlaying());
        assertEquals(sound(R.raw.abe_yaar), playing());
    }

    @Test
    public void shareOpensAChooserForPlainText() {
        // Child 2 is the share button; the chooser must wrap an ACTION_SEND of plain text
        // containing the app's package id.
        row(0).getChildAt(2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Best Ringtones 2019", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.obnevio.best.free.ringtones2018"));
    }

    @Test
    public void rowTapOpensTheDetailScreenAndPausesThePreview() {
        tapSpeaker(0);
        // Row 2 is clicked with position and id both 2. The preview must be paused (PAUSED), not
        // stopped, and the detail intent must carry all 43 titles.
        list.performItemClick(row(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtonesDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("selectedPos", -1));
        assertEquals(43, intent.getStringArrayExtra("songTitle").length);
        assertFalse(player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, ((ShadowMediaPlayer) shadowOf(player)).getState());
    }

    @Test
    public void backRunsTheAdHookClosesTheListAndStopsThePreview() {
        tapSpeaker(0);
        activity.onBackPressed();
        // Index 2 means this is the third StartApp entry, after init at index 0 and one other
        // call.
        assertEquals("onBackPressed RingtonesActivity",
                ShadowLog.getLogsForTag("StartApp").get(2).msg);
        assertTrue(activity.isFinishing());
        // Back must leave the player STOPPED, unlike the PAUSED state that a row tap leaves.
        assertEquals(ShadowMediaPlayer.State.STOPPED, ((ShadowMediaPlayer) shadowOf(player)).getState());
    }
}
