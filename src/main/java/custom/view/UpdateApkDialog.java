/*
 * Builds an update prompt dialog. Builder collects the version text, size text, change-list lines,
 * width and two button listeners, and create inflates the layout and fills it from them, so the
 * setters must run before create. Each button gets a click handler only if its listener was set,
 * and that handler forwards the click with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 * Nothing here dismisses the dialog, so a listener must do that itself.
 */
package custom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solririo.fourthvs.R;

public class UpdateApkDialog extends Dialog {

	public UpdateApkDialog(Context context, int theme) {
		super(context, theme);
	}

	public UpdateApkDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context mContext;
		private String versionNum;
		private String apkSize;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private ListView contentView;
		private double width;
		private String[] contentList = null;
		private ListView updateContentList;

		public Builder(Context context, String[] contentList) {
			this.mContext = context;
			this.contentList = new String[contentList.length];
			// The caller's array is kept by reference, so it must not be null, and later changes
			// to it reach the list adapter built in create.
			this.contentList = contentList;
		}

		public double getWidth() {
			return width;
		}

		public void setWidth(double width) {
			this.width = width;
		}

		public String getVersionNum() {
			return versionNum;
		}

		public void setVersionNum(String versionNum) {
			this.versionNum = versionNum;
		}

		public String getApkSize() {
			return apkSize;
		}

		public void setApkSize(String apkSize) {
			this.apkSize = apkSize;
		}

		public Builder setPositiveButton(
				DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(
				DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		public UpdateApkDialog create() {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final UpdateApkDialog dialog = new UpdateApkDialog(mContext,
					R.style.updateDialog);
			// Inflated without a parent, so the root's own layout parameters are not applied; the
			// ones passed to setContentView below decide the size.
			View layout = inflater.inflate(R.layout.dialogupdateapk, null);

			((TextView) layout.findViewById(R.id.version_id))
					.setText(versionNum);
			((TextView) layout.findViewById(R.id.size_id)).setText(apkSize);
			if (positiveButtonClickListener != null) {
				((Button) layout.findViewById(R.id.rightnow_update))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
							}
						});
			}
			if (negativeButtonClickListener != null) {
				((Button) layout.findViewById(R.id.canecel_update))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								negativeButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			}
			updateContentList = (ListView) layout
					.findViewById(R.id.updateContentList);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
					android.R.layout.simple_list_item_1, contentList);

			updateContentList.setAdapter(adapter);
			// Width comes from setWidth, truncated to int; if it was never set it stays 0.0 and
			// the width passed is 0.
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					(int) getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
			return dialog;
		}

	}
}
