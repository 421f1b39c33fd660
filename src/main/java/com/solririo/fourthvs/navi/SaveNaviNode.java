/*
 * Holds one start point and one end point for route planning in an eagerly created, process-wide
 * singleton. Each save clears its list and adds the point, reusing the same list object, so lists
 * returned earlier see the change. Getters return null until the matching save runs.
 */
package com.solririo.fourthvs.navi;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;

public class SaveNaviNode {
    private ArrayList<NaviLatLng> startList;

    private ArrayList<NaviLatLng> endList;


    private static SaveNaviNode instance = new SaveNaviNode();

    private SaveNaviNode() {
    }

    public static SaveNaviNode getInstance() {
        return instance;
    }

    public ArrayList<NaviLatLng> saveStartNode(NaviLatLng startNode) {
        if (startList == null) {
            startList = new ArrayList<NaviLatLng>();
        }
        startList.clear();
        startList.add(startNode);
        return startList;
    }

    public ArrayList<NaviLatLng> saveEndNode(NaviLatLng endNode) {
        if (endList == null) {
            endList = new ArrayList<NaviLatLng>();
        }
        endList.clear();
        endList.add(endNode);
        return endList;
    }

    public ArrayList<NaviLatLng> getStartNode() {
        return startList;
    }

    public ArrayList<NaviLatLng> getEndNode() {
        return endList;
    }


}
