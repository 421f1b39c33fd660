package com.lib.utils;

import java.util.regex.Pattern;

public class RegexValidateUtil {

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Province abbreviation, issuing-office letter, then five letters or digits; the last one may
     * also be the 港, 澳 or 学 suffix.
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4}[A-Z0-9港澳学]$");

    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    public static boolean checkMobileNumber(String mobileNumber) {
        return mobileNumber != null && MOBILE.matcher(mobileNumber).matches();
    }

    public static boolean checkCarNumber(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }

    /** One or more digits and nothing else. */
    public static boolean checkNumber(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }
}
