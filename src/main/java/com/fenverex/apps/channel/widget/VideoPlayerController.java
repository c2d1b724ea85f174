package com.fenverex.apps.channel.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ProgressBar;

import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * Plays a video file with a MediaPlayer on a SurfaceView. The progress bar counts whole seconds.
 * A main-thread poll posts "video_current_position_change_state" with the second whenever the
 * whole second changes (by playing or by a seek), and "video_play_on_completion_state" is posted
 * when the video ends. The surface is attached when it is ready, so play may come first.
 */
public class VideoPlayerController implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
    private static final String TAG = "VideoPlayerController";
    private static final int POLL_INTERVAL_MS = 200;

    private MediaPlayer player = new MediaPlayer();
    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private int lastSecond = -1;

    private final Runnable positionPoll = new Runnable() {
        @Override
        public void run() {
            int second = player.getCurrentPosition() / 1000;
            if (second != lastSecond) {
                lastSecond = second;
                progressBar.setProgress(second);
                EventBus.getDefault().post(new MessageEvent("video_current_position_change_state", second));
            }
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public VideoPlayerController(Context context, SurfaceView surfaceView, ProgressBar progressBar) {
        this.progressBar = progressBar;
        player.setOnCompletionListener(this);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setDisplay(holder);
        }
    }

    /**
     * Sets the file, prepares it and starts playing. A file that cannot be played is only logged.
     */
    public void play(String path) {
        if (player == null) {
            return;
        }
        try {
            player.reset();
            prepared = false;
            player.setDataSource(path);
            player.prepare();
            prepared = true;
            progressBar.setMax(player.getDuration() / 1000);
            lastSecond = -1;
            start();
        } catch (Exception e) {
            LogUtil.e(TAG, "play " + path + ": " + e);
        }
    }

    /**
     * The position in ms, 0 before the video is prepared or after release.
     */
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void pause() {
        if (prepared) {
            player.pause();
        }
    }

    /**
     * Resumes playing, and the poll with it (it stops when the video ends).
     */
    public void start() {
        if (prepared) {
            player.start();
            handler.removeCallbacks(positionPoll);
            handler.post(positionPoll);
        }
    }

    /**
     * Stops the poll and frees the player. Further calls do nothing.
     */
    public void release() {
        handler.removeCallbacks(positionPoll);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(positionPoll);
        EventBus.getDefault().post(new MessageEvent("video_play_on_completion_state"));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
