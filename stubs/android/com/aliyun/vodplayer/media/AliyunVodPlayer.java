// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.AliyunVodPlayer (3.x), played through
// android.media.MediaPlayer: prepare a local source (URL or path), start, pause, stop, replay, seek, position and
// duration, with the SDK's listeners.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private SurfaceHolder display;
    private AliyunLocalSource source;
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay;
    private boolean replaying;
    private boolean firstFrameShown;
    private int bufferPercent;

    private OnPreparedListener onPreparedListener;
    private OnAutoPlayListener onAutoPlayListener;
    private OnRePlayListener onRePlayListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnLoadingListener onLoadingListener;

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunLocalSource source) {
        this.source = source;
        firstFrameShown = false;
        bufferPercent = 0;
        state = PlayerState.Idle;
        if (player == null) {
            player = createPlayer();
        } else {
            player.reset();
        }
        if (onLoadingListener != null) {
            onLoadingListener.onLoadStart();
        }
        try {
            player.setDataSource(source.getSource());
            player.prepareAsync();
        } catch (Exception e) {
            // reported later, as a failed asynchronous prepare would be
            main.post(() -> onError(0, String.valueOf(e.getMessage())));
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer mp = new MediaPlayer();
        if (display != null) {
            mp.setDisplay(display);
        }
        mp.setOnPreparedListener(p -> {
            state = PlayerState.Prepared;
            if (onLoadingListener != null) {
                onLoadingListener.onLoadEnd();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (replaying) {
                replaying = false;
                start();
                if (onRePlayListener != null) {
                    onRePlayListener.onReplaySuccess();
                }
            } else if (autoPlay) {
                start();
                if (onAutoPlayListener != null) {
                    onAutoPlayListener.onAutoPlayStarted();
                }
            }
        });
        mp.setOnCompletionListener(p -> {
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            onError(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        mp.setOnSeekCompleteListener(p -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
        mp.setOnBufferingUpdateListener((p, percent) -> bufferPercent = percent);
        mp.setOnInfoListener((p, what, extra) -> {
            if (onLoadingListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                onLoadingListener.onLoadStart();
                onLoadingListener.onLoadProgress(bufferPercent);
            } else if (onLoadingListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                onLoadingListener.onLoadEnd();
            }
            return false;
        });
        return mp;
    }

    private void onError(int event, String message) {
        state = PlayerState.Error;
        replaying = false;
        if (onLoadingListener != null) {
            onLoadingListener.onLoadEnd();
        }
        if (onErrorListener != null) {
            // This stub reports every failure under ALIVC_ERROR_UNKNOWN (4400), with MediaPlayer's
            // what value as the event, while the SDK's player reports a distinct code for each
            // kind of error.
            onErrorListener.onError(AliyunErrorCode.ALIVC_ERROR_UNKNOWN.getCode(), event, message);
        }
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Started
                || state == PlayerState.Completed) {
            player.start();
            state = PlayerState.Started;
            if (!firstFrameShown) {
                firstFrameShown = true;
                if (onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }
            }
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            player.pause();
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        if (state == PlayerState.Prepared || state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Completed) {
            player.stop();
            state = PlayerState.Stopped;
        }
    }

    /** Plays the last source again from its start. */
    public void replay() {
        if (source != null) {
            replaying = true;
            prepareAsync(source);
        }
    }

    public void seekTo(int position) {
        if (state == PlayerState.Prepared || state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Completed) {
            player.seekTo(position);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = PlayerState.Idle;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** In ms; 0 before the source is prepared. */
    public long getDuration() {
        return player == null || state == PlayerState.Idle || state == PlayerState.Error ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null || state == PlayerState.Idle || state == PlayerState.Error ? 0 : player.getCurrentPosition();
    }

    public long getBufferingPosition() {
        return getDuration() * bufferPercent / 100;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    /** The surface's new size needs nothing here. */
    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        onAutoPlayListener = listener;
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        onLoadingListener = listener;
    }

    /** Local sources carry no expiring authorisation, so this listener is never called. */
    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
    }
}
