/*
 * Builds a plain layout in code that shows the audio URL and one button that toggles playback. The
 * MediaPlayer is created lazily on the first tap, pointed at the URL as returned by
 * Helper.mapToServer, and prepared before it starts. Later taps pause or resume that same player.
 * onDestroy releases the player so playback stops with the screen.
 */
package com.android.viewerlib.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

/** Plays the audio of a page hotspot (extra "audioData": the audio URL) with play / pause. */
public class AudioViewerActivity extends Activity {
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("audioData");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(this);
        label.setText(url);
        final Button play = new Button(this);
        play.setText("Play");
        layout.addView(label);
        layout.addView(play);
        setContentView(layout);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mPlayer == null) {
                        mPlayer = new MediaPlayer();
                        mPlayer.setDataSource(Helper.mapToServer(url));
                        mPlayer.prepare();
                    }
                    // The button label follows the player: it reads "Pause" while audio plays and
                    // "Play" otherwise.
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        play.setText("Play");
                    } else {
                        mPlayer.start();
                        play.setText("Pause");
                    }
                } catch (Exception e) {
                    // Any failure while creating, preparing or toggling the player is only logged,
                    // and the button label is left as it was.
                    RWViewerLog.d("AudioViewerActivity", "play " + e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            // Clearing the field after release means a later tap would build a new player instead
            // of using the released one.
            mPlayer = null;
        }
        super.onDestroy();
    }
}
