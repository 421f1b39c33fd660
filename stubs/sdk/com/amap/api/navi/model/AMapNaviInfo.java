// Stand-in for the AMap navigation SDK's navigation information (named only in listener signatures; the stand-in never reports it).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
