package com.obnevio.best.free.ringtones2018;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows one title of the list with play/pause, previous and next. It gets the whole title array and
 * the tapped index from RingtonesActivity, and plays the raw resource that each title names.
 */
public class RingtonesDetailActivity extends AppCompatActivity {
    MediaPlayer mediaPlayer = new MediaPlayer();
    private String[] songTitle;
    private int selectedPos;
    // True once the current title's sound is prepared, so play after pause resumes it.
    private boolean loaded = false;

    private TextView txtTitle;
    private Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtones_detail);

        songTitle = getIntent().getStringArrayExtra("songTitle");
        selectedPos = getIntent().getIntExtra("selectedPos", 0);

        txtTitle = findViewById(R.id.txt_title);
        btnPlay = findViewById(R.id.btn_play);
        showTitle();

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlay.setText(R.string.play);
                } else {
                    play();
                }
            }
        });
        findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(songTitle.length - 1);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
    }

    // Moves by step titles, wrapping at both ends, and stops the sound of the title left.
    private void move(int step) {
        stopSound();
        selectedPos = (selectedPos + step) % songTitle.length;
        showTitle();
    }

    // Shows the title the way the list does, with underscores as spaces.
    private void showTitle() {
        txtTitle.setText(songTitle[selectedPos].replace("_", " "));
    }

    // A title is its raw resource's name, so it plays the same sound as the list.
    private void play() {
        if (!loaded) {
            int selected = getResources().getIdentifier(songTitle[selectedPos], "raw", getPackageName());
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + selected));
                mediaPlayer.prepare();
                loaded = true;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        mediaPlayer.start();
        btnPlay.setText(R.string.pause);
    }

    private void stopSound() {
        mediaPlayer.reset();
        loaded = false;
        btnPlay.setText(R.string.play);
    }

    // The sound stops when the screen is left, as the list's does.
    @Override
    protected void onStop() {
        super.onStop();
        stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
