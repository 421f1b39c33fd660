/*
 * connectDownLoad starts a DownLoadTask on the application context. onPreExecute posts a 0 %
 * notification, doInBackground streams the apk to <files dir>/<packageName>.apk and publishes
 * whole-percent steps, and onPostExecute replaces that notification with a done or failed state.
 * On success it also shows a toast and opens the installer. A null File is the single signal of
 * failure between the background and main-thread steps.
 */
package com.solririo.fourthvs.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update apk into the app's storage on a background thread and shows its progress
 * in a notification, then hands the apk to the package installer.
 */
public class HttpConnectService {
	/**
	 * Every post uses this id, so each update replaces the same notification instead of adding
	 * one.
	 */
	static final int NOTIFY_ID = 9999;

	/** packageName names the apk file and the notification channel. */
	public void connectDownLoad(Context context, String packageName, String apkUrl) {
		// The application context keeps the task from holding an activity for the length of the
		// download.
		new DownLoadTask(context.getApplicationContext(), packageName).execute(apkUrl);
	}

	static class DownLoadTask extends AsyncTask<String, Integer, File> {
		private final Context context;
		private final String packageName;
		private final NotificationManager manager;
		private final NotificationCompat.Builder builder;

		DownLoadTask(Context context, String packageName) {
			this.context = context;
			this.packageName = packageName;
			manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// From API 26 a notification needs a channel; the builder below uses the same id,
			// packageName.
			if (Build.VERSION.SDK_INT >= 26) {
				manager.createNotificationChannel(new NotificationChannel(packageName, "更新", NotificationManager.IMPORTANCE_LOW));
			}
			builder = new NotificationCompat.Builder(context, packageName)
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.setContentTitle("正在下载新版本").setOngoing(true);
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the main thread, so calling onProgressUpdate directly shows the
			// 0 % bar before any bytes arrive.
			onProgressUpdate(0);
		}

		@Override
		protected File doInBackground(String... params) {
			File dir = context.getExternalFilesDir(null);
			// The external app directory is null when that storage is unavailable, and the
			// internal files directory is used instead. A second download writes over the same
			// file name.
			File file = new File(dir != null ? dir : context.getFilesDir(), packageName + ".apk");
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(params[0]).openConnection();
				conn.setConnectTimeout(25 * 1000);
				conn.setReadTimeout(25 * 1000);
				// A non-200 reply returns before the output stream opens, so no file is created or
				// truncated.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				// This is -1 when the server sends no length; the length > 0 check below then
				// never publishes progress.
				long length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					long sum = 0;
					int len, percent = 0;
					while ((len = is.read(buffer)) != -1) {
						os.write(buffer, 0, len);
						sum += len;
						// Reports only when the whole percent changes, so the notification is not flooded.
						if (length > 0 && sum * 100 / length > percent) {
							// The long arithmetic avoids overflow. For example, with length
							// 2,000,000, sum 30,000 gives 1, which is above 0, so 1 % is published
							// once.
							percent = (int) (sum * 100 / length);
							publishProgress(percent);
						}
					}
				} finally {
					os.close();
					is.close();
				}
				return file;
			} catch (IOException e) {
				e.printStackTrace();
				// A partial file is removed so a broken apk is never left behind.
				file.delete();
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// The fixed maximum of 100 and indeterminate false give a determinate bar that matches
			// the percent text.
			builder.setProgress(100, values[0], false).setContentText(values[0] + "%");
			manager.notify(NOTIFY_ID, builder.build());
		}

		@Override
		protected void onPostExecute(File file) {
			String result = file != null ? "新版本下载完成" : "新版本下载失败";
			// A progress of (0, 0) removes the bar, and ongoing false lets the user dismiss the
			// notification.
			builder.setOngoing(false).setProgress(0, 0, false)
					.setSmallIcon(android.R.drawable.stat_sys_download_done)
					.setContentTitle(result).setContentText(file != null ? file.getPath() : "");
			manager.notify(NOTIFY_ID, builder.build());
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			if (file != null) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// NEW_TASK is required because the activity is started from an application
				// context, not an activity.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(install);
			}
		}
	}
}
