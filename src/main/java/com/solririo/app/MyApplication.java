/*
 * Sets up iFlytek speech recognition and synthesis, the Universal Image Loader and XG push
 * notification handling for the whole process. onCreate calls initRecord, which creates the
 * SpeechUtility before either engine and then applies fixed engine parameters; image-loader setup
 * and the push callback follow. Screens share the single recognizer and synthesizer through the
 * listen, speak and stop wrappers, and each wrapper does nothing once destoryListner has nulled
 * its engine. Push notifications whose title contains 成功进入 or 成功离开 are passed on to the one
 * registered listener.
 */
package com.solririo.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.solririo.fourthvs.xgpush.XgHasNewMessageListener;

public class MyApplication extends Application{
	private static final String APPID = "YOUR_IFLYTEK_APPID";
	// 语音识别对象
	public SpeechRecognizer mRecognizer;
	// 语音合成对象
	private SpeechSynthesizer mSpeakHelper;
	/**
	 * Holds the last nonzero init code reported by either engine's listener. It stays 0 when both
	 * report success, and a later failure overwrites an earlier one.
	 */
	public int initCode;
	/**
	 * Only one listener is held at a time: setXgHasNewMessageListener replaces the previous one,
	 * and while it is null, matching notifications are shown but not forwarded.
	 */
	private XgHasNewMessageListener mXgHasNewMessageListener;

	private InitListener mInitListenerSynthesizer = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.e("", "SpeechRecognizer init() code = " + code);
			if (code != 0) {
				initCode = code;
			}
		}
	};
	private InitListener mInitListenerRecognizer = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.e("", "SpeechRecognizer init() code = " + code);
			if (code != 0) {
				initCode = code;
			}
		}
	};

	public void onCreate() {
		super.onCreate();
		initRecord();
		initImageLoader(getApplicationContext());
		addXgCallBack();
	}
	private void addXgCallBack() {
		// doNotify runs before the title check, so every notification is displayed whether or not
		// it matches and is forwarded.
		XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
			@Override
			public void handleNotify(XGNotifaction xgNotifaction) {
				Log.e("app = ", "处理信鸽通知："+xgNotifaction);
				xgNotifaction.doNotify();
				String xgTitle = xgNotifaction.getTitle();
				if (xgTitle.contains("成功进入")||xgTitle.contains("成功离开")){
					if (mXgHasNewMessageListener!=null){
						mXgHasNewMessageListener.xgHasNewOrder(xgNotifaction);
					}
				}

			}
		});
	}
	public void setXgHasNewMessageListener(XgHasNewMessageListener xgHasNewMessageListener){
		this.mXgHasNewMessageListener = xgHasNewMessageListener;
	}

	public void onTerminate() {
		super.onTerminate();
	}

	public void onLowMemory() {
		super.onLowMemory();
	}

	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	public static void initImageLoader(Context context) {
		// The loader threads run at priority NORM_PRIORITY - 2 = 3. The disk cache is capped at 50
		// * 1024 * 1024 = 52,428,800 bytes with MD5-named files. LIFO ordering serves the most
		// recently queued image requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) 
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}
	public SpeechSynthesizer getSpeakHelper() {
		return mSpeakHelper;
	}

	public SpeechRecognizer getRecognizer() {
		return mRecognizer;
	}

	private void initRecord() {
		// The utility is created before both engines, which are then created with listeners that
		// only record failures into initCode.
		SpeechUtility.createUtility(this, "appid=" + APPID);
		// 语音识别
		mRecognizer = SpeechRecognizer.createRecognizer(this,mInitListenerRecognizer);
		// 语音合成
		mSpeakHelper = SpeechSynthesizer.createSynthesizer(MyApplication.this, mInitListenerSynthesizer);
		// setParam calls both engines without null checks, so it must run after they are created
		// and before destoryListner clears them.
		setParam();

	}
	/**
	 * Setting "params" to null first clears earlier settings on each engine, so every call
	 * re-applies the complete set below.
	 */
	public void setParam() {
		// 听写参数
		// 清空参数
		mRecognizer.setParameter("params", null);

		// 设置听写引擎
		mRecognizer.setParameter("engine_type", "cloud");
		// 设置返回结果格式
		mRecognizer.setParameter("result_type", "json");
		// 设置听写语言
		mRecognizer.setParameter("language", "zh_cn");
		// 设置听写方言
		mRecognizer.setParameter("accent", "mandarin");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mRecognizer.setParameter("vad_bos", "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mRecognizer.setParameter("vad_eos", "1000");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mRecognizer.setParameter("asr_ptt", "0");

		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mRecognizer.setParameter("audio_format", "wav");
		// Recognizer audio is written to msc/iat.wav under external storage and synthesizer audio
		// to msc/tts.wav, so the two engines use separate files.
		mRecognizer.setParameter("asr_audio_path",
				Environment.getExternalStorageDirectory() + "/msc/iat.wav");

		// 语音合成
		// 清空参数
		mSpeakHelper.setParameter("params", null);
		// 根据合成引擎设置相应参数
		mSpeakHelper.setParameter("engine_type", "cloud");
		// 设置在线合成发音人
		mSpeakHelper.setParameter("voice_name", "xiaoyan");

		// 设置合成语速
		mSpeakHelper.setParameter("speed", "50");
		// 设置合成音调
		mSpeakHelper.setParameter("pitch", "50");
		// 设置合成音量
		mSpeakHelper.setParameter("volume", "50");
		// 设置播放器音频流类型
		mSpeakHelper.setParameter("stream_type", "3");
		// 设置播放合成音频打断音乐播放
		mSpeakHelper.setParameter("request_audio_focus", "true");

		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mSpeakHelper.setParameter("audio_format", "wav");
		mSpeakHelper.setParameter("tts_audio_path",
				Environment.getExternalStorageDirectory() + "/msc/tts.wav");
	}
	public void listeneVoice(RecognizerListener listeneListener) {
			if (mRecognizer != null) {
				mRecognizer.startListening(listeneListener);
			}
	}
	/**
	 * Stops recording on the current session and then cancels it, in that order on the same
	 * recognizer.
	 */
	public void stopListener() {
		if (mRecognizer != null) {
			mRecognizer.stopListening();
			mRecognizer.cancel();
		}
	}
	public void speakVoice(String speaktext , SynthesizerListener speakListner){
		if (mSpeakHelper != null) {
			mSpeakHelper.startSpeaking(speaktext, speakListner);
		}
	}
	public void stopVoice(){
		if (mSpeakHelper != null) {
			mSpeakHelper.stopSpeaking();
		}
	}
	/**
	 * Releases both engines and drops every listener reference. Afterwards the getters return null
	 * and the wrappers do nothing, and only onCreate runs initRecord to create the engines again.
	 */
	public void destoryListner(){
		if(mInitListenerSynthesizer != null){
			mInitListenerSynthesizer = null;
		}
		if(mInitListenerRecognizer !=null){
			mInitListenerRecognizer =null;
		}
		if(mRecognizer != null){
			mRecognizer.cancel();
			mRecognizer.destroy();
			mRecognizer = null;
		}
		if(mSpeakHelper != null){
			mSpeakHelper.destroy();
			mSpeakHelper = null;
		}
		if(mXgHasNewMessageListener!=null){
			mXgHasNewMessageListener =null;
		}
	}
}
