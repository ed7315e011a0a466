/*
 * Lists ringtone titles in rows, each with a play/pause button, a share button and a background
 * gradient chosen by position, and plays bundled raw audio through one MediaPlayer shared by all
 * rows. getView binds each row through a cached ViewHolder and attaches fresh click listeners. The
 * play button writes playIndex, and later rebinds read it to show the pause icon on that row.
 * playMedia resets the player, loads songs[index] and starts it. A completion listener installed
 * on each tap advances playIndex, wrapping to 0, so playback continues down the list. The owning
 * activity reaches mediaPlayer directly to pause, stop and release it.
 */
package com.obnevio.best.free.ringtones2018;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class CustomArrayAdapter extends ArrayAdapter<String> implements MediaPlayer.OnCompletionListener {
    private final Context context;
    /**
     * Row titles; the same position indexes both this array and songs, pairing row i with
     * songs[i].
     */
    private final String[] arrTopValue;
    /**
     * Used here only to start the share chooser, since the adapter's own context is the
     * application context.
     */
    RingtonesActivity activity;

    /**
     * One player serves every row; playMedia reuses it through reset() rather than creating a new
     * one per song.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private String activityName;
    /**
     * Raw resource ids in row order, looked up by position in playMedia.
     */
    private int[] songs = {

            R.raw.abe_yaar,
            R.raw.android_cool_latest,
            R.raw.apna_time_aayega,
            R.raw.atif_best_lines,
            R.raw.attention,
            R.raw.bahut_hard,
            R.raw.best_iphone_x,
            R.raw.dad_is_calling,
            R.raw.dil_meri_na_sune,
            R.raw.drake_cant_be_real,
            R.raw.drake_do_it_all,
            R.raw.drake_ringtone_remix,
            R.raw.drake_sound,
            R.raw.ek_hazaro_mein_flute,
            R.raw.fast_and_furious,
            R.raw.girls_like_you,
            R.raw.hotline_blink_remix,
            R.raw.i_am_rider,
            R.raw.i_love_you_mummy,
            R.raw.iphone_6,
            R.raw.kade_menu_filma,
            R.raw.kul,
            R.raw.kul_dj_kantik_,
            R.raw.let_me_love_you,
            R.raw.maa_ka_phone,
            R.raw.mera_bhola_bhandari,
            R.raw.most_romantic_2018,
            R.raw.namo_namo_kedarnath,
            R.raw.o_oh_jane_jana,
            R.raw.pubg_lobby_remix,
            R.raw.pubg_supplies,
            R.raw.rockstar,
            R.raw.sakhiyan,
            R.raw.shiv_tandev,
            R.raw.suicide_squad_joker,
            R.raw.taki_taki,
            R.raw.tera_jaisa_yaar,
            R.raw.tere_bina_jeena_saza,
            R.raw.touch_wood,
            R.raw.tu_mera_hai_sanam,
            R.raw.turkish_tone,
            R.raw.willy_william_voodoo,
            R.raw.yalili
    };

    /**
     * -1 means nothing has been started yet; otherwise it holds the last row started, and a pause
     * leaves it unchanged.
     */
    int playIndex = -1;

    public CustomArrayAdapter(Context context, String[] values, RingtonesActivity activity) {

        super(context, R.layout.new_custom_list_item, values);
        this.context = context;
        this.arrTopValue = values;

        this.activity = activity;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The click and completion listeners below capture this holder, so the icon they change
        // belongs to the view being bound now.
        ViewHolder listViewHolder;

        try {
            if (view != null) {
                listViewHolder = (ViewHolder) view.getTag(R.string.listview_view_holder);
            } else {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the root's layout params from the XML are not
                // applied.
                view = inflater.inflate(R.layout.new_custom_list_item, null);

                listViewHolder = new ViewHolder();

                listViewHolder.txtTopValue = view
                        .findViewById(R.id.txtTopValue);

                listViewHolder.imageView = view
                        .findViewById(R.id.btn_speaker);

                listViewHolder.showMenu = view
                        .findViewById(R.id.show_menu);
                listViewHolder.layMain = view
                        .findViewById(R.id.lay_main);


                view.setTag(R.string.listview_view_holder, listViewHolder);
            }



            // A focusable button inside a ListView row would take focus from the row and stop
            // onItemClick from firing, so it is made non-focusable but still clickable.
            listViewHolder.imageView.setFocusable(false);
            listViewHolder.imageView.setClickable(true);

            // IF CONDITION TO SHOW CURRENT PLAYING SONG


            if (position == playIndex) {
                listViewHolder.imageView.setId(position); // use the index value as the view id
                // Because a pause leaves playIndex set, a rebind shows this icon on that row
                // whether or not audio is running.
                listViewHolder.imageView.setImageResource(R.drawable.pause_48);
            } else {
                // Recycled views may still carry the pause icon from another row, so every other
                // row is reset here.
                listViewHolder.imageView.setImageResource(R.drawable.play_circled_48);
            }

            final String str = arrTopValue[position];

            // show underscores in the song name as spaces
            String songName;
            // For example "taki_taki" is shown as "taki taki"; names without underscores are used
            // as they are.
            if (str.contains("_")){
                songName = str.replace("_"," ");
            } else songName = str;

            // A new listener is attached on every bind, replacing the old one, so the captured
            // position always matches the row now shown.
            listViewHolder.imageView.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View v) {

                    // Tapping a different row: rebind all rows so the old row's icon reverts, then
                    // stop the player, so the isPlaying check below falls through to starting the
                    // tapped row. For example, with row 2 playing, a tap on row 5 stops it and
                    // starts 5.
                    if (position != playIndex){

                        // Skipped on the very first tap, when nothing has been started.
                        if (playIndex >= 0) {
                            notifyDataSetChanged();
                            mediaPlayer.stop();

                        }
                    }



                    // set on completion listener
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The listener is replaced on each tap and captures the tapped row's
                            // holder, so this icon change targets that row.
                            listViewHolder.imageView.setImageResource(R.drawable.play_circled_48);
                            mp.stop();

                            // auto play: move on to the next song, or wrap around to the first after the last one
                            if (playIndex < arrTopValue.length - 1) {
                                // For example, with 10 titles, index 8 moves on to 9 and index 9
                                // wraps to 0. The bound is the title count, and playMedia plays
                                // nothing when an index has no matching song.
                                playIndex++;
                                notifyDataSetChanged();
                                playMedia(playIndex);
                                listViewHolder.imageView.setImageResource(R.drawable.pause_48);
                            } else {
                                playIndex = 0;
                                notifyDataSetChanged();
                                playMedia(playIndex);
                                listViewHolder.imageView.setImageResource(R.drawable.pause_48);
                            }


                        }
                    });

                    // Tapping while audio runs pauses it; tapping while nothing runs starts this
                    // row.
                    if (mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            listViewHolder.imageView.setImageResource(R.drawable.play_circled_48);
                        }
                    } else {
                        if (mediaPlayer != null) {
                            playIndex = position; // here we set the current player
                            // playMedia resets the player, so tapping a paused row starts its song
                            // again from the beginning.
                            playMedia(playIndex);

                            listViewHolder.imageView.setImageResource(R.drawable.pause_48);
                        }
                    }


                }
            });

            listViewHolder.txtTopValue.setText(songName);



            // The share button sends a plain-text ACTION_SEND with a recommendation and store link
            // through a chooser. It is started from the activity because starting an activity from
            // an application context requires FLAG_ACTIVITY_NEW_TASK. Any failure is ignored and
            // nothing is shown.
            listViewHolder.showMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    try {
                        Intent sendIntent = new Intent(
                                Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                "Best Ringtones 2019");
                        String sAux = "\nLet me recommend you this application\n\n";
                        sAux = sAux
                                + "https://play.google.com/store/apps/details?id=com.obnevio.best.free.ringtones2018 \n\n";
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                sAux);
                        activity.startActivity(Intent.createChooser(
                                sendIntent, "choose one"));
                    } catch (Exception e1) {
                    }
                }
            });

            // Picks the gradient by position band: 0 gets gradient_one; 1–4 four/three for
            // odd/even; 5–8 five/nine; 9–16 six/two; 17–22 eight/eleven; 23–27 ten/seven; above 27
            // six. For example, position 10 falls in 9–16 and is even, so it gets gradient_two.
            // Every branch sets a background, so a recycled row never keeps its old one.
            if (position <= 4) {
                if (position == 0) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_one);
                } else if (position % 2 == 1) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_four);
                } else if (position % 2 == 0) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_three);
                }
            } else if (position > 4 && position <= 8) {
                if (position % 2 == 1) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_five);
                } else if (position % 2 == 0) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_nine);
                }
            } else if (position > 8 && position <= 16) {
                if (position % 2 == 1) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_six);
                } else if (position % 2 == 0) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_two);
                }
            } else if (position > 16 && position <= 22) {
                if (position % 2 == 1) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_eight);
                } else if (position % 2 == 0) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_eleven);
                }
            } else if (position > 22 && position <= 27) {
                if (position % 2 == 1) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_ten);
                } else if (position % 2 == 0) {
                    listViewHolder.layMain
                            .setBackgroundResource(R.drawable.gradient_seven);
                }
            } else {
                listViewHolder.layMain
                        .setBackgroundResource(R.drawable.gradient_six);
            }


        } catch (Exception e) {
            // Binding errors are only logged, and the view is returned as far as it was bound.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Caches the four child views of a row, so findViewById runs only when a row is first
     * inflated.
     */
    private static class ViewHolder {
        private TextView txtTopValue;
        private ImageView imageView;
        private ImageView showMenu;
        private LinearLayout layMain;
    }

    /**
     * Loads the raw resource at songs[startPoint] through an android.resource URI built from its
     * id, then plays it from the start.
     * A position past the last entry plays nothing.
     */
    private void playMedia(int startPoint){
        if (startPoint >= songs.length) {
            return;
        }
        int selected = songs[startPoint];

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Uri myUri = Uri.parse("android.resource://"
                + "com.obnevio.best.free.ringtones2018"
                + "/" + selected);

        // lets reset the player
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(getContext(),myUri);
            // prepare() is synchronous, so start() below can run right after it on the same
            // thread.
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Does nothing; completion is handled by the listener set on each play tap.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
