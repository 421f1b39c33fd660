// Stand-in for the AMap navigation engine's traffic facility information (named only in listener signatures; the stand-in never reports it).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
