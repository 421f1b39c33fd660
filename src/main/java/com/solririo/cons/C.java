package com.solririo.cons;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solririo.fourthvs.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Constant lists that the adapters and screens index by position.
 */
public class C {

    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** Drawer rows; MainActivity opens bills, cars, QR code and settings by these positions. */
    public static final String[] USER_CENTER_STR = {"我的账单", "我的车辆", "我的二维码", "设置"};
    public static final int[] USER_CENTER_IMG = {android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_directions, android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_preferences};

    /** Search radii in metres; MapActivity searches everywhere for the last one. */
    public static final String[] NEAR_JL = {"500", "1000", "2000", "5000", "10000+"};

    /**
     * Plate keyboard, 10 keys a row; "" cells are blank keys (GvZW_Adapter hides 20, 29-31, 38 and
     * 39). The last row holds the 港, 澳 and 学 plate suffixes.
     */
    public static final String[] provinceList = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "",
            "", "", "川", "宁", "琼", "港", "澳", "学", "", ""};
    /** Digits and the top letter row, 10 keys a row. */
    public static final String[] letterList_one = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"};
    /** The two lower letter rows, 9 keys a row; GvLetter_Adapter hides the blank keys 9 and 17. */
    public static final String[] letterList_two = {
            "A", "S", "D", "F", "G", "H", "J", "K", "L",
            "", "Z", "X", "C", "V", "B", "N", "M", ""};

    /** Card issuers; BANK_PIC holds the icon of each, in the same order. */
    public static final String[] BANK_NAME = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行",
            "交通银行", "招商银行", "中信银行", "光大银行", "民生银行", "兴业银行", "浦发银行", "广发银行"};
    public static final int[] BANK_PIC = new int[BANK_NAME.length];

    static {
        Arrays.fill(BANK_PIC, android.R.drawable.ic_secure);
    }

    /** Card expiry: this year and the next 15, months 01 to 12. */
    public static final String[] yearsList = range(YEAR, YEAR + 15, "%d");
    public static final String[] monthsList = range(1, 12, "%02d");

    public static final String[] yearsList_birth = range(1950, YEAR, "%d");
    public static final String[] monthsList_birth = range(1, 12, "%d");
    public static final String[] dayList_birth = range(1, 31, "%d");

    /** The avatar: the default picture while loading and when there is none. */
    public static final DisplayImageOptions LOAD_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.main_user_photo_default)
            .showImageForEmptyUri(R.drawable.main_user_photo_default)
            .showImageOnFail(R.drawable.main_user_photo_default)
            .build();

    private static String[] range(int from, int to, String format) {
        String[] list = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            list[i - from] = String.format(Locale.US, format, i);
        }
        return list;
    }
}
