/*
 * Shows the invite-a-friend screen and handles sharing to WeChat. init fills the description lines
 * with two-colour text and starts a shimmer effect, which onDestroy cancels. The share icon hands
 * content to Wxshare when the WeChat app is installed and supports the API. When the static
 * isShowDialog flag is true at resume, an overlay announcing a successful share fades in and the
 * flag is cleared. A request then asks the server to add a share ticket.
 */
package com.solririo.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lib.utils.MultiColor4Text;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.wxapi.Wxshare;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import custom.view.shimmer.Shimmer;
import custom.view.shimmer.ShimmerTextView;

public class UserInviteFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.im_share)
    ImageView mImShare;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.tv3)
    TextView mTv3;
    @Bind(R.id.tv4)
    TextView mTv4;

    private View view;
    /**
     * Share body passed to Wxshare; being public and static, it is one text for every instance.
     */
    public static final String content="安途停车是一款智能泊车应用服务软件，集车位查找、车位导航、车位预定、自助缴费停车、停车计费管理、停车位使用记录管理等服务，通过物联网车位锁技术最终实现车位无人化管理、信息数字化管理。";
    /**
     * Class-wide and public: whatever sets it to true makes the next resume of any instance show
     * the success overlay once.
     */
    public static boolean isShowDialog=false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_invite;
    }

    @Override
    public void init(View v) {
        view=v;
        initView();
    }

    private void initView() {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("邀请好友");
        mImShare.setOnClickListener(this);
        // MultiColor4Text splits on the "{}" separator; the braced part, here {50元}, gets the
        // orange colour and the rest gets gray.
        String lineone="1.分享至朋友圈，成功后可获得{50元}停车券，奖励将";
        CharSequence chars = MultiColor4Text.from(lineone)
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.orange))
                .outerColor(getResources().getColor(R.color.gray_text))
                .format();
        mTv1.setText(chars);
        mTv2.setText("直接发放到分享人的安途停车钱包中。");
        mTv3.setText("2.通过扫描二维码可下载安途停车app，新注册用户");
        String linetwo="可获得{50元}安途停车账户余额，体验出行快速停车。";
        CharSequence charstwo = MultiColor4Text.from(linetwo)
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.orange))
                .outerColor(getResources().getColor(R.color.gray_text))
                .format();
        mTv4.setText(charstwo);

        // The Shimmer is kept in mShimmer so that onDestroy can cancel it.
        ShimmerTextView tv_shimmer= (ShimmerTextView) view.findViewById(R.id.tv_shimmer);
        mShimmer=new Shimmer();
        mShimmer.start(tv_shimmer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_share:
                share();
                break;
            case R.id.im_back:
                // isFromTicket=true pops the back stack back to the tickets. Otherwise, with or
                // without arguments, the host activity finishes.
                Bundle b=getArguments();
                if(b!=null){
                    // getBoolean returns false when the key is absent, so a bundle without
                    // isFromTicket finishes the activity.
                    boolean isFromTicket=b.getBoolean("isFromTicket");
                    if(isFromTicket) getFragmentManager().popBackStack();
                    else getActivity().finish();
                }else{
                    getActivity().finish();
                }
                break;
        }
    }

    private Shimmer mShimmer;
    @Override
    public void onDestroy() {
            // Cancels only while the shimmer is animating; a stopped shimmer is left alone and the
            // field keeps it.
            if (mShimmer != null && mShimmer.isAnimating()) {
                mShimmer.cancel();
                mShimmer = null;
            }
            super.onDestroy();
    }
    private void share() {
        IWXAPI api= WXAPIFactory.createWXAPI(getActivity(),null);
        // Both checks must pass; otherwise only a long toast is shown and nothing is shared.
        if(api.isWXAppInstalled()&&api.isWXAppSupportAPI()) {
            Wxshare.getInstance().share(getActivity(), 1, content, "");
        }else{
            Toast.makeText(getActivity(),"您尚未安装微信客户端！",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag right after showing means the overlay and the ticket request happen
        // once per time the flag is set, not on every resume.
        if(isShowDialog){
            showDialog();
            setIsShowDialog(false);
        }
    }

    private void setIsShowDialog(boolean b) {
        isShowDialog=b;
    }

    private void showDialog() {
        // The overlay lives inside this fragment's layout. The same layout_show and layout_dialog
        // are reused on each call, and the title text and top icon are overwritten every time.
        final View layout_show=view.findViewById(R.id.layout_charge_dialog);
        View layout_dialog=layout_show.findViewById(R.id.layout_charge_warming);
        TextView tv_shareTitle= (TextView) layout_dialog.findViewById(R.id.tv_go_charge);
        tv_shareTitle.setText("恭喜您，分享成功！");
        Drawable top=getResources().getDrawable(R.drawable.pay_success);
        tv_shareTitle.setCompoundDrawablesWithIntrinsicBounds(null,top,null,null);
        layout_dialog.setVisibility(View.VISIBLE);
        layout_show.setVisibility(View.VISIBLE);
        // One fade-in Animation object is started on both the outer overlay and the inner box.
        Animation in= AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_0_100);
        layout_show.startAnimation(in);
        layout_dialog.startAnimation(in);

        TextView tv_go_wx= (TextView) layout_show.findViewById(R.id.tv_recharge_cancel);
        tv_go_wx.setText("前往微信");
        tv_go_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay at once, then opens the WeChat app.
                layout_show.setVisibility(View.GONE);
                IWXAPI api=WXAPIFactory.createWXAPI(getActivity(),"YOUR_WX_APP_ID",false);
                api.openWXApp();
            }
        });

        TextView tv_go_app= (TextView) layout_show.findViewById(R.id.tv_recharg_sure);
        tv_go_app.setText("返回应用");
        tv_go_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the overlay GONE first, then starts the fade-out animation on it.
                layout_show.setVisibility(View.GONE);
                layout_show.startAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.activity_alpha_100_0));
            }
        });
        // The ticket request is sent as soon as the overlay is shown, whichever button is pressed
        // later.
        addTicketForShare();
    }

    private void addTicketForShare() {
        String url= InterfaceManager.requestParkTicketAddForShare(getActivity());
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {
                T.success(getActivity(),"分享成功,已为您添加分享停车券~");
            }

            // A false result is ignored with no message; only a network error produces the failure
            // toast.
            @Override
            public void onSuccessFalse(String s) {

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                T.fail(getActivity(),"网络异常，请稍后重试!");
            }
        });
    }
}
