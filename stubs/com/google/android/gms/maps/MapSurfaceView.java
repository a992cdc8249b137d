// Stand-in for the Maps SDK's map view: a plain background (a colour per map type) with the map's
// visible polygons, polylines and markers drawn on it in that order. Touch: a tap reports a marker
// click or a map click; a press within 24 px of a draggable marker followed by moves drags it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * The view a SupportMapFragment shows: draws its GoogleMap and turns touches into map events.
 */
final class MapSurfaceView extends View {

    /** How near, in pixels, a touch must be to a marker's point, and how far a tap may wander. */
    private static final float TOUCH_RADIUS = 24.0f;
    /** Radius of a default marker's circle. */
    private static final float MARKER_RADIUS = 12.0f;
    /** Backgrounds indexed by map type: none, normal, satellite, terrain, hybrid. */
    private static final int[] BACKGROUNDS = {0xffeeeeee, 0xfff2efe9, 0xff3b4d34, 0xffe3dcc2, 0xff465a3c};

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private boolean tapPossible;
    private Marker dragMarker;
    private boolean dragging;

    MapSurfaceView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMap(canvas);
    }

    void drawMap(Canvas canvas) {
        int type = map.getMapType();
        canvas.drawColor(type >= 0 && type < BACKGROUNDS.length ? BACKGROUNDS[type] : BACKGROUNDS[GoogleMap.MAP_TYPE_NONE]);
        Projection projection = map.getProjection();
        for (Polygon polygon : map.getPolygons()) {
            if (!polygon.isVisible()) {
                continue;
            }
            Path path = pathOf(polygon.getPoints(), projection);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polygon.getStrokeColor());
            paint.setStrokeWidth(polygon.getStrokeWidth());
            canvas.drawPath(path, paint);
        }
        for (Polyline polyline : map.getPolylines()) {
            if (!polyline.isVisible()) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(pathOf(polyline.getPoints(), projection), paint);
        }
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible()) {
                drawMarker(canvas, marker, projection.toScreenLocation(marker.getPosition()));
            }
        }
    }

    private void drawMarker(Canvas canvas, Marker marker, Point point) {
        Bitmap icon = marker.getIcon().getBitmap();
        canvas.save();
        canvas.rotate(marker.getRotation(), point.x, point.y);
        if (icon != null) {
            canvas.drawBitmap(icon, point.x - marker.getAnchorU() * icon.getWidth(),
                    point.y - marker.getAnchorV() * icon.getHeight(), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.HSVToColor(new float[]{marker.getIcon().getHue(), 1.0f, 1.0f}));
            canvas.drawCircle(point.x, point.y, MARKER_RADIUS, paint);
        }
        canvas.restore();
        // The info window here is just the title as black text above the marker, whereas the Maps
        // SDK draws a window holding the title and snippet.
        if (marker.isInfoWindowShown()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(2 * MARKER_RADIUS);
            float above = icon != null ? marker.getAnchorV() * icon.getHeight() : MARKER_RADIUS;
            canvas.drawText(marker.getTitle(), point.x, point.y - above - MARKER_RADIUS, paint);
        }
    }

    private static Path pathOf(List<LatLng> points, Projection projection) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point point = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                tapPossible = true;
                dragging = false;
                dragMarker = draggableMarkerNear(x, y);
                return true;
            // Moves that do not drag a marker leave the camera where it is in this stub, unlike
            // the Maps SDK, whose scroll and zoom gestures pan and zoom the map.
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > TOUCH_RADIUS) {
                    tapPossible = false;
                }
                if (dragMarker != null) {
                    // A drag here starts on the first move after the press, with no wait; the Maps
                    // SDK starts a marker drag only after a long press on the marker.
                    if (!dragging) {
                        dragging = true;
                        tapPossible = false;
                        if (map.markerDragListener != null) {
                            map.markerDragListener.onMarkerDragStart(dragMarker);
                        }
                    }
                    dragMarker.setPosition(map.getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDrag(dragMarker);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragEnd(dragMarker);
                    }
                } else if (tapPossible && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    Point point = new Point(Math.round(x), Math.round(y));
                    map.onTap(point, markerAt(point));
                }
                dragMarker = null;
                dragging = false;
                tapPossible = false;
                return true;
            default:
                return true;
        }
    }

    /** The nearest visible draggable marker whose point is within TOUCH_RADIUS, or null. */
    private Marker draggableMarkerNear(float x, float y) {
        Projection projection = map.getProjection();
        Marker nearest = null;
        double nearestDistance = TOUCH_RADIUS;
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible() && marker.isDraggable()) {
                Point point = projection.toScreenLocation(marker.getPosition());
                double distance = Math.hypot(point.x - x, point.y - y);
                if (distance <= nearestDistance) {
                    nearest = marker;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * The topmost visible marker whose picture covers the point, or whose point is within
     * TOUCH_RADIUS; null if none.
     */
    private Marker markerAt(Point touch) {
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon().getBitmap();
            if (icon != null) {
                float left = point.x - marker.getAnchorU() * icon.getWidth();
                float top = point.y - marker.getAnchorV() * icon.getHeight();
                if (touch.x >= left && touch.x <= left + icon.getWidth()
                        && touch.y >= top && touch.y <= top + icon.getHeight()) {
                    return marker;
                }
            }
            if (Math.hypot(point.x - touch.x, point.y - touch.y) <= TOUCH_RADIUS) {
                return marker;
            }
        }
        return null;
    }
}
