/*
 * Hosts the Unity player as the content view and lays the ad layouts over it so ad fragments can
 * be placed by container ID. onCreate sets the player as content, adds the four ad layouts through
 * setView, then starts the banner cycle; lifecycle, key and motion events are passed on to the
 * player. Static fields carry state between calls: GameVideo1 stores the reward index in mIndex,
 * confirming the dialog sets jili, jilijiangli sends mIndex back to Unity, and chaping shows
 * nothing while jili is true or within 12 seconds of its last passing check.
 */
package com.zennovik.template.xiaomi.unity3d;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennovik.template.xiaomi.Constants;
import com.zennovik.template.xiaomi.R;
import com.zennovik.template.xiaomi.ads.banner.BannerFragment;
import com.zennovik.template.xiaomi.ads.interstitial.InterstitialFragment;
import com.zennovik.template.xiaomi.ads.rewardvideo.RewardVideoFragment;
import com.zennovik.template.xiaomi.ads.template.TemplateFragment;
import com.zennovik.template.xiaomi.android.activity.PrivacyActivity;
import com.zennovik.template.xiaomi.timecontroller.TimeController;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerActivity extends AppCompatActivity
{
    private static final String TAG = "UnityPlayerActivity";
    protected UnityPlayer mUnityPlayer;
    /**
     * Always this activity; handed to the interstitial and template fragments.
     */
    protected UnityPlayerActivity mUnityActivity;
    /**
     * Time in milliseconds when chaping last passed its 12-second check. It starts at 0, so the
     * first check passes.
     */
    public static long lastTime1;

    private Activity mActivity;

    /**
     * Set to true when the reward video fragment is started from the dialog; this class never sets
     * it back to false, and while it is true GameVideo1 and chaping return at once.
     */
    public static boolean jili = false;
    public static String mIndex;

    /**
     * Once true, chaping stops adding interstitials but still updates lastTime1.
     */
    public boolean hasShownAd = false;

    /**
     * Runs showBannerAd's banner refresh, and is cancelled in onDestroy.
     */
    private Timer mBannerTimer;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Requested before super.onCreate and before any content is set, because the window
        // feature cannot be changed after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mUnityActivity = this;
        // The intent's "unity" extra goes through the overridable hook and is written back, so the
        // adjusted arguments are in the intent before the player is created.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);


        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Runs after setContentView so the ad layouts are added on top of the Unity view rather
        // than replaced by it.
        setView();//假试图部分，只是为了固定常用ID
        showBannerAd(); //横幅广告
    }

    @Override protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override protected void onDestroy ()
    {
        mUnityPlayer.destroy();
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
        }
        super.onDestroy();
    }

    @Override protected void onStop()
    {
        super.onStop();
        // Both onStop and onPause pause the player, and onStart and onResume both resume it.
        mUnityPlayer.pause();
    }

    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.resume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Lower trim levels are ignored; only the critical level reaches the player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player; other key events go through normal
        // dispatch, which reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the exit prompt, and the key event is still passed to the player afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitGame();
        }

        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Each layout is inflated without a parent and added with wrap_content params over the
     * previous one, so the container IDs used by the fragment transactions in this class exist in
     * the view hierarchy.
     */
    private void setView() {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = getLayoutInflater();
        addContentView(inflater.inflate(R.layout.fragment_banner, null), layoutParams);
        Log.i(TAG, "fragment_banner" );
        addContentView(inflater.inflate(R.layout.fragment_interstitial, null), layoutParams);
        Log.i(TAG, "fragment_interstitial" );
        addContentView(inflater.inflate(R.layout.fragment_reward_video, null), layoutParams);
        Log.i(TAG, "fragment_reward_video" );
        addContentView(inflater.inflate(R.layout.fragment_template, null), layoutParams);
        Log.i(TAG, "fragment_template" );

    }


    //用户反馈
    public void KeFu() {
        Log.i(TAG, "显示客服");
        Toast.makeText(mActivity,
                "有问题请添加客服邮箱：support@mail.example", Toast.LENGTH_SHORT).show();
    }

    //显示更多游戏
    public void showMoreGame() {
        Log.i(TAG, "显示更多精彩");
    }

    //隐私政策
    public void Hide() {
        Log.i(TAG, "显示隐私政策");
        Intent intent = new Intent(mActivity, PrivacyActivity.class);
        mActivity.startActivity(intent);
    }

    //退出游戏，弹出小米退出确认框，确认后结束进程
    public void quitGame() {
        Log.i(TAG, "退出游戏");
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 ends the process; any other code leaves the game running.
                if(code == 10001)
                {
                   // 执行应用的退出操作
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    //显示横幅广告(异步)
    public void showBannerAd() {

        // When Constants.BANNER_SYNCHRONIZATION is true this asynchronous path does nothing.
        if(Constants.BANNER_SYNCHRONIZATION) return;

        // Checked once here; if ads are blocked for today, no timer is ever started.
        if(!TimeController.judgeCanShow()) return;

        // First run after 9 s, then every 21 s. Each run removes the banner and posts a new one 9
        // s later, for example removed at 9 s, added at 18 s, removed at 30 s, added at 39 s, so a
        // banner stays up 12 s of each 21 s cycle.
        mBannerTimer = new Timer();
        mBannerTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                BannerFragment bannerFragment = (BannerFragment) fragmentManager.
                        findFragmentById(R.id.banner_ad_container);
                // On the first run no banner exists yet, so only the delayed add happens.
                if (bannerFragment != null) {
                    ft.remove(bannerFragment);//清除
                    ft.commitAllowingStateLoss();
                }

                // The add is posted to the main thread, so the timer thread returns for its next run.
                // A transaction commits once, so the add takes a new one.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentManager.beginTransaction().add(R.id.banner_ad_container, new BannerFragment())
                                .commitAllowingStateLoss();
                    }
                }, 9000);

            }
        }, 9000, 21000);
    }

    //插屏广告（全屏）
    public static boolean check_Time(){
        return System.currentTimeMillis() - lastTime1 >= 12000L;
    }

    public void chaping(){
        // lastTime1 is updated whenever the 12-second check passes, even if no ad is added. A call
        // at 5 s after the last pass does nothing; a call at 12 s resets the clock whether or not
        // hasShownAd or the date check block the ad.
        if (jili == false){
            if (check_Time()) {
                if(!hasShownAd && TimeController.judgeCanShow()){
                    Log.i(TAG, "显示插屏广告");
                    hasShownAd = true;
                    // The handler uses the calling thread's looper, and the 0 ms delay runs the
                    // transaction on a later turn of that loop instead of inside this call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InterstitialFragment interstitial = new InterstitialFragment();
                            interstitial.setUnityActivity(mUnityActivity);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            // replace removes any fragment already in the container before adding
                            // the new one.
                            fragmentManager.beginTransaction()
                                    .replace(R.id.interstitial_ad_container, interstitial)
                                    .commit();
                        }
                    }, 0);
                }
                lastTime1 = System.currentTimeMillis();
            }
        }
    }

    //原生广告
    public void showTemplateAd(){
        Log.i(TAG, "显示原生广告");
        // Same deferred pattern as chaping, with no time, date or jili check, so each call
        // replaces the current template fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TemplateFragment template = new TemplateFragment();
                template.setUnityActivity(mUnityActivity);
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.template_ad_container, template)
                        .commit();
            }
        }, 0);

    }

    public void GameVideo1(String index) {//激励视频
        if(jili == false){
            Log.i(TAG, "显示激励视频");
            // Kept so jilijiangli can report which reward the video was for; a later call
            // overwrites it before the dialog even opens.
            mIndex = index;
            customDialog();
        }
    }
    public void jilijiangli() {//视频完播发奖励方法
        // Sends the most recently stored index to the AdSuccessCallBack method of the
        // AndroidAdsInstanceObj object in Unity; mIndex is null if GameVideo1 was never called.
        UnityPlayer.UnitySendMessage("AndroidAdsInstanceObj","AdSuccessCallBack",mIndex);
        Log.i(TAG, "奖励发放了");
    }

    private void customDialog() {//自定义样式弹窗
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("是否观看视频")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//点击关闭
                        // Cancelling leaves jili false, so another GameVideo1 call opens the
                        // dialog again.
                        dialog.dismiss();//关闭激励弹窗
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//点击确定
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.reward_video_ad_container, new RewardVideoFragment())
                                .commit();//开启激励(fragment本质是页面)
                        // Set after the transaction is queued; from then on further reward
                        // requests and interstitials are ignored.
                        jili = true;
                    }
                })
                .create()
                .show();
    }

    //unity启动参数，默认原样返回
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        // Subclasses can override this to change the Unity command line; onCreate stores whatever
        // it returns back into the intent.
        return cmdLine;
    }
}
