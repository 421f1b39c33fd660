/*
 * Payment-success screen. It reuses the charge_finish layout with the status set to "支付成功", the
 * amount hidden, the back arrow hidden, and a "完成" button on the right. Both that button and the
 * back key go through setFinish, which finishes this activity and then calls
 * ActivityManager.finish.
 */
package com.solririo.fourthvs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solririo.utils.ActivityManager;

/**
 * 实现：支付完成页面
 */

public class OrderFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_finish);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_recharge_state)).setText("支付成功");
        ((TextView) findViewById(R.id.tv_recharge_money)).setVisibility(View.GONE);
        View layout_title = findViewById(R.id.layout_title);
        // Hidden rather than removed, so the title layout keeps its spacing, and the only exits go
        // through setFinish.
        layout_title.findViewById(R.id.im_back).setVisibility(View.INVISIBLE);
        ((TextView) layout_title.findViewById(R.id.tv_title)).setText("支付详情");
        TextView tvFinish = (TextView) layout_title.findViewById(R.id.tv_right);
        tvFinish.setText("完成");
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinish();
            }
        });
    }

    private void setFinish(){
        finish();
        // Runs after finish(), so the button and the back key leave the same way.
        ActivityManager.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles only the first down event of a held key, so setFinish runs
        // once. Returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//过滤按键动作
            setFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
