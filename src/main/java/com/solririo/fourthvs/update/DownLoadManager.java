package com.solririo.fourthvs.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, compared with the server's to offer an update.
 */
public class DownLoadManager {

	/** The installed versionCode, or 0 when the package cannot be read. */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
