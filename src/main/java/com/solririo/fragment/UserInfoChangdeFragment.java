/*
 * Edits one field of the cached user profile, either the nickname or the sex, chosen by the
 * "MODEL" string argument ("nick" or "sex"). Each resume reads that argument and shows the
 * matching section, filled from SpUtil. Picking a sex, or pressing the right title view in nick
 * mode, sends a request built by InterfaceManager through ConnectUtil. On success, modifySuccess
 * copies the returned profile into SpUtil and finishes the host activity. On failure, a toast is
 * shown and the screen stays open.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.GsonUtils;
import com.lib.utils.WindowSoftInput;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;

import model.Event;
import model.Model_UserInfoModify;

import org.greenrobot.eventbus.EventBus;

public class UserInfoChangdeFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.im_check_man)
    ImageView mImCheckMan;
    @Bind(R.id.rely_man)
    RelativeLayout mRelyMan;
    @Bind(R.id.im_check_female)
    ImageView mImCheckFemale;
    @Bind(R.id.rely_female)
    RelativeLayout mRelyFemale;
    @Bind(R.id.linear_sex)
    LinearLayout mLinearSex;
    @Bind(R.id.ed_name)
    EditText mEdName;
    @Bind(R.id.frm_ed)
    LinearLayout mFrmEd;
    /**
     * Mode taken from the "MODEL" argument and refreshed on every resume; it stays null when there
     * are no arguments, and then no section is set up.
     */
    private String mModel;
    /**
     * Root view passed to init; it is used to post the delayed keyboard request and to find the
     * save view.
     */
    private View view;
    /** Set once the stored nickname is in the editor; later resumes keep unsaved typed text. */
    private boolean isNickLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info_change;
    }

    @Override
    public void init(View v) {
        this.view = v;
        initView();
    }

    private void initView() {
        mImBack.setOnClickListener(this);
        mRelyMan.setOnClickListener(this);
        mRelyFemale.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. The sex marks are reloaded from SpUtil each time; in nick mode
        // the keyboard is requested again, but the stored name fills the editor only once.
        setData();
    }

    private void setData() {
        Bundle b=getArguments();
        if(b!=null){
            mModel=b.getString("MODEL");
            // A MODEL other than "nick" or "sex" matches neither branch and leaves the layout as
            // inflated.
            if(TextUtils.equals(mModel,"nick")){
                // The keyboard request is posted on the root view and runs 200 ms later, after the
                // rest of this resume has finished.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WindowSoftInput.showAtEnd(getActivity(),mEdName);
                    }
                },200);
                setNick();
            }
            if(TextUtils.equals(mModel,"sex")) setSex();
        }
    }

    private void setSex() {
        mLinearSex.setVisibility(View.VISIBLE);
        mTvTitle.setText("性别设置");
        String userSex= SpUtil.getUserSex(getActivity());
        // With the "未设置" placeholder neither mark is touched. Otherwise "男" shows only the first
        // mark, "女" shows only the second, and any other value hides both.
        if(!TextUtils.equals(userSex,"未设置")){
            mImCheckMan.setVisibility(TextUtils.equals(userSex,"男")? View.VISIBLE: View.INVISIBLE);
            mImCheckFemale.setVisibility(TextUtils.equals(userSex,"女")? View.VISIBLE: View.INVISIBLE);
        }
    }

    private void setNick() {
        mFrmEd.setVisibility(View.VISIBLE);
        mTvTitle.setText("昵称设置");
        String userNick= SpUtil.getUserNick(getActivity());
        if (!isNickLoaded) {
            mEdName.setText(TextUtils.equals("未设置",userNick)?"":userNick);
            mEdName.setSelection(mEdName.length());
            isNickLoaded = true;
        }
        // tv_right is the same view as mTvRight, whose click calls refreshUserNick; here it is
        // relabelled and made visible as the save action.
        TextView tv_save= (TextView) view.findViewById(R.id.tv_right);
        tv_save.setText("保存");
        tv_save.setVisibility(View.VISIBLE);
    }
    /**
     * Sex code sent with the request: "M" or "W" after a click, "N" until then.
     */
    private String sex="N";
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rely_man:
                sex="M";
                refreshUserSex();
                break;
            case R.id.rely_female:
                sex="W";
                refreshUserSex();
                break;
            case R.id.im_back:
                close();
                break;
            case R.id.tv_right:
                refreshUserNick();
                break;
        }
    }
    private void refreshUserSex() {
        String url= InterfaceManager.requestUserSex(getActivity(),sex);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>(getActivity()) {
            @Override
            public void onSuccessTrue(String json) {
                modifySuccess(json);
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(),"信息修改失败,请稍后重试！");
            }
        });
    }
    private void refreshUserNick() {
        // Hides the keyboard before sending; the editor text goes out as typed, with no trimming
        // or empty check here.
        WindowSoftInput.hide(getActivity(),mEdName);
        String nick=mEdName.getText().toString();
        String url= InterfaceManager.requestUserNickName(getActivity(),nick);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>(getActivity()) {
            @Override
            public void onSuccessTrue(String json) {
                modifySuccess(json);
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(),"信息修改失败,请稍后重试！");
            }
        });
    }

    /**
     * The server reply becomes the source for every cached field. An empty birthday or image is
     * stored as the "未设置" placeholder, while nickname and phone are stored as returned.
     */
    private void modifySuccess(String json) {
        Model_UserInfoModify userInfoModify= GsonUtils.parseJSON(json, Model_UserInfoModify.class);
        Model_UserInfoModify.ModifyInfo modifyInfo=userInfoModify.getObj();
        String birthday=modifyInfo.getBirthday();
        SpUtil.setUserBirth(getActivity(),TextUtils.isEmpty(birthday)? "未设置":birthday);
        String userImage=modifyInfo.getUserImg();
        SpUtil.setUserImage(getActivity(),TextUtils.isEmpty(userImage)? "未设置":userImage);
        String nickname=modifyInfo.getNickname();
        SpUtil.setUserNick(getActivity(),nickname);
        // Only the nick screen posts Event(1, nickname) on the default EventBus, so subscribers
        // see the new name; a sex change posts nothing.
        if(TextUtils.equals(mModel,"nick")){
            EventBus.getDefault().post(new Event(1,nickname));
        }
        String phone=modifyInfo.getTelephone();
        SpUtil.setUserPhone(getActivity(),phone);
        String sex=modifyInfo.getSex();
        // This local sex shadows the field. Mapping: "N" gives "未设置", "M" gives "男", and any other
        // value, including "W" or null, gives "女".
        SpUtil.setUserSex(getActivity(),TextUtils.equals(sex,"N")? "未设置":(TextUtils.equals(sex,"M")? "男":"女"));
        close();
    }

    private void close() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on every pause, since setData requests it again on the next resume in
        // nick mode.
        WindowSoftInput.hide(getActivity(),mEdName);
    }
}
