/*
 * Checks a server for a newer build and, if the user agrees, downloads it with progress shown in a
 * notification. check stores the context and fetches version JSON; a higher server version opens a
 * dialog whose confirm button starts MyApkAsytask. The task builds the notification, streams the
 * file to APK_FILEPATH while publishing progress, then marks failure or attaches an install
 * intent. The context, parsed VersionData and notification objects are static fields shared across
 * these steps, so check must run first.
 */
package com.lib.upgrade;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lib.utils.GsonUtils;
import com.lib.utils.VersionUtils;
import com.lib.volley.IVolleyListener;
import com.lib.volley.VolleyUtils;
import com.milarix.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 程序版本升级更新
 */
public class VersionUtil_YH {

	public static final String APK_FILEPATH = Environment.getExternalStorageDirectory() + "/zhihu/upgrade/"; // 安装包存放位置
	private static Context mContext;
	private static VersionData mVersionData;
	// 通知栏相关
	private static NotificationManager mNotifyMgr;
	private static Notification mNotify;
	private static RemoteViews mRemoteViews;

	public static void check(Context ctx, String apkUrl) {
		mContext = ctx;
		checkVersion(apkUrl);
	}

	private static void checkVersion(String url) {
		final int currVersion = VersionUtils.getCurrVersion(mContext); // 当前程序version
		VolleyUtils.get(mContext, url, String.class, new IVolleyListener<String>() {

			@Override
			public void onSuccessTrue(String data) {
			}

			@Override
			public void onSuccessFalse(String data) {
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}

			@Override
			public void onResponse(String json) {
				// Only onResponse acts on the reply; the other callbacks are empty, so an error
				// shows nothing.
				mVersionData = GsonUtils.parseJSON(json, VersionData.class);
				// Example: installed 5 and server 6 opens the dialog; server 5 or lower shows the
				// up-to-date toast.
				if (currVersion < mVersionData.version) {
					showLoadDialog();
				} else {
					Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 下载安装包的异步任务
	 */
	static class MyApkAsytask extends AsyncTask<String, Integer, Void> {

		/**
		 * Set on a URL or I/O error so onPostExecute reports failure instead of offering install.
		 */
		private boolean failed; // 下载出错: 不提示安装

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the notification fields exist before
			// any progress update reads them.
			showNotification();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			String path = params[0]; // url地址

			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(25 * 1000);
				conn.setReadTimeout(25 * 1000);
				File file = new File(APK_FILEPATH);
				if (!file.getParentFile().exists())
					file.getParentFile().mkdirs();

				is = conn.getInputStream(); // 网络输入流
				fos = new FileOutputStream(file); // 输出文件流

				byte[] buffer = new byte[1024];
				int len = 0;
				int sum = 0;
				// Progress is published roughly once per thirteenth of the expected size rather
				// than per 1 KB buffer; with apkLength 1300 the step is 100, so updates fire as
				// sum first passes 0, 100, 200 and so on.
				int refreshTime = mVersionData.apkLength / 13;
				int num = 0;
				while (-1 != (len = is.read(buffer))) {
					fos.write(buffer, 0, len);
					// 进度条显示
					sum += len;
					if (sum > refreshTime * num) {
						num++;
						publishProgress(sum);
					}
				}
				fos.flush();
			} catch (MalformedURLException e) {
				failed = true;
				e.printStackTrace();
			} catch (IOException e) {
				failed = true;
				e.printStackTrace();
			} finally {
				if (null != is) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (null != fos) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// The 100L makes the product long so large byte counts do not overflow int; 650 of
			// 1300 bytes gives 50%. apkLength must be nonzero here.
			int infoPercent = (int) (values[0] * 100L / mVersionData.apkLength);
			mRemoteViews.setTextViewText(R.id.tv_Refresh, infoPercent + "%");
			mRemoteViews.setProgressBar(R.id.progressBar1, mVersionData.apkLength, values[0], false);
			// The same id 9999 is used throughout, so each notify updates the one download
			// notification instead of adding another.
			mNotifyMgr.notify(9999, mNotify);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (failed) {
				mRemoteViews.setTextViewText(R.id.tv_Title, "下载失败");
				mNotifyMgr.notify(9999, mNotify);
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(APK_FILEPATH)), "application/vnd.android.package-archive");
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
			// Replaces the intent set in showNotification so tapping the finished notification
			// opens the installer.
			mNotify.contentIntent = contentIntent;
			mRemoteViews.setTextViewText(R.id.tv_Title, "下载完成，点击安装");
			mNotifyMgr.notify(9999, mNotify);
			Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
			super.onPostExecute(result);
		}
	}

	/**
	 * 是否提示升级信息
	 */
	protected static void showLoadDialog() {
		new AlertDialog.Builder(mContext).setTitle("更新信息").setMessage(mVersionData.feature)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new MyApkAsytask().execute(mVersionData.apkUrl);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 显示通知栏下载进度
	 */
	protected static void showNotification() {
		mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.version_notify);
		Intent intent = new Intent();
		// An intent with no target, used until onPostExecute sets the install intent.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

		mNotify = new NotificationCompat.Builder(mContext).setTicker("某某应用").setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis()).setContent(mRemoteViews).setAutoCancel(true)
				.setContentIntent(contentIntent).build();
		mNotifyMgr.notify(9999, mNotify);
	}

	/**
	 * Filled from the version JSON in onResponse; version is compared with the installed one and
	 * apkLength scales the progress.
	 */
	class VersionData {
		int version; // 版本号
		String feature; // 版本说明
		String apkUrl; // 下载地址
		int apkLength; // 下载的apk大小
	}
}
