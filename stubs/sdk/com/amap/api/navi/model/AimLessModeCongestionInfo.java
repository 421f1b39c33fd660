// Stand-in for the AMap navigation SDK's cruise-mode congestion information (named only in listener signatures; the stand-in never reports it).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
