// Stand-in for the Baidu map SDK's BaiduMap: draws nothing, but keeps the overlays it is given and
// the map status it is moved to, so they can be read back (getOverlays(), getMapStatus()).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    /** Side of a map tile in pixels; at zoom 0 one tile holds the whole world. */
    private static final double TILE_SIZE = 256;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /** Applied at once: there is no animation to run. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.bounds != null) {
            mapStatus = new MapStatus(update.bounds.getCenter(), zoomToFit(update.bounds));
        } else {
            mapStatus = new MapStatus(update.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)));
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** No tiles are drawn, so there are no points of interest or traffic to switch. */
    public void showMapPoi(boolean show) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** Read-back: the overlays added so far, in order. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** Read-back: where the map was last moved (target is null until the app moves it). */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Largest zoom at which the box fits the view (Web Mercator tiles). */
    private float zoomToFit(LatLngBounds bounds) {
        double width = mapView.getWidth() > 0 ? mapView.getWidth() : TILE_SIZE;
        double height = mapView.getHeight() > 0 ? mapView.getHeight() : TILE_SIZE;
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (lngFraction > 0) {
            zoom = Math.min(zoom, log2(width / (TILE_SIZE * lngFraction)));
        }
        if (latFraction > 0) {
            zoom = Math.min(zoom, log2(height / (TILE_SIZE * latFraction)));
        }
        return (float) Math.max(MIN_ZOOM, zoom);
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
