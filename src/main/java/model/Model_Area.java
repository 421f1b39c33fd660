/*
 * Wraps the JSON "area" array as a list of Areaentity items, each pairing a subName string with a
 * subArea string. Unlike the response models it does not implement BaseMode, so it carries no
 * message or success flag.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 小区列表
 */

public class Model_Area {

    @SerializedName("area")
    private List<Areaentity> area;

    public void setArea(List<Areaentity> area) {
        this.area = area;
    }

    public List<Areaentity> getArea() {
        return area;
    }

    public static class Areaentity {

        @SerializedName("subName")
        private String subName;
        @SerializedName("subArea")
        private String subArea;

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setSubArea(String subArea) {
            this.subArea = subArea;
        }

        public String getSubName() {
            return subName;
        }

        public String getSubArea() {
            return subArea;
        }
    }
}
