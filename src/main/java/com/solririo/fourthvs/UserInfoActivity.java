/*
 * Shows and edits the user's profile: photo, nickname, sex, birthday and phone. On every resume
 * the displayed values are read back from SpUtil preferences, which act as the state this screen
 * shares with the other screens it opens. Nickname and sex edits are sent to another screen. The
 * birthday is picked on three wheels and sent as a GET request. A new photo goes through camera or
 * gallery, a crop step, a local save and a multipart POST. Both server paths finish by copying the
 * returned profile into preferences and reloading the photo.
 */
package com.solririo.fourthvs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lee.wheel.WheelTextView;
import com.lee.wheel.widget.TosAdapterView;
import com.lee.wheel.widget.WheelView;
import com.lib.utils.GsonUtils;
import com.lib.utils.UILUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.solririo.adapter.WheelAdapter;
import com.solririo.cons.C;
import com.solririo.cons.InterfaceManager;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyBitmapUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;
import com.solririo.utils.UserPhotoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import model.Event;
import model.Model_UserInfoModify;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 修改日期的弹窗
     */
    @Bind(R.id.tv_date_cancel)
    TextView mTvDateCancel;
    @Bind(R.id.tv_date_sure)
    TextView mTvDateSure;
    /**
     * Each wheel's position indexes into its own array: year into C.yearsList_birth, month into
     * C.monthsList_birth and day into C.dayList_birth. requestModifyBirth depends on this
     * alignment when it turns positions back into strings.
     */
    @Bind(R.id.wheel_year)
    WheelView mWheelYear;
    @Bind(R.id.wheel_month)
    WheelView mWheelMonth;
    @Bind(R.id.wheel_day)
    WheelView mWheelDay;

    /**
     * 昵称，性别，出生日期，电话
     */
    @Bind(R.id.tv_user_nick)
    TextView mTvUserNick;
    @Bind(R.id.tv_user_sex)
    TextView mTvUserSex;
    @Bind(R.id.tv_user_birth)
    TextView mTvUserBirth;
    @Bind(R.id.tv_user_phone)
    TextView mTvUserPhone;

    /**
     * titlebar中的按钮,和标题
     */
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * 头像，和区域
     */
    @Bind(R.id.im_photo)
    CircleImageView mImPhoto;
    @Bind(R.id.linear_photo)
    LinearLayout mLinearPhoto;
    @Bind(R.id.linear_nick)
    LinearLayout mLinearNick;
    @Bind(R.id.linear_sex)
    LinearLayout mLinearSex;
    @Bind(R.id.linear_birthday)
    LinearLayout mLinearBirthday;

    /**
     * 选择框的内容
     */
    @Bind(R.id.tv_select_dialog_one)
    TextView mTvSelectDialogOne;
    @Bind(R.id.tv_select_dialog_two)
    TextView mTvSelectDialogTwo;
    @Bind(R.id.tv_select_dialog_three)
    TextView mTvSelectDialogThree;
    @Bind(R.id.layout_select_dialog_content)
    LinearLayout mLayoutSelectDialogContent;
    /**
     * Dimmed backdrop behind the photo-source chooser. It is not bound by ButterKnife; initView
     * assigns it from R.id.layout_photo, so it stays null until initView runs.
     */
    View mLayoutSelectDialogBg;


    /**
     * Both wheel-panel views stay null until setWheelView first runs. mLayoutWheel also serves as
     * the "already configured" check, and onKeyDown and the success handlers test it for null
     * before use.
     */
    private View mLinearWheelData;
    private View mLayoutWheel;
    /**
     * Slide animations shared by the chooser and the wheel panel. They are loaded in initView and
     * released in onDestroy.
     */
    private Animation in;
    private Animation out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Points every clickable view at onClick, which tells them apart only by view id. It also
     * labels the three chooser rows as camera, gallery and cancel.
     */
    private void initView() {
        mTvTitle.setText("个人信息");
        mImBack.setOnClickListener(this);

        mLinearPhoto.setOnClickListener(this);
        mLinearNick.setOnClickListener(this);
        mLinearSex.setOnClickListener(this);
        mLinearBirthday.setOnClickListener(this);

        mTvSelectDialogOne.setOnClickListener(this);
        mTvSelectDialogOne.setText("拍照");
        mTvSelectDialogTwo.setOnClickListener(this);
        mTvSelectDialogTwo.setText("从相册获取");
        mTvSelectDialogThree.setOnClickListener(this);
        mTvSelectDialogThree.setText("取消");
        mLayoutSelectDialogBg = findViewById(R.id.layout_photo);

        in = AnimationUtils.loadAnimation(this, R.anim.layout_in);
        out = AnimationUtils.loadAnimation(this, R.anim.layout_out);
    }

    /**
     * 日期滚动层的相关设置
     */
    private void setWheelView() {
        // The setup runs only once. After the first call the null check is false, so later
        // birthday taps just show the panel again, with the wheels at their last positions.
        if (mLayoutWheel == null) {
            mLayoutWheel = findViewById(R.id.layout_wheel);
            mLinearWheelData = mLayoutWheel.findViewById(R.id.linear_wheel_data);
            mTvDateSure.setOnClickListener(this);
            mTvDateCancel.setOnClickListener(this);

            // With cycling off, each wheel stops at its first and last entries instead of wrapping
            // around.
            mWheelYear.setScrollCycle(false);
            mWheelMonth.setScrollCycle(false);
            mWheelDay.setScrollCycle(false);

            WheelAdapter yearAdapter = new WheelAdapter(this, C.yearsList_birth);
            WheelAdapter monthAdapter = new WheelAdapter(this, C.monthsList_birth);
            WheelAdapter dayAdapter = new WheelAdapter(this, C.dayList_birth);

            mWheelYear.setAdapter(yearAdapter);
            mWheelMonth.setAdapter(monthAdapter);
            mWheelDay.setAdapter(dayAdapter);

            // Each wheel starts at index 0. The casts below take the selected child as a
            // WheelTextView and give it the same 18 size that the listener gives a newly selected
            // item.
            mWheelYear.setSelection(0, true);
            mWheelMonth.setSelection(0, true);
            mWheelDay.setSelection(0, true);

            ((WheelTextView) mWheelYear.getSelectedView()).setTextSize(18);
            ((WheelTextView) mWheelMonth.getSelectedView()).setTextSize(18);
            ((WheelTextView) mWheelDay.getSelectedView()).setTextSize(18);

            // A single listener is shared by all three wheels. On every selection change it
            // resizes the centred item and its neighbours.
            mWheelYear.setOnItemSelectedListener(mwheelListener);
            mWheelMonth.setOnItemSelectedListener(mwheelListener);
            mWheelDay.setOnItemSelectedListener(mwheelListener);

            // Items away from the centre are drawn at 0.4 alpha, so the selected value stands out.
            mWheelYear.setUnselectedAlpha(0.4f);
            mWheelMonth.setUnselectedAlpha(0.4f);
            mWheelDay.setUnselectedAlpha(0.4f);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every displayed value is re-read from preferences on each resume. Values written while
        // another screen was on top, or by the handlers below, therefore appear when the user
        // comes back.
        mTvUserPhone.setText(SpUtil.getUserPhone(this));
        mTvUserNick.setText(SpUtil.getUserNick(this));
        mTvUserSex.setText(SpUtil.getUserSex(this));
        mTvUserBirth.setText(SpUtil.getUserBirth(this));

        setUserImage();
    }

    /**
     * 设置用户头像
     */
    private void setUserImage() {
        String image = SpUtil.getUserImage(this);
        // An empty value, or the "未设置" placeholder that the handlers store when the server returns
        // no image, selects the bundled default drawable. Any other value is passed to UILUtils as
        // an image URI.
        if (TextUtils.isEmpty(image) || TextUtils.equals(image, "未设置")) {
            mImPhoto.setImageResource(R.drawable.main_user_photo_default);
        } else {
            // The listener has three outcomes. A loaded bitmap is shown. A null bitmap shows the
            // default. A failure or cancellation first tries the locally saved cropped photo and
            // only then falls back to the default.
            UILUtils.displayImageWithOptionAndListener(image, mImPhoto, C.LOAD_IMAGE_OPTION, new UILUtils.AnimateFirstDisplayListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    loadingError();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        if (mImPhoto != null)
                            mImPhoto.setImageBitmap(loadedImage);
                    } else {
                        mImPhoto.setImageResource(R.drawable.main_user_photo_default);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    loadingError();
                }

                // Reads the file that setImageToView writes. Once a crop has been saved, that
                // photo still shows even when the remote image cannot load.
                private void loadingError() {
                    Bitmap bitmap = MyBitmapUtil.getLocalBitmap(UserPhotoUtil.getFilePath(UserInfoActivity.this));
                    if (bitmap != null) {
                        mImPhoto.setImageBitmap(bitmap);
                    } else {
                        mImPhoto.setImageResource(R.drawable.main_user_photo_default);
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        // Every listener set in initView and setWheelView routes here. Ids not listed reach
        // default and do nothing.
        switch (v.getId()) {
            case R.id.linear_photo:
                //弹出底部选项对话框
                layout_choose_visible(View.VISIBLE, in);
                break;
            case R.id.linear_nick:
                //修改昵称
                InfoModify("nick");
                break;
            case R.id.linear_sex:
                //修改性别
                InfoModify("sex");
                break;
            case R.id.linear_birthday:
                //修改生日,弹出日期设置框
                setWheelView();
                mLayoutWheel.setVisibility(View.VISIBLE);
                mLinearWheelData.clearAnimation();
                mLinearWheelData.startAnimation(in);
                break;

            case R.id.tv_select_dialog_one:
                //选择否使用相机拍摄
                layout_choose_visible(View.GONE, out);
                //使用意图,打开相机
                UserPhotoUtil.takePhoto(this);
                break;
            case R.id.tv_select_dialog_two:
                //选择否要从相册相册选择
                layout_choose_visible(View.GONE, out);
                UserPhotoUtil.choosePhoto(this);
                break;
            case R.id.tv_select_dialog_three:
                //不拍照
                layout_choose_visible(View.GONE, out);
                break;
            case R.id.im_back:
                //返回上一页
                finish();
                break;
            case R.id.tv_date_cancel:
                //取消设置日期
                mLayoutWheel.setVisibility(View.GONE);

                break;
            case R.id.tv_date_sure:
                //执行修改日期
                requestModifyBirth();
                break;
            default:
                break;
        }
    }

    private void requestModifyBirth() {
        // Each selected position is mapped back into its source array. For example, positions 2, 0
        // and 4 take the third year, first month and fifth day strings, joined with hyphens.
        String year = C.yearsList_birth[mWheelYear.getSelectedItemPosition()];
        String month = C.monthsList_birth[mWheelMonth.getSelectedItemPosition()];
        String day = C.dayList_birth[mWheelDay.getSelectedItemPosition()];
        String birthday = year + '-' + month + '-' + day;
        // InterfaceManager builds the full request URL around the birthday string, and ConnectUtil
        // sends it as a GET with the response parsed into Model_UserInfoModify.
        String url = InterfaceManager.requestUserBirthday(this, birthday);


        ConnectUtil.get(this, url, Model_UserInfoModify.class, new MyIVolleyListener<Model_UserInfoModify>(this) {
            @Override
            public void onSuccessTrue(Model_UserInfoModify result) {
                // The whole returned profile is copied into preferences, not just the birthday.
                Model_UserInfoModify.ModifyInfo obj = result.getObj();

                String birth = obj.getBirthday();
                // An empty birthday or image is stored as the "未设置" placeholder, which
                // setUserImage recognises. Nickname and phone are stored exactly as returned.
                birth = TextUtils.isEmpty(birth) ? "未设置" : birth;
                SpUtil.setUserBirth(UserInfoActivity.this, birth);
                mTvUserBirth.setText(birth);

                String userImg = obj.getUserImg();
                String spImage = TextUtils.isEmpty(userImg) ? "未设置" : userImg;
                SpUtil.setUserImage(UserInfoActivity.this, spImage);

                String nickname = obj.getNickname();
                SpUtil.setUserNick(UserInfoActivity.this, nickname);

                String phone = obj.getTelephone();
                SpUtil.setUserPhone(UserInfoActivity.this, phone);

                String sex = obj.getSex();
                String spSex = null;
                // Sex codes map as follows: "N" goes to the placeholder, "M" to the male label,
                // and any other value, including null, to the female label.
                if (TextUtils.equals(sex, "N")) {
                    spSex = "未设置";
                } else if (TextUtils.equals(sex, "M")) {
                    spSex = "男";
                } else {
                    spSex = "女";
                }

                SpUtil.setUserSex(UserInfoActivity.this, spSex);

                // Sex, nickname and phone are only stored here, so their text views change on the
                // next onResume. Birthday and photo are refreshed at once.
                setUserImage();
                if (mLayoutWheel != null) {
                    mLayoutWheel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccessFalse(Model_UserInfoModify result) {
                // On a rejected update the panel stays open with the same selection, so confirm
                // can be pressed again.
                T.fail(UserInfoActivity.this, "信息修改失败,请稍后重试！");
            }
        });

    }

    /**
     * 修改用户资料
     *
     * @param json
     */
    private void modifyState(String json) {
        // Performs the same profile update as the birthday handler, but starts from the raw JSON
        // of the photo-upload response. It is called only after JsonTokenUtil has accepted that
        // response.
        Model_UserInfoModify result = GsonUtils.parseJSON(json, Model_UserInfoModify.class);
        Model_UserInfoModify.ModifyInfo obj = result.getObj();

        String birth = obj.getBirthday();
        birth = TextUtils.isEmpty(birth) ? "未设置" : birth;
        SpUtil.setUserBirth(this, birth);
        mTvUserBirth.setText(birth);

        String userImg = obj.getUserImg();
        String spImage = TextUtils.isEmpty(userImg) ? "未设置" : userImg;
        SpUtil.setUserImage(this, spImage);

        String nickname = obj.getNickname();
        SpUtil.setUserNick(this, nickname);

        String phone = obj.getTelephone();
        SpUtil.setUserPhone(this, phone);

        String sex = obj.getSex();
        String spSex = null;
        if (TextUtils.equals(sex, "N")) {
            spSex = "未设置";
        } else if (TextUtils.equals(sex, "M")) {
            spSex = "男";
        } else {
            spSex = "女";
        }

        SpUtil.setUserSex(this, spSex);

        // Reloads the photo from the image value just stored, so the view moves from the local
        // cropped bitmap to whatever URL the server returned.
        setUserImage();
        // Hides the date panel if it was ever created, including when it was open during the
        // upload.
        if (mLayoutWheel != null) {
            mLayoutWheel.setVisibility(View.GONE);
        }
    }


    /**
     * 修改信息
     *
     * @param key
     */
    private void InfoModify(String key) {
        // Nickname and sex are edited on another screen. The "MODEL" extra carries "nick" or
        // "sex", and startFragmentActivity, inherited from BaseActivity, receives the fragment
        // name and this intent. This screen only shows the outcome through preferences on
        // onResume.
        Intent intent = new Intent(this, FragmentManager.class);
        intent.putExtra("MODEL", key);
        startFragmentActivity("UserInfoChangdeFragment", intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only cancelled results are skipped. The flow is: gallery or camera, then crop via
        // startPhotoZoom, then REQUEST_CROP, which shows the photo and uploads it.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case UserPhotoUtil.REQUEST_GALLERY:
                    //如果是相册,然后把选中的图片切割裁剪
                    UserPhotoUtil.startPhotoZoom(this, data.getData());
                    break;
                // Camera output is read from UserPhotoUtil's fixed file path, not from data.
                // Without external storage the crop step is skipped and nothing further happens.
                case UserPhotoUtil.REQUEST_CAMERA:
                    //如果是拍摄,然后把文件的图片切割裁剪
                    if (UserPhotoUtil.hasSdcard()) {
                        File tempFile = new File(UserPhotoUtil.getFilePath(this));
                        UserPhotoUtil.startPhotoZoom(this, Uri.fromFile(tempFile));
                    }
                    break;
                case UserPhotoUtil.REQUEST_CROP:
                    //裁切创建图片,还显示
                    if (data != null) {
                        setImageToView(data, mImPhoto);
                    }
                    break;
                // Request code 3 is handled like the gallery case: the Uri carried by the returned
                // intent is cropped.
                case 3:
                    //对返回的图片进行裁剪
                    UserPhotoUtil.startPhotoZoom(this, data.getData());
                    break;

            }
        }
        // The superclass is called for every request code after the switch, including the ones
        // handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 保存裁剪之后的图片数据,然后上传到服务器
     *
     * @param data
     */
    private void setImageToView(Intent data, CircleImageView imageView) {
        // The cropped bitmap arrives as the "data" extra. It is shown immediately, then written to
        // the file path that the image fallbacks and the upload both read.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            imageView.setImageBitmap(photo);
            //保存图片,然后在上传
            boolean isSave = MyBitmapUtil.saveBitmap(photo, UserPhotoUtil.getFileDirPath(this), UserPhotoUtil.getFilePath(this));
            // The EventBus event carrying the bitmap is posted, and the upload started, only after
            // a successful save, because sendPhoto sends that file. If the save fails, the new
            // photo is shown locally but not uploaded.
            if (isSave) {
                EventBus.getDefault().post(new Event(0, photo));
                sendPhoto();
            }
        }
    }

    /**
     * 图片上传到服务器上
     */
    private void sendPhoto() {
        // The loading view shown here is dismissed in both the failure and the success callback.
        LoadingView.show(this, 0, null);

        String url = InterfaceManager.requestUserImage(this);
        String userPhone = InterfaceManager.getUserPhone(this);
        HttpUtils http = new HttpUtils();

        RequestParams params = new RequestParams();
        // The multipart body has two parts: the user's phone as the "telephone" text field and the
        // saved cropped file as "file".
        params.addBodyParameter("telephone", userPhone);
        params.addBodyParameter("file", new File(UserPhotoUtil.getFilePath(this)));

        //post的异步请求
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure the locally saved crop is shown again. Preferences keep the
                        // previous image value, because only modifyState writes them.
                        LoadingView.dismiss();
                        //图片上传失败,显示本地保存的裁切图片
                        Bitmap bmp = MyBitmapUtil.getLocalBitmap(UserPhotoUtil.getFilePath(UserInfoActivity.this));
                        mImPhoto.setImageBitmap(bmp);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        //isSuccess判断依据
                        boolean isSuccess = JsonTokenUtil.isSuccess(responseInfo.result);
                        if (isSuccess) {
                            //修改信息,并且保存在sp中,并且显示出来
                            modifyState(responseInfo.result);
                            T.success(UserInfoActivity.this, "头像上传成功!");
                        } else {
                            //服务器保存图片失败
                            T.fail(UserInfoActivity.this, "信息修改失败,请稍后重试！");
                        }
                        LoadingView.dismiss();
                    }
                });
    }

    /**
     * 设置选择框的显示
     */
    private void layout_choose_visible(int visibility, Animation animation) {
        // The backdrop and the chooser content are shown or hidden together. clearAnimation
        // cancels any slide still running before the new animation starts.
        mLayoutSelectDialogBg.setVisibility(visibility);
        mLayoutSelectDialogContent.clearAnimation();

        mLayoutSelectDialogContent.setVisibility(visibility);
        mLayoutSelectDialogContent.startAnimation(animation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open date panel with the slide-out and consumes the key. In every
        // other case it finishes the activity and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLayoutWheel != null) {
                if (mLayoutWheel.getVisibility() == View.VISIBLE) {
                    mLayoutWheel.setVisibility(View.GONE);
                    mLinearWheelData.clearAnimation();
                    mLinearWheelData.startAnimation(out);
                    return true;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        in = null;
        out = null;
    }

    /**
     * 修改日期时的事件
     */
    private TosAdapterView.OnItemSelectedListener mwheelListener = new TosAdapterView.OnItemSelectedListener() {

        // The view's tag is read as the item's child index within the wheel. The selected item
        // gets size 18 and its immediate neighbours get 14. For example, with 5 children and tag 0
        // only child 1 shrinks; with tag 4 only child 3 does, since 4 is not below 5 - 1.
        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
            ((WheelTextView) view).setTextSize(18);
            int index = Integer.parseInt(view.getTag().toString());
            int count = parent.getChildCount();
            if (index < count - 1) {
                WheelTextView next = (WheelTextView) parent.getChildAt(index + 1);
                next.setTextSize(14);
            }
            if (index > 0) {
                WheelTextView last = (WheelTextView) parent.getChildAt(index - 1);
                last.setTextSize(14);
            }
        }

        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {
        }
    };

}
