package com.teldaza.app.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：在地图上画出一条驾车路线（起点图标、终点图标和路线）。
 * Subclasses override getStartMarker() / getTerminalMarker() to choose the end icons.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Adds the start marker, the terminal marker and the route line to the map. Does nothing
     * before setData.
     */
    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStartingPoint();
        LatLng end = routeLine.getTerminalPoint();

        BitmapDescriptor startIcon = getStartMarker();
        BitmapDescriptor endIcon = getTerminalMarker();
        baiduMap.addOverlay(new MarkerOptions().position(start)
                .icon(startIcon != null ? startIcon : BitmapDescriptorFactory.defaultMarker()));
        baiduMap.addOverlay(new MarkerOptions().position(end)
                .icon(endIcon != null ? endIcon : BitmapDescriptorFactory.defaultMarker()));

        List<LatLng> points = new ArrayList<LatLng>();
        points.add(start);
        points.add(end);
        baiduMap.addOverlay(new PolylineOptions().points(points));
    }

    /**
     * Moves the map so the whole route is in view.
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(routeLine.getStartingPoint())
                .include(routeLine.getTerminalPoint())
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    /** 起点图标; null uses the default marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** 终点图标; null uses the default marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
