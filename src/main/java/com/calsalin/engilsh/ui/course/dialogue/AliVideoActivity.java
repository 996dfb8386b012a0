/*
 * Plays a lesson video with the Aliyun VOD player. initObj reads the lesson content from the
 * intent, checks for Wi-Fi (asking the user otherwise), and loadData requests a play auth for the
 * content's video id. On success the auth is given to prepareAsync, and onPrepared starts playback
 * and the progress loop. On completion the same content is handed to PicBookActivity. Two handlers
 * run in parallel: progressUpdateTimer refreshes the SeekBar about once a second, and
 * hideBarsHandler, fed every 500 ms by MyThread, hides the control bars. onStop saves and pauses
 * the player state, onResume restores it, and onDestroy releases the player.
 */
package com.calsalin.engilsh.ui.course.dialogue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aliyun.vodplayer.media.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.syroro.base.service.MyObserver;
import com.syroro.base.service.ObserverOnNextListener;
import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.utils.NetWorkUtils;
import com.syroro.base.utils.ProgressDialog.ProgressCancelListener;
import com.syroro.base.utils.ProgressDialog.ProgressDialogHandler;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;
import com.calsalin.engilsh.bean.course.dialogue.VideoPlayAuthBean;
import com.calsalin.engilsh.bean.course.dialogue.VideoPlayAuthDataBean;
import com.calsalin.engilsh.common.BaseActivity;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.widget.IsWifiDialog;

public class AliVideoActivity extends BaseActivity implements ProgressCancelListener{

    private SurfaceView surfaceView;
    private AliyunVodPlayer aliyunVodPlayer;
    private SeekBar progressBar;
    private CheckBox replayCb;
    /**
     * Shared by the replay checkbox, savePlayerState and resumePlayerState. The saved value
     * decides what onResume restores.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    private AliyunPlayAuth mPlayAuth = null;
    private ProgressDialogHandler mProgressDialogHandler;
    /**
     * True from a user seek until onSeekComplete. It keeps showVideoProgressInfo from pulling the
     * bar back to the old position while the seek runs.
     */
    private boolean inSeek = false;
    private boolean isCompleted=false;
    private boolean isShow = true;
    private LinearLayout topLl, bottomLl;
    /**
     * Counts 500 ms ticks while the bars are visible; hideBarsHandler hides the bars once it
     * passes 9.
     */
    private int time = 0;
    private ContentBean bean;

    private Thread thread = null;

    private VideoPlayAuthBean videoPlayAuthBean;


