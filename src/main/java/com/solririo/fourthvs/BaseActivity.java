/*
 * Base class for the app's activities. Each screen built on it clears the shared Volley request
 * list when created and reports resume and pause to MobclickAgent. On destroy it hides the shared
 * LoadingView and stops Volley requests made with this activity. It also has helpers that start an
 * activity with the custom enter/exit animation, or open the FragmentManager container with a
 * fragment key in the "select_fragment" extra.
 */
package com.solririo.fourthvs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lib.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.solririo.utils.LoadingView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 实现：Activity基类，包括切换动画实现，连接管理等
 */
public class BaseActivity extends AutoLayoutActivity {
    public void showActivity(Intent intent){
        startActivity(intent);
        // The animation override has to come right after startActivity so it applies to this
        // transition.
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_out);
    }

    /**
     * 跳转到FragmentManager,并且显示指定的Fragment
     */
    public void startFragmentActivity(String tag){
        // FragmentManager.onCreate reads this extra. Without it, the container falls back to
        // GuideFragment.
        Intent intent = new Intent(this, FragmentManager.class);
        intent.putExtra("select_fragment",tag);
        startActivity(intent);
    }

    /**
     * The caller builds the intent, so it chooses the target and can add other extras first. Only
     * the key is added here, and no transition animation is set.
     */
    public void startFragmentActivity(String tag,Intent intent){
        intent.putExtra("select_fragment",tag);
        startActivity(intent);
    }
    /**
     * 清除Vollye请求对列
     */
    public void clearVolleyRequests(){
        VolleyUtils.clearRequestList();
    }
    public void stopVolleyRequests(){
        VolleyUtils.stopRequest(this);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the shared request list is cleared as each activity
        // starts.
        clearVolleyRequests();
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        LoadingView.dismiss();
        // LoadingView is dismissed here too, so a spinner left open by this screen does not
        // outlive it.
        stopVolleyRequests();
    }

}
