// Stand-in for the AMap 2D demo's WalkRouteOverlay (com.amap.api.maps2d.overlay, in no AMap artifact).
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/** A walking route. */
public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end, Color.parseColor("#6DB74D"));
        if (path != null && path.getSteps() != null) {
            for (WalkStep step : path.getSteps()) {
                stepPoints.add(step.getPolyline());
                stepInstructions.add(step.getInstruction());
            }
        }
    }
}
