package com.solririo.fourthvs.forshow;

import android.view.View;
import android.widget.TextView;

/**
 * Cell holder of the booking screen's grid: keeps the TextViews that setTvList looks up in its cell.
 */
class FSCommandViewHolder {
	private final View view;
	private TextView[] tvList;

	FSCommandViewHolder(View view) {
		this.view = view;
	}

	void setTvList(int... ids) {
		tvList = new TextView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			tvList[i] = (TextView) view.findViewById(ids[i]);
		}
	}

	TextView[] getTvList() {
		return tvList;
	}
}
