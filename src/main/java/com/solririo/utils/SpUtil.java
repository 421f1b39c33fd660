/*
 * Stores app settings and user profile fields in SharedPreferences, with one static setter and
 * getter per key. Every pair except the splash flag uses the "mySp" file. The splash flag lives in
 * its own "Splash" file, so delete leaves it untouched. Setters do nothing when the context is
 * null, and getters then return the same fallback they use for a missing key. Values live in those
 * files, so a write from any screen is seen by every later read anywhere in the app.
 */
package com.solririo.utils;

import android.content.Context;

/**
 * Sp工具类
 */
public class SpUtil {
    /**
     * Name of the preferences file used by every pair except the splash flag; delete clears this
     * file only.
     */
    public static final String SP_NAME = "mySp";

    /**
     * These strings are the keys on disk, so changing any of them makes values saved under the old
     * key unreachable.
     */
    public static final String SP_ISLOGIN = "sp_islogin";
    public static final String SP_IsFromFragment = "sp_isfromfragment";
    public static final String SP_SPLASH = "Splash";
    public static final String SP_SPLASH_VISIABLE = "sp_splash_visiable";


    /**
     * Private, so the APK URL can only be reached through setApkUrl and getApkUrl; the same holds
     * for the type and coupon keys.
     */
    private static final String SP_APK_URL = "sp_apk_url";


    public static final String SP_UserInfo_Nick = "sp_userinfo_nick";
    public static final String SP_UserInfo_Phone = "sp_userinfo_phone";
    public static final String SP_UserInfo_Image = "SP_UserInfo_image";
    private static final String SP_UserInfo_Type = "sp_userinfo_type";
    public static final String SP_UserInfo_Money = "sp_userinfo_money";
    public static final String SP_UserInfo_Birth = "sp_userinfo_birth";
    /**
     * The stored key text does not match the constant's name, so look up values on disk by this
     * string, not by the name.
     */
    private static final String SP_UserInfo_Coupon = "sp_userinfo_componse";
    public static final String SP_IMEI = "sp_imei";
    public static final String SP_UserInfo_Sex = "sp_userinfo_sex";

    /*---------------------------------进入应用是否显示启动画面逻辑---------------------------------------------------*/
    public static void setSplashVisiable(Context context, boolean isVisiable) {
        // With a null context the write is skipped without any signal to the caller.
        if (context != null) {
            // commit writes synchronously and blocks the calling thread until the write
            // finishes. Its boolean result is ignored here and in every setter.
            context.getSharedPreferences(SpUtil.SP_SPLASH, Context.MODE_PRIVATE).edit()
                    .putBoolean(SpUtil.SP_SPLASH_VISIABLE, isVisiable).commit();
        }
    }

    /**
     * Defaults to true both for a null context and when nothing was ever stored, so a fresh
     * install shows the splash until setSplashVisiable(context, false) runs.
     */
    public static boolean isSplashVisiable(Context context) {
        return context != null ? context.getSharedPreferences(SpUtil.SP_SPLASH, Context.MODE_PRIVATE).getBoolean(
                SpUtil.SP_SPLASH_VISIABLE, true) : true;
    }
    /*---------------------------------------------------------------------------------*/
    public static void setApkUrl(Context context, String url) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_APK_URL, url).commit();
        }
    }

    public static String getApkUrl(Context context) {
        // An empty string covers both cases: no URL saved yet, or no context.
        return context == null ? "" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_APK_URL, "");
    }


    /*----------------------------------------用户信息-----------------------------------------------------*/

    public static void setUserMoney(Context context, String money) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Money, money).commit();
        }
    }

    public static String getUserMoney(Context context) {
        // Money is kept as text. On first use or with a null context the getter returns "0.00", so
        // Double.parseDouble on the result gives 0.0 instead of throwing.
        return context == null ? "0.00" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Money, "0.00");
    }

    public static void setUserImei(Context context, String imei) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_IMEI, imei).commit();
        }
    }

    public static String getUserImei(Context context) {
        return context == null ? "" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_IMEI, "");
    }

    public static void setUserPhone(Context context, String phone) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Phone, phone).commit();
        }
    }

    public static String getUserPhone(Context context) {
        // Phone, image, nick, type, sex and birth all fall back to the same placeholder text. To
        // detect an unset value, a caller must compare against that placeholder, not against an
        // empty string.
        return context == null ? "未设置" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Phone, "未设置");
    }


    public static void setUserImage(Context context, String imageurl) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Image, imageurl).commit();
        }
    }

    public static String getUserImage(Context context) {
        return context == null ? "未设置" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Image, "未设置");
    }

    public static void setUserNick(Context context, String nick) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Nick, nick).commit();
        }
    }

    public static String getUserNick(Context context) {

        return context == null ? "未设置" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Nick, "未设置");
    }

    public static void setUserType(Context context, String usertype) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Type, usertype).commit();
        }
    }

    public static String getUserType(Context context) {
        return context == null ? "未设置" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Type, "未设置");
    }

    public static void setUserSex(Context context, String sex) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Sex, sex).commit();
        }
    }

    public static String getUserSex(Context context) {
        return context == null ? "未设置" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Sex, "未设置");
    }

    public static void setUserBirth(Context context, String birth) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SpUtil.SP_UserInfo_Birth, birth).commit();
        }
    }

    public static String getUserBirth(Context context) {
        return context == null ? "未设置" :
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getString(
                        SpUtil.SP_UserInfo_Birth, "未设置");
    }

    /**
     * Coupon is the only int field, so it must be read with getInt as getUserCoupon does. Reading
     * this key with getString would throw a ClassCastException.
     */
    public static void setUserCoupon(Context context, int coupon) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(SpUtil.SP_UserInfo_Coupon, coupon).commit();
        }
    }

    public static int getUserCoupon(Context context) {
        // Returns 0 when the coupon was never set or the context is null.
        return context != null ? context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getInt(
                SpUtil.SP_UserInfo_Coupon, 0) : 0;
    }

    /*----------------------------------------用户是否登陆-----------------------------------------------------*/
    public static void setLogin(Context context, boolean islogin) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean(SpUtil.SP_ISLOGIN, islogin).commit();
        }
    }

    /**
     * Logged out is the default: false on a fresh install or with a null context.
     */
    public static boolean getLogin(Context context) {
        return context != null ?
                context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getBoolean(
                        SpUtil.SP_ISLOGIN, false) : false;
    }

    /**
     * The value is stored under the fragment key, which matches the parameter name rather than the
     * method name.
     */
    public static void setIsFromActivity(Context context, boolean isFromfragment) {
        if (context != null) {
            context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean(SpUtil.SP_IsFromFragment, isFromfragment).commit();
        }
    }

    public static boolean isFromActivity(Context context) {
        // Defaults to true when unset or when the context is null.
        return context != null ? context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).getBoolean(
                SpUtil.SP_IsFromFragment, true) : true;
    }

    /**
     * 清除mySp中的所有数据
     *
     * @param context
     */
    public static void delete(Context context) {
        // Removes every key in mySp, including login state, profile fields, coupon, IMEI and APK
        // URL, but not the splash flag in the "Splash" file. Unlike the setters, this method has
        // no null check, so the context must be non-null.
        context.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE).edit().clear()
                .commit();
    }

}
