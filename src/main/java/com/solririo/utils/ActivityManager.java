/*
 * Keeps static lists of open activities and of one tracked fragment, so screens can close or pop
 * them from anywhere. Each list is created on first add and set back to null once finished or
 * cleared, so every method checks for null first.
 */
package com.solririo.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.solririo.fourthvs.MainActivity;

import java.util.ArrayList;

/**
 * app activity管理器
 */

public class ActivityManager {

    public static ArrayList<Activity> actList;
    public static ArrayList<Fragment> frgList;

    public static void addActivity(Activity activity) {
        if (actList == null) {
            actList = new ArrayList<>();
        }
        if (activity != null) {
            actList.add(activity);
        }
    }

    /**
     * Finishes only MainActivity instances but empties the whole list, so any other tracked
     * activity is forgotten without being finished.
     */
    public static void finishMainActivity() {
        if (actList != null && !actList.isEmpty()) {
            for (Activity act : actList) {
                if (act instanceof MainActivity) {
                    act.finish();
                }
            }
            actList.clear();
            actList = null;
        }
    }

    public static void remove(Activity activity) {
        if (actList != null && !actList.isEmpty()) {
            actList.remove(activity);
        }
    }

    public static void finish() {
        if (actList != null && !actList.isEmpty()) {
            for (Activity act : actList) {
                act.finish();
            }
            actList.clear();
            actList = null;
        }
    }

    public static void addFragment(Fragment frg) {
        if (frgList == null) {
            frgList = new ArrayList<>();
        }
        // Clearing first keeps at most one fragment; a null argument leaves the list empty.
        frgList.clear();
        if (frg != null) {
            frgList.add(frg);
        }
    }

    public static void popBackFragment() {
        if (frgList != null && !frgList.isEmpty()) {
            for (Fragment frg : frgList) {
                // Pops one back-stack entry from each tracked fragment's own manager.
                frg.getFragmentManager().popBackStack();
            }
            clearFragment();
        }
    }

    public static void clearFragment() {
        // An empty list is left allocated; only a non-empty one is cleared and set to null.
        if (frgList != null && !frgList.isEmpty()) {
            frgList.clear();
            frgList = null;
        }
    }

    public static void clearActivity() {
        if (actList != null && !actList.isEmpty()) {
            actList.clear();
            actList = null;
        }
    }

}
