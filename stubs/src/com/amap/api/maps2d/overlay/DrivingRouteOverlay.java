// Stand-in for the AMap 2D demo's DrivingRouteOverlay (com.amap.api.maps2d.overlay, in no AMap artifact).
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/** A driving route; the points it was searched through, when given, get node icons too. */
public class DrivingRouteOverlay extends RouteOverlay {

    private final List<LatLonPoint> throughPoints;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end, Color.parseColor("#537EDC"));
        if (path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                stepPoints.add(step.getPolyline());
                stepInstructions.add(step.getInstruction());
            }
        }
        this.throughPoints = throughPoints;
    }

    @Override
    public void addToMap() {
        super.addToMap();
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addNodeMarker(point, "途经点");
            }
        }
    }
}
