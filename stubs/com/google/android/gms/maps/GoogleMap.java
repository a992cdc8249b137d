// Stand-in for the Maps SDK's GoogleMap: keeps the markers, polygons, polylines and camera and
// draws them on a plain surface (MapSurfaceView); no tiles, no network here. Camera moves apply at
// once and zoom is kept within 2..21. getMarkers, getPolygons and getPolylines are the stand-in's
// way to show what is drawn; they are not in the Maps API.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.internal.OverlayHost;
import com.google.android.gms.maps.internal.zzam;
import com.google.android.gms.maps.internal.zzbv;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map with markers, polygons, polylines and a camera.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final OverlayHost host = new OverlayHost() {
        @Override
        public void redraw() {
            GoogleMap.this.redraw();
        }

        @Override
        public void remove(Object overlay) {
            markers.remove(overlay);
            polygons.remove(overlay);
            polylines.remove(overlay);
            GoogleMap.this.redraw();
        }
    };
    private int markerCount;
    private int polygonCount;
    private int polylineCount;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0.0, 0.0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private zzam mapClickCallback;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    /** The surface the map draws on; null while its fragment has no view. */
    MapSurfaceView surface;

    GoogleMap(Context context) {
        this.context = context;
    }

    /**
     * Throws IllegalArgumentException when the options have no position, as the SDK does.
     */
    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position must be specified for marker");
        }
        Marker marker = new Marker("m" + markerCount++, options, host);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + polygonCount++, options, host);
        polygons.add(polygon);
        redraw();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + polylineCount++, options, host);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** The markers on the map, oldest first (a copy). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The polygons on the map, oldest first (a copy). */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** The polylines on the map, oldest first (a copy). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public int getMapType() {
        return mapType;
    }

    /** The camera target sits at the centre of the surface inside this padding. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.apply(this);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        redraw();
    }

    /** Moves at once; there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
        // Kept but never drawn, since there are no buildings to show.
        buildingsEnabled = enabled;
    }

    /** Always honoured, so it returns true. */
    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    /** For the current camera and surface size. */
    public Projection getProjection() {
        int width = surface == null ? 0 : surface.getWidth();
        int height = surface == null ? 0 : surface.getHeight();
        double centreX = paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
        double centreY = paddingTop + (height - paddingTop - paddingBottom) / 2.0;
        return new Projection(camera, centreX, centreY);
    }

    /** A null listener stops map clicks from being reported. */
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickCallback = listener == null ? null : new zzz(this, listener);
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /**
     * Draws the surface into a bitmap of its size (at least 1x1) on the main looper's next turn
     * and hands it to the callback.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        final zzbv answer = new zzq(this, callback);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int width = surface == null ? 0 : surface.getWidth();
                int height = surface == null ? 0 : surface.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                if (surface != null) {
                    surface.drawMap(new Canvas(bitmap));
                }
                answer.zzb(bitmap);
            }
        });
    }

    /** Width of the surface inside the padding; 0 while there is no surface. */
    int viewportWidth() {
        return surface == null ? 0 : surface.getWidth() - paddingLeft - paddingRight;
    }

    /** Height of the surface inside the padding; 0 while there is no surface. */
    int viewportHeight() {
        return surface == null ? 0 : surface.getHeight() - paddingTop - paddingBottom;
    }

    /** A tap at a surface point: the marker under it if any, otherwise a map click. */
    void onTap(Point point, Marker marker) {
        if (marker != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                // The SDK also moves the camera to the marker when the click is not consumed; here
                // only the info window opens.
                marker.showInfoWindow();
            }
        } else if (mapClickCallback != null) {
            mapClickCallback.zzb(getProjection().fromScreenLocation(point));
        }
    }

    private void redraw() {
        if (surface != null) {
            surface.invalidate();
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
