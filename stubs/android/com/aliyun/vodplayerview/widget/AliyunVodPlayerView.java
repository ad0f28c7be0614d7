// Stand-in for the Aliyun player view's com.aliyun.vodplayerview.widget.AliyunVodPlayerView: a surface, a cover image
// shown until playback starts and the loading tips, over an AliyunVodPlayer; no control bar.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.tipsview.TipsView;

public class AliyunVodPlayerView extends FrameLayout {

    /** Colour scheme of the controls (this stand-in has none to colour). */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    /** Loads the cover image into the view given. */
    public interface CoverLoader {
        void loadCover(ImageView cover);
    }

    private final AliyunVodPlayer player;
    private final ImageView cover;
    private final TipsView tipsView;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new AliyunVodPlayer(context);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsView = new TipsView(context);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        player.setOnPreparedListener(() -> {
            tipsView.hideNetLoadingTipView();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        player.setOnFirstFrameStartListener(() -> cover.setVisibility(View.GONE));
        player.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                tipsView.showBufferLoadingTipView();
            }

            @Override
            public void onLoadEnd() {
                tipsView.hideBufferLoadingTipView();
            }

            @Override
            public void onLoadProgress(int percent) {
                tipsView.updateLoadingPercent(percent);
            }
        });
        player.setOnCompletionListener(() -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener((code, event, message) -> {
            tipsView.hideNetLoadingTipView();
            tipsView.hideBufferLoadingTipView();
        });
    }

    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setCoverLoader(CoverLoader loader) {
        loader.loadCover(cover);
    }

    public void setLocalSource(AliyunLocalSource source) {
        cover.setVisibility(View.VISIBLE);
        tipsView.showNetLoadingTipView();
        player.prepareAsync(source);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        player.setOnTimeExpiredErrorListener(listener);
    }

    public void pause() {
        player.pause();
    }

    public void onStop() {
        player.pause();
    }

    public void onDestroy() {
        player.stop();
        player.release();
    }
}
