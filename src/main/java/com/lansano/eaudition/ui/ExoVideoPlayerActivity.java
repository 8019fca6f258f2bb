/*
 * Streams the video at the given URL in a VideoView with the platform's MediaController controls,
 * and starts playback once the player reports it is prepared. Back closes the screen.
 */
package com.lansano.eaudition.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lansano.eaudition.R;

/**
 * Plays the video at the "video_url" extra with the platform's player and its controls.
 */
public class ExoVideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_video_player);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        // Anchoring to the video view places the controls over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        // Starting here, rather than right after setVideoURI, waits until the source is ready to
        // play.
        videoView.setOnPreparedListener(player -> videoView.start());
    }
}
