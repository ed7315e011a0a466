/*
 * Builds the ringtone list. It initialises the ad SDK, reads one title per line from an asset file
 * and hands the trimmed titles to CustomArrayAdapter, which plays previews. Tapping a row opens
 * RingtonesDetailActivity with the index and the full title array, pausing the adapter's shared
 * player. Back stops that player and onDestroy releases it.
 */
package com.obnevio.best.free.ringtones2018;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;

public class RingtonesActivity extends AppCompatActivity {
    private ListView listView;

    private CustomArrayAdapter adapter;
    private int selectedPosition = 0;
    private String[] strRingtoneTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Turns off the SDK's splash ad so the list appears directly.
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_ringtones);

        listView = findViewById(R.id.ring_list);
        // A transparent cache colour keeps the rows' gradient backgrounds from being drawn over
        // during scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);

        // first fetch ringtone names from the assets file
        String ringtoneNamesAsString = "";
        try {
            //Load the file
            InputStream is = getAssets().open("trandingringtones");
            //Get the text file and convert to string
            int size = is.available();
            // The whole file is read into one buffer sized from available(); on an IOException the
            // text stays empty.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoded with the platform default charset, which is UTF-8 on Android.
            ringtoneNamesAsString = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Splits on LF or CRLF: "a_b\r\nc\n" gives ["a_b", "c"], because trailing empty strings
        // are dropped. An empty file gives one empty title, so the list shows one blank row.
        String[] temp = ringtoneNamesAsString.split("\\r?\\n");

        strRingtoneTitle = new String[temp.length];

        for (int i = 0; i < temp.length; i++) {
            // Trimming removes leftover spaces and tabs around each name.
            strRingtoneTitle[i] = temp[i].trim();


        }

        // The application context is used for inflation and playback; this activity is passed so
        // the adapter can start the share chooser.
        adapter = new CustomArrayAdapter(getApplicationContext(), strRingtoneTitle, this);
        listView.setAdapter(adapter);

        // if user finally click on any listview item perform this work

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                selectedPosition = position;

                Intent intent = new Intent(RingtonesActivity.this, RingtonesDetailActivity.class);
                intent.putExtra("selectedPos", selectedPosition);
                // The whole title array goes along with the index, not just the chosen title.
                intent.putExtra("songTitle", strRingtoneTitle);

                startActivity(intent);

                // Pausing keeps a preview from playing under the detail screen; playIndex is left
                // as it was.
                if (adapter.mediaPlayer.isPlaying()) {
                    adapter.mediaPlayer.pause();
                }

            }

        });

    }

    @Override
    public void onBackPressed() {
        // The ad SDK handles the back press first, and then super finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();

        // finish() takes effect later, so the adapter is still there to stop its player.
        adapter.mediaPlayer.stop();


    }

    @Override
    public void onResume() {
        // Lifecycle calls are wrapped so any exception from them is only logged.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The shared player is let go with the list, so a closed or recreated list holds no media.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again; any later call on it throws
        // IllegalStateException.
        adapter.mediaPlayer.release();
    }
}
