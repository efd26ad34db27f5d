// Stand-in for ExoMedia's VideoView (the library is not served), written from its caller here,
// BlackCreationVideoPlayActivity: a FrameLayout that hands playback on to Android's own VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView video;
    private int repeatMode;
    private OnCompletionListener completionListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnCompletionListener(mp -> {
            // any repeat mode but none (0) plays again from the start instead of completing
            if (repeatMode != 0) {
                video.seekTo(0);
                video.start();
            } else if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public void start() {
        video.start();
    }

    public void pause() {
        video.pause();
    }

    /** Stops playback and lets the media go; a new setVideoURI plays again. */
    public void reset() {
        video.stopPlayback();
    }

    public void setVideoURI(Uri uri) {
        video.setVideoURI(uri);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Android's VideoView always keeps the aspect ratio and has no scale types: kept for the caller only. */
    public void setScaleType(ScaleType scaleType) {
    }

    /** Android's VideoView always measures by the aspect ratio. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        video.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }
}