    /**
     * Each message calls showVideoProgressInfo, which posts the next message, so the loop keeps
     * running until stopUpdateTimer removes the pending one.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            showVideoProgressInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_video);
        init();
    }


    @Override
    protected void initViews() {
        surfaceView = findViewById(R.id.surfaceView);
        progressBar = findViewById(R.id.progress);
        replayCb = findViewById(R.id.replay_cb);
        topLl = findViewById(R.id.top_ll);
        bottomLl = findViewById(R.id.botton_ll);
    }

    @Override
    protected void initObj() {
        getBack();
        // The content bean must be present: its video id drives the auth request, and it is passed
        // on when playback completes.
        bean = (ContentBean) getIntent().getSerializableExtra("DIALLOG_CONTENT");
        Logs.w("bean = " + bean.getVideo());
        // Created before isWifi, because isWifi may show the progress dialog through this handler
        // right away.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
        isWifi();

        // The player must exist before loadData's response arrives and before setDisplay below
        // uses it.
        initVodPlayer();

        // Feeds the auto-hide handler below with a tick every 500 ms, until onDestroy interrupts it.
        thread = new Thread(new MyThread());
        thread.start();//启动线程

        // The holder is set now and again in surfaceCreated, so the player gets the surface
        // whichever happens first.
        aliyunVodPlayer.setDisplay(surfaceView.getHolder());

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap while the bars are hidden shows them; a tap while they are shown resets
                // the counter, pushing the auto-hide back another five seconds.
                if (!isShow){
                    topLl.setVisibility(View.VISIBLE);
                    bottomLl.setVisibility(View.VISIBLE);
                    isShow = true;
                }else{
                    time = 0 ;
                }
            }
        });

        replayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Logs.w("isChecked = " + isChecked);
                // The checkbox only toggles between pause and resume based on the player's actual
                // state, ignoring isChecked; in any other state it does nothing.
                mPlayerState = aliyunVodPlayer.getPlayerState();
                if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
                    aliyunVodPlayer.pause();
                }else if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
                    aliyunVodPlayer.resume();
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls from showVideoProgressInfo. Progress
                // values are milliseconds because the max is set to the duration. After
                // completion, inSeek stays false, so progress updates are not blocked.
                if (fromUser && aliyunVodPlayer != null) {
                    aliyunVodPlayer.seekTo(progress);
                    if(isCompleted){
                        inSeek = false;
                    }else{
                        inSeek=true;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        String sdDir = mContext.getFilesDir() + "/weci_video_cache";
        //开启边播边下
        aliyunVodPlayer.setPlayingCache(true, sdDir, 60 * 60 * 6, 1024L);

        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logs.w(" aliyunVodPlayer 准备成功");
                // inSeek is cleared and the progress loop started before playback begins; the
                // progress dialog is dismissed last.
                inSeek = false;
                showVideoProgressInfo();
                aliyunVodPlayer.start();
                dismissProgressDialog();
            }
        });

        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int extra, String msg) {

                // An invalid-input error with no storage permission gets its own toast and
                // returns. Every other error falls through to the network toast.
                if (code == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode()) {
                    if (ContextCompat.checkSelfPermission(AliVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //当播放本地资源时进行读SD卡判断，需要申请SD卡读写权限。
                        CustomToast.showToast(mContext, "失败！！！！原因：无本地存储访问权限");
                        return;
                    }
                }
                CustomToast.showToast(mContext, "网络状况不佳，可以暂停一会在继续播放");
            }
        });

        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logs.w("播放结束--- ");
                // isCompleted makes later user seeks leave inSeek false. showVideoProgressInfo
                // posts a new tick, so stopUpdateTimer must come after it to remove that tick.
                isCompleted=true;
                showVideoProgressInfo();
                stopUpdateTimer();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DIALLOG_CONTENT", bean);
                // DIR is forwarded unchanged from this activity's own intent.
                bundle.putString("DIR", getIntent().getStringExtra("DIR"));
                Go(PicBookActivity.class, bundle, true);
            }
        });

        aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                inSeek = false;
            }
        });

        aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                Logs.w("缓冲进度更新--- " + percent);
                updateBufferingProgress(percent);
            }
        });
    }

    private void updateBufferingProgress(int percent){
        int duration = (int) aliyunVodPlayer.getDuration();
        // The buffered share is mapped onto the duration scale used by the bar. For example, a
        // duration of 120000 at 25 percent gives a secondary progress of 30000.
        int secondaryProgress = (int)(duration * percent * 1.0f / 100);
        Logs.w("lfj0918 duration = " + duration + " , buffer percent = " + percent + " , secondaryProgress =" + secondaryProgress);
        progressBar.setSecondaryProgress(secondaryProgress);
    }
    private void showVideoProgressInfo() {
        // The bar is moved only in the Started or Replay state when no seek is pending. The timer
        // is restarted in every case, so the loop keeps running while paused.
        if ((aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Started) || aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Replay)) && !inSeek) {
            int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
            int duration = (int) aliyunVodPlayer.getDuration();
            Logs.w(" duration = " + duration + " , curPosition = " + curPosition);
            progressBar.setMax(duration);
            progressBar.setProgress(curPosition);
        }
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        Logs.w("播放进度更新--- ");
        // Removing first keeps at most one pending tick, even though onPrepared, onCompletion and
        // the handler all call this.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * On Wi-Fi the auth request starts immediately. Otherwise a dialog that cannot be cancelled
     * asks first: the positive button proceeds, and the negative one closes the screen.
     */
    private void isWifi(){
        if (NetWorkUtils.isWifiConnected(mContext)){
            showProgressDialog();
            loadData();
        }else {
            IsWifiDialog.Builder builder = new IsWifiDialog.Builder(mContext);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showProgressDialog();
                    loadData();
                }
            }).setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).setCancelable(false).show();
        }
    }
    @Override
    protected void loadData() {
        ObserverOnNextListener<BaseBean<VideoPlayAuthDataBean>> observerOnNextListener = new ObserverOnNextListener<BaseBean<VideoPlayAuthDataBean>>() {
            @Override
            public void onNext(BaseBean<VideoPlayAuthDataBean> data) {
                // Only code "1141" is taken as success. The auth, video id and quality "OD" are
                // built into an AliyunPlayAuth, and preparation starts asynchronously.
                if (data.getCode().equals("1141")) {
                    videoPlayAuthBean = data.getData().getVideoPlayAuth();
                    Logs.w("auth = " + videoPlayAuthBean.getPlayAuth());
                    AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                    aliyunPlayAuthBuilder.setPlayAuth(videoPlayAuthBean.getPlayAuth());
                    aliyunPlayAuthBuilder.setVid(videoPlayAuthBean.getVideoId());
                    aliyunPlayAuthBuilder.setQuality("OD");
                    mPlayAuth = aliyunPlayAuthBuilder.build();
                    aliyunVodPlayer.prepareAsync(mPlayAuth);
                } else {
                    CustomToast.showToast(mContext, data.getInfo());
                }
            }
        };
        // The request sends the inherited accessToken and the content's video id.
        ApiMethods.getVideoPlayAuth(new MyObserver(mContext, observerOnNextListener),
                "1", accessToken, bean.getVideo());
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the state that savePlayerState recorded in onStop.
        resumePlayerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player, ends the ticker thread and drops pending progress ticks
        // before the base teardown.
        thread.interrupt();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        stopUpdateTimer();
        progressUpdateTimer = null;
        super.onDestroy();
    }

    /**
     * A saved Paused state pauses the player again. A saved Started state restarts playback and
     * unchecks the replay box. Any other saved state leaves the player as it is.
     */
    private void resumePlayerState() {
        // 恢复状态
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            aliyunVodPlayer.start();
            replayCb.setChecked(false);
        }
    }

    /**
     * 保存播放器状态
     */
    private void savePlayerState() {
        // 记录播放器状态
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void onCancelProgress() {

    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();

        }
    }

    /**
     * 隐藏progressbar
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Setting the handler to null makes the dismissal happen only once; any later
            // showProgressDialog call then does nothing.
            mProgressDialogHandler = null;
        }
    }

    // Hides the control bars after about five seconds without interaction
    final Handler hideBarsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isShow) {
                        time++;
                        // The bars hide on the tenth tick, which is 10 × 500 ms, about five
                        // seconds. While they are hidden, each tick keeps the counter at zero.
                        if(time>9){
                            topLl.setVisibility(View.GONE);
                            bottomLl.setVisibility(View.GONE);
                            isShow = false;
                        }
                    }else {
                        time = 0;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Loop that posts what=1 to hideBarsHandler every 500 ms. An interrupt, which wakes the sleep
     * with an exception, ends it.
     */
    public class MyThread implements Runnable{
        public void run(){
            while(true){
                try{
                    // The interrupt from onDestroy wakes this sleep with an exception, and the
                    // catch ends the loop.
                    Thread.sleep(500);
                    Message message=new Message();
                    message.what=1;
                    hideBarsHandler.sendMessage(message);
                }catch(Exception e){
                    return;
                }
            }
        }
    }


}
