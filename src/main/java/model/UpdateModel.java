/*
 * Gson fills this from the version check reply: the success flag, the message text and obj, which
 * holds a single VersionInfo rather than a list. A missing obj key leaves it null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新的 Model 类
 */

public class UpdateModel implements BaseMode {

    @SerializedName("msg")
    private String msg;
    @SerializedName("obj")
    private VersionInfo obj;
    @SerializedName("success")
    private boolean success;

    public VersionInfo getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public static class VersionInfo {

        /**
         * The newest versionCode, as digits.
         */
        @SerializedName("versionCode")
        private String versionCode;
        @SerializedName("description")
        private String description;
        /**
         * Where the new apk is downloaded from.
         */
        @SerializedName("url")
        private String url;

        /**
         * Kept as a String, so comparing it with an int needs parsing, and Integer.parseInt throws
         * NumberFormatException on empty or non-digit text.
         */
        public String getVersionCode() {
            return versionCode;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
