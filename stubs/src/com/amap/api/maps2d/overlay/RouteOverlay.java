// Stand-in for the AMap 2D demo's route overlays (com.amap.api.maps2d.overlay, in no AMap artifact).
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched route on a 2D map: one line from the start through every step of the path to
 * the end, and a marker at the start of each step (the node icons, titled with the step's
 * instruction) when they are visible.
 */
public abstract class RouteOverlay {

    private static final int ZOOM_PADDING = 50;
    private static final float LINE_WIDTH = 18f;

    protected final Context context;
    protected final AMap aMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    /** The points of each step, in order. */
    protected final List<List<LatLonPoint>> stepPoints = new ArrayList<>();
    /** The instruction of each step, in the same order. */
    protected final List<String> stepInstructions = new ArrayList<>();

    private final int lineColor;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private boolean nodeIconVisible = true;

    protected RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end, int lineColor) {
        this.context = context;
        this.aMap = aMap;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.lineColor = lineColor;
    }

    /** Whether the step markers are shown; takes effect at once on those already drawn. */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }

    public void addToMap() {
        PolylineOptions line = new PolylineOptions().width(LINE_WIDTH).color(lineColor);
        if (startPoint != null) {
            line.add(startPoint);
        }
        for (int i = 0; i < stepPoints.size(); i++) {
            List<LatLonPoint> points = stepPoints.get(i);
            if (points == null || points.isEmpty()) {
                continue;
            }
            for (LatLonPoint point : points) {
                line.add(toLatLng(point));
            }
            addNodeMarker(points.get(0), stepInstructions.get(i));
        }
        if (endPoint != null) {
            line.add(endPoint);
        }
        polylines.add(aMap.addPolyline(line));
    }

    /** A node icon at the point, shown while the node icons are visible. */
    protected void addNodeMarker(LatLonPoint point, String title) {
        markers.add(aMap.addMarker(new MarkerOptions()
                .position(toLatLng(point))
                .title(title)
                .visible(nodeIconVisible)
                .icon(BitmapDescriptorFactory.defaultMarker())));
    }

    /** Takes off the map what this overlay drew. */
    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so that the whole route is in view. */
    public void zoomToSpan() {
        if (startPoint == null || endPoint == null || aMap == null) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (List<LatLonPoint> points : stepPoints) {
            if (points != null) {
                for (LatLonPoint point : points) {
                    bounds.include(toLatLng(point));
                }
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), ZOOM_PADDING));
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
