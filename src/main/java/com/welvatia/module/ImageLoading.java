/*
 * Loading screen that shows the app name and icon passed in the intent, plays a five-frame
 * animation and starts the first ad listener. A Timer thread ticks every 500 ms and posts a
 * message to a main-thread Handler, which swaps the frame. Each tick also adds half a second to
 * mCurrentTime. Once it reaches LOADADS_TIME, every ad listener is stopped and adsClose is called.
 */
package com.welvatia.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class ImageLoading extends BaseLoading {
    
    /**
     * Counted in seconds of ticks: with 10, the twentieth tick brings mCurrentTime to 10, about
     * 9.5 s after start, since the first tick runs at once.
     */
    public static int LOADADS_TIME = 10;
    private int mImageNumber = 0;
    private float mCurrentTime = 0;
    private int[] mGifId = new int[]{R.drawable.loading_animation_01,R.drawable.loading_animation_02,
            R.drawable.loading_animation_03,R.drawable.loading_animation_04,R.drawable.loading_animation_05};
    private ImageView mShowGifIv;
    private ImageView mAppIconIv;
    private String mAppTitle;
    private TextView mAppTitleTv;
    private int mAppIconId = 0;//应用的图标资源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imgae_loading);
        mAppTitle = getIntent().getStringExtra("appName");
        mAppIconId = getIntent().getIntExtra("iconId", 0);
        mShowGifIv = findViewById(R.id.show_gif_iv);
        mAppIconIv = findViewById(R.id.icon_iv);
        mAppTitleTv = findViewById(R.id.message_tv);
        mAppTitleTv.setText(mAppTitle);
        // Zero is the default when "iconId" is absent, so the icon view keeps whatever the layout
        // gives it.
        if(mAppIconId != 0){
            Drawable image = getResources().getDrawable(mAppIconId);
            // Catching Error keeps a failing setAlpha call from ending onCreate before the icon is
            // set.
            try{
                mAppIconIv.setAlpha(0.8f);
            }catch(Error e){
                e.printStackTrace();
            }
            mAppIconIv.setImageDrawable(image);
        }
        init();
        if(mAdsListenerList.size() > 0){
            mAdsListenerList.get(0).setAdsListener(this);
            mAdsListenerList.get(0).adsStart();
            // The first listener has already been started, so 1 is the next index.
            mAdsIndex = 1;
        }
    }
    
    private void init(){
        mExit = false;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        showGif();
                        mImageNumber ++;
                        break;
                }
                super.handleMessage(msg);
            }
        };
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread, so the frame change and its counter are left to
                // mHandler on the main thread.
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    mCurrentTime += 0.5;
                }
                if(mCurrentTime >= LOADADS_TIME){
                    for(int i = 0;i<mAdsListenerList.size();i++){
                        mAdsListenerList.get(i).adsStop();
                    }
                    adsClose();
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 500);
    }
    
    private void showGif(){
        // Modulo wraps the frame index: mImageNumber 7 gives 7 % 5 = 2, the third frame.
        mShowGifIv.setImageResource(mGifId[mImageNumber % mGifId.length]);
    }
}
