/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
   the base video view. It inflates the subclass's layout, binds the standard controls by id name,
   plays the url with the platform MediaPlayer (from PlayerFactory) and keeps the controls in step. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.Locale;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected int mDismissControlTime = 2500;

    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected View mLoadingProgressBar;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;

    protected VideoAllCallBack mVideoAllCallBack;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Surface surface;
    private boolean pauseBeforePrepared;
    private SeekBar listenedSeekBar;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) handler.postDelayed(this, TICK_MS);
        }
    };

    private final Runnable dismissControls = this::hideAllWidget;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public int getEnlargeImageRes() {
        return 0;
    }

    protected void initInflate(Context context) {
        int layout = getLayoutId();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
    }

    protected void init(Context context) {
        initInflate(context);
        mStartButton = find("start", View.class);
        mTextureViewContainer = find("surface_container", ViewGroup.class);
        mThumbImageViewLayout = find("thumb", ViewGroup.class);
        mProgressBar = find("progress", SeekBar.class);
        mCurrentTimeTextView = find("current", TextView.class);
        mTotalTimeTextView = find("total", TextView.class);
        mFullscreenButton = find("fullscreen", ImageView.class);
        mBackButton = find("back", ImageView.class);
        mTitleTextView = find("title", TextView.class);
        mLoadingProgressBar = find("loading", View.class);
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        mTopContainer = find("layout_top", ViewGroup.class);

        applyEnlargeImage();
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mLoadingProgressBar != null) mLoadingProgressBar.setVisibility(View.INVISIBLE);

        if (mTextureViewContainer != null) {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                    surface = new Surface(st);
                    if (player != null) player.setSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                    if (player != null) player.setSurface(null);
                    if (surface != null) surface.release();
                    surface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture st) {
                }
            });
            mTextureViewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View touchTarget = mTextureViewContainer != null ? mTextureViewContainer : this;
        touchTarget.setOnTouchListener(new OnTouchListener() {
            private float downX, downY;
            private final int slop = ViewConfiguration.get(context).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop) {
                    onClickUiToggle(e);
                }
                return true;
            }
        });
    }

    private <T extends View> T find(String name, Class<T> type) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id == 0) return null;
        View v = findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    private void applyEnlargeImage() {
        if (mFullscreenButton != null && getEnlargeImageRes() != 0) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
    }

    // ---- controls ----

    protected void onClickUiToggle(MotionEvent e) {
        boolean show = (mBottomContainer != null && mBottomContainer.getVisibility() != View.VISIBLE)
                || (mTopContainer != null && mTopContainer.getVisibility() != View.VISIBLE);
        handler.removeCallbacks(dismissControls);
        if (show) {
            if (mBottomContainer != null) mBottomContainer.setVisibility(View.VISIBLE);
            if (mTopContainer != null) mTopContainer.setVisibility(View.VISIBLE);
        }
        if (show || (mBottomContainer == null && mTopContainer == null)) {
            handler.postDelayed(dismissControls, mDismissControlTime);
        } else {
            hideAllWidget();
        }
    }

    protected void hideAllWidget() {
        if (mBottomContainer != null) mBottomContainer.setVisibility(View.INVISIBLE);
        if (mTopContainer != null) mTopContainer.setVisibility(View.INVISIBLE);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? View.VISIBLE : View.INVISIBLE);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL ? View.VISIBLE : View.INVISIBLE);
        }
        handler.removeCallbacks(tick);
        if (state == CURRENT_STATE_PLAYING) handler.post(tick);
        updateStartImage();
    }

    public void setDismissControlTime(int ms) {
        mDismissControlTime = ms;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    // ---- playback ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        releasePlayer();
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        applyEnlargeImage();
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        releasePlayer();
        pauseBeforePrepared = false;
        bindSeekBar();
        final String url = mUrl;
        MediaPlayer mp = PlayerFactory.getPlayManager().createPlayer();
        player = mp;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            if (pauseBeforePrepared) {
                setStateAndUi(CURRENT_STATE_PAUSE);
            } else {
                p.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(url, mTitle, this);
        });
        mp.setOnCompletionListener(p -> {
            if (p != player) return;
            updateProgress();
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(url, mTitle, this);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) playError(url);
            return true;
        });
        try {
            mp.setDataSource(url);
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            playError(url);
        }
    }

    private void playError(String url) {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(url, mTitle, this);
    }

    public void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mUrl != null && !mUrl.isEmpty()) startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            default:
                break;
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && player != null) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE && player != null) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        handler.removeCallbacks(dismissControls);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void releasePlayer() {
        handler.removeCallbacks(tick);
        if (player != null) {
            MediaPlayer p = player;
            player = null;
            p.release();
        }
    }

    private void bindSeekBar() {
        if (mProgressBar == null || mProgressBar == listenedSeekBar) return;
        listenedSeekBar = mProgressBar;
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(tick);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                    int duration = player.getDuration();
                    if (duration > 0 && seekBar.getMax() > 0) {
                        player.seekTo((int) ((long) seekBar.getProgress() * duration / seekBar.getMax()));
                    }
                }
                if (mCurrentState == CURRENT_STATE_PLAYING) handler.post(tick);
            }
        });
    }

    private void updateProgress() {
        if (player == null) return;
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (mProgressBar != null && duration > 0) {
            mProgressBar.setProgress((int) ((long) position * mProgressBar.getMax() / duration));
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(formatTime(position));
        if (mTotalTimeTextView != null && duration > 0) mTotalTimeTextView.setText(formatTime(duration));
    }

    private static String formatTime(int ms) {
        int total = Math.max(0, ms) / 1000;
        int h = total / 3600;
        int m = total / 60 % 60;
        int s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
