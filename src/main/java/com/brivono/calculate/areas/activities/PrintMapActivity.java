/*
 * Shows a map of a polygon whose points arrive as JSON in the launching intent, with its area,
 * perimeter and distance texts, and lets the user pick how to send the result. onCreate reads the
 * intent and requests the map. onMapReady configures it once and, a second later, loads the points
 * and draws the fill, the closed outline and the edge distance labels in that order. Entry waits
 * for the shared-element transition, then reveals the background and fades the listed views in;
 * leaving reverses this. A send button finishes the screen with result code 32 and a "SEND" extra,
 * saving a picture first for the image choice.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.tasks.AnyTaskWithPostExecute;
import com.brivono.calculate.areas.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrintMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Set in onCreate before the map is requested, because addNumberMarker inflates each marker
     * view with it.
     */
    LayoutInflater inflater;

    /**
     * Views faded in and out one by one in array order; printClick hides all of them except the
     * one that was clicked.
     */
    private View[] animatedViews;


    private ViewGroup contentRoot;

    private ImageView backgroundView;

    /**
     * Base duration in milliseconds for the circular reveal, also divided by the view count to
     * stagger the fades.
     */
    private int animDuration;

    /**
     * Null until onMapReady runs; every drawing method dereferences it.
     */
    private GoogleMap googleMap;

    String fileUri;

    /**
     * Polygon vertices parsed from the intent; addEdgeDistanceMarkers appends the first point to
     * this list, so later readers see the closing point repeated.
     */
    ArrayList<LatLng> points;

    /**
     * Guards onMapReady so a second callback neither reconfigures the map nor draws the shapes
     * again.
     */
    boolean mapReady = false;

    /**
     * Pixel padding kept around the points when the camera is fitted to them.
     */
    final int boundsPadding = 45;
    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    final int fillColor = 0x353C50FF;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_map);
        // bind views

        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        backgroundView = findViewById(R.id.background);


        // transition state
        animatedViews = new View[]{ findViewById(R.id.send_file_data),
                findViewById(R.id.text_menu),
                findViewById(R.id.send_file_image),
                findViewById(R.id.middle_area)
                };

        // anim in init state
        if (savedInstanceState == null) {
            // Only on a fresh start are the background and views hidden, so the entry animation
            // begins from a blank screen; after recreation they keep their restored state.
            backgroundView.setVisibility(View.INVISIBLE);
            for (View view : animatedViews) {
                view.setAlpha(0f);
            }
        }

        // wait until transition is complete to anim in background
        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself so the reveal and fades run only once, even if the
                // transition plays again.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                revealBackground();
                fadeInViews();

            }
        });

        // bind data

        fileUri = getIntent().getStringExtra("uri");

        new File(fileUri);


        Intent intent = getIntent();
        String area = intent.getStringExtra("area");
        String distance = intent.getStringExtra("distance");
        String perimeter = intent.getStringExtra("perimeter");
        // Map type chosen by the caller; it is applied later, in onMapReady.
        mapType = intent.getIntExtra("MAP_TYPE",GoogleMap.MAP_TYPE_NORMAL);

        ((TextView)findViewById(R.id.area)).setText(area);
        ((TextView)findViewById(R.id.perimeter)).setText(perimeter);
        ((TextView)findViewById(R.id.distance)).setText(distance);


        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Called last so the inflater and mapType are already set when the map callback arrives.
        initMap();
    }

    private void initMap(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        if(mapFragment != null) {
            // When the fragment is missing, no map callback comes and nothing is drawn.
            mapFragment.getMapAsync(this);
        }
    }



    public void showToast(final String msg) {
        // Posts to the main thread so the toast can be requested from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View layout = View.inflate(PrintMapActivity.this, R.layout.custom_toast_layout, findViewById(R.id.toast_layout));

                // set a message
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText(msg);

                Toast toast = new Toast(PrintMapActivity.this);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }
        });
    }



    // region animation
    public void closeClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Starts the staggered fade-out and the delayed reverse reveal together; the activity
        // finishes only when the reveal ends.
        fadeOutViews();
        hideAndFinish();
    }

    private void revealBackground() {
        backgroundView.setVisibility(View.VISIBLE);
        Animator anim = createRevealAnimator(true);
        anim.start();
    }


    private void hideAndFinish() {
        // reverse the reveal
        Animator revealAnim = createRevealAnimator(false);
        // Delayed by the full duration so the circle shrinks only after the last staggered fade
        // has started.
        revealAnim.setStartDelay(animDuration);
        revealAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                backgroundView.setVisibility(View.INVISIBLE);
                // Plays the reverse shared-element transition before the activity closes.
                supportFinishAfterTransition();
            }
        });
        revealAnim.start();
    }

    private void fadeInViews() {
        for (int i = 0; i < animatedViews.length; i++) {
            View view = animatedViews[i];
            // Each view waits one step longer than the one before. With a 400 ms duration and four
            // views the step is 100 ms, giving delays of 100, 200, 300 and 400 ms.
            view.animate().alpha(1f)
                    .setStartDelay((animDuration / animatedViews.length) * (i+1));
        }
    }

    private void fadeOutViews() {
        for (int i = 0; i < animatedViews.length; i++) {
            View view = animatedViews[i];
            // Delays run in reverse, so the last view fades first: with the same numbers, views 0
            // to 3 wait 400, 300, 200 and 100 ms.
            view.animate().alpha(0f)
                    .setStartDelay((animDuration / animatedViews.length) * (animatedViews.length - i));
        }
    }

    private Animator createRevealAnimator(boolean show) {
        Animator anim;

        // The circle is centred on the view, and the end radius is the distance from the centre to
        // a corner, so the full circle covers the whole view. A 1080 by 1920 view gives x 540, y
        // 960 and a radius of about 1101.
        int x = backgroundView.getWidth() / 2;
        int y = backgroundView.getHeight() / 2;
        int startRadius = 0;
        int endRadius = (int) Math.hypot(x, y);
        BaseInterpolator interpolator;

        // Showing grows the circle from zero and decelerates; hiding shrinks it from the full
        // radius and accelerates.
        if (show) {
            anim = ViewAnimationUtils.createCircularReveal(
                    backgroundView, x, y, startRadius, endRadius);
            interpolator = new DecelerateInterpolator();
        } else {
            anim = ViewAnimationUtils.createCircularReveal(
                    backgroundView, x, y, endRadius, startRadius);
            interpolator = new AccelerateInterpolator();
        }

        anim.setInterpolator(interpolator);
        anim.setDuration(animDuration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        return anim;
    }

    // endregion

    /// region map setup
    private void loadPointsFromIntent()
    {
        // Gson returns null when the extra is missing, and the check below then skips the markers
        // and the camera move.
        String value = getIntent().getStringExtra("array_latlng");
        points = new Gson().fromJson(value, new TypeToken<ArrayList<LatLng>>() {}.getType());
        if(points != null && !points.isEmpty())
        {
            // Markers are labelled 1 to n in list order.
            for(int i=0;i<points.size();i++)
            {
                addNumberMarker(points.get(i),999,i,i+1);
            }

            // Only reached with at least one point, since building bounds from no points fails.
            LatLngBounds latlngBounds = boundsOf(points);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, boundsPadding));
        }
    }

    private void addNumberMarker( LatLng latLng, int numPoint, long id, int orderPoint)
    {
        MarkerOptions options = new MarkerOptions().position(latLng).draggable(false);
        // The layout view is rendered to a bitmap so the number can serve as the marker icon.
        View markerViewCircle = inflater.inflate(R.layout.marker_layout, null);
        ((TextView)markerViewCircle.findViewById(R.id.text_number)).setText(String.valueOf(orderPoint));
        options.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerViewCircle)));
        googleMap.addMarker(options);
    }

    private void addDistanceMarker( LatLng startpoint, LatLng endpoint)
    {
        final float anchor=0.5f;
        View distanceMarkerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_distance, null);
        ArrayList<LatLng> edge=new ArrayList<>();
        edge.add(startpoint);edge.add(endpoint);
        // Measures the geodesic length of this single edge, converts it with the unit held by
        // LocationActivity and rounds it to a whole number, then formats it with the unit label
        // stripped of its parentheses.
        String distanceLabel = String.valueOf(Math.round(LocationActivity.convertDistance(9, SphericalUtil.computeLength(edge),LocationActivity.distanceUnit)));
        distanceLabel= String.format(getResources().getString(R.string.acfl_distance_string),distanceLabel, LocationActivity.getDistanceUnitLabel().replace("(","").replace(")",""));
        ((TextView)distanceMarkerView.findViewById(R.id.distance_between_2point)).setText(distanceLabel);
        MarkerOptions markerOptions = new MarkerOptions();
        // The label sits at the plain average of the two end coordinates and is centred on that
        // spot by the 0.5 anchor.
        markerOptions = markerOptions.position(
                new LatLng((
                        (startpoint.latitude + endpoint.latitude)/2),
                        ((startpoint.longitude + endpoint.longitude)/2))

        ).draggable(false);
        markerOptions.anchor(anchor,anchor);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(distanceMarkerView)));
        Marker markerCenterDistance = googleMap.addMarker(markerOptions);
        // Turns the label to run along the edge: 90 is added to the heading, and 180 is subtracted
        // when the result lies between 90 and 270. A heading of 30 gives 120, which becomes -60; a
        // heading of -120 gives -30, which is kept.
        long degree = Math.round(SphericalUtil.computeHeading(startpoint,endpoint)) + 90;
        if (degree > 90 && degree < 270) {
            degree = degree - 180;
        }
        else if (-180 < degree && -90 > degree) {
            degree = degree + 180;
        }
        markerCenterDistance.setRotation(degree);
        // A flat marker rotates with the map, so the label stays aligned with its edge when the
        // map is turned.
        markerCenterDistance.setFlat(true);
    }

    private void addEdgeDistanceMarkers(){
        if(points==null || points.size()<2) return;
        // Appends the first point so the closing edge gets a label. This changes the shared points
        // list, so it has to run after the polygon and polyline are drawn.
        if(points.size()>=3){
            points.add(points.get(0));
        }
        // Each adjacent pair gets one label. Two points give one label; four points, once the
        // first is appended, give four labels including the closing edge.
        for (int i=0;i<points.size()-1; i++){
            addDistanceMarker(points.get(i),points.get(i+1));
        }
    }

    public Bitmap viewToBitmap(View v)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        // The display size is passed directly as the measure specs. With no mode bits set these
        // are unspecified, so the view takes its wrap-content size, which then sets the bitmap
        // size.
        v.measure(metrics.widthPixels, metrics.heightPixels);
        v.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void drawPolygon(final List<LatLng> points)
    {

        // Needs at least two points here; the map closes the polygon on its own.
        if(points == null || points.isEmpty() || points.size() < 2)
        {
            return ;
        }
        PolygonOptions polygon = new PolygonOptions();

        LatLng[] corners = new LatLng[points.size()];

        for(int i=0;i<points.size();i++)
        {
            corners[i] = points.get(i);
        }

        polygon.add(corners);
        polygon.strokeColor(0x35008000);
        polygon.strokeWidth(1);
        polygon.fillColor(fillColor);
        polygon.geodesic(true);
        googleMap.addPolygon(polygon);
    }

    private void drawPolyline(final List<LatLng> points) {

        if(points == null || points.isEmpty() || points.size() < 2)
        {
            return ;
        }
        PolylineOptions polyline = new PolylineOptions();
        // The extra slot repeats the first point, because the map does not close a polyline on its
        // own.
        LatLng[] corners = new LatLng[points.size()+1];

        for (int i=0; i<points.size(); i++) {
            corners[i] = points.get(i);
        }
        // close the outline back to the first point
        corners[points.size()] = points.get(0);


        polyline.add(corners);
        polyline.color(0xFF0088D4);
        polyline.width(2);
        polyline.clickable(true);
        polyline.geodesic(true);
        googleMap.addPolyline(polyline);
    }

    /**
     * Builds the smallest bounds that contain every position; callers must pass a non-empty list.
     */
    public static LatLngBounds boundsOf(ArrayList<LatLng> positions) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int i=0; i<positions.size(); i++) {
            builder.include(positions.get(i));
        }
        return builder.build();
    }

    // region map callback
    @Override
    public void onMapReady(final GoogleMap map) {
        if(mapReady)
        {
            return;
        }

        googleMap = map;

        googleMap.setMapType(mapType);
        // The 125 dp top padding moves the area used for camera fitting and map controls down from
        // the top edge.
        googleMap.setPadding(3, Utils.dpToPx(125), 3, 3);

        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.setOnMarkerDragListener(null);
        mapReady = true;

        // delay
        final Handler handler = new Handler();
        // Runs one second after the map is ready. Loading must come first, because points is null
        // until then and the shapes and labels are drawn from it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPointsFromIntent();
                drawPolygon(points);
                drawPolyline(points);
                addEdgeDistanceMarkers();
            }
        }, 1000L);



    }

    // endregion

    public void printClick(final View clickedView) {
        Utils.clickFeedback(clickedView.getContext());

        // Animates the layout change made below, where the clicked view moves to the centre and
        // the other views are hidden.
        Transition changeTransform = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);

        changeTransform.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                Intent intent = new Intent();
                // A clicked id that matches no case still finishes with result 32, but with no
                // "SEND" extra.
                switch (clickedView.getId())
                {
                    case R.id.send_file_image:
                    {
                        intent.putExtra("SEND","IMAGE");
                        showToast("Preparing ...");
                        // The snapshot comes back asynchronously; the result is set and the screen
                        // finishes only once its picture is saved.
                        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap snapshot) {
                                ImageView imageView = findViewById(R.id.result_map_capture);
                                imageView.setImageBitmap(snapshot);
                                imageView.setElevation(5);
                                // Saving the picture, setting the result and closing the screen
                                // all happen in the task's finish callback, which runs after the
                                // snapshot has been set into the result image view.
                                new AnyTaskWithPostExecute<Boolean>().execute(getApplicationContext(), new AnyTaskWithPostExecute.Executing<Boolean>() {
                                    @Override
                                    public Boolean doWork(Context context) {
                                        try {
                                            Thread.sleep(0);
                                        } catch (InterruptedException e) {

                                        }
                                        return true;
                                    }
                                }, new AnyTaskWithPostExecute.EndExecuting<Boolean>() {
                                    @Override
                                    public void onFinished(Boolean result) {
                                        saveMapImage(null);
                                        setResult(32,intent);
                                        supportFinishAfterTransition();
                                    }
                                });
                            }
                        });

                        // Returns so the shared code below does not finish the screen before the
                        // picture is saved.
                        return;
                    }
                    case R.id.send_file_data:
                    {
                        intent.putExtra("SEND","DATA");
                        break;
                    }
                    case R.id.send_file_kml:
                    {
                        intent.putExtra("SEND","KML");
                        break;
                    }

                }
                // Reached for the data and KML choices and for any other id.
                setResult(32,intent);
                supportFinishAfterTransition();
            }

        });

        TransitionManager.beginDelayedTransition(contentRoot, changeTransform);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clickedView.setLayoutParams(layoutParams);

        for (View view : animatedViews) {
            if(view!=clickedView) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        // Half the diagonal of the content root. For 1080 by 1920 this is sqrt(1166400 + 3686400)
        // / 2, about 1101 px.
        int w = contentRoot.getWidth() * contentRoot.getWidth();
        int h = contentRoot.getHeight() * contentRoot.getHeight();
        double effectiveRadius = Math.sqrt(w + h) / 2;

        // Scales the background so half the drawable's intrinsic height matches that radius; a
        // drawable 200 px high gives about 11. The scale is applied about the view centre, on top
        // of the current image matrix.
        float scale = (float) effectiveRadius / (backgroundView.getDrawable().getIntrinsicHeight() / 2f);

        Matrix additionalTransform = new Matrix(backgroundView.getImageMatrix());
        additionalTransform.postScale(scale, scale, backgroundView.getWidth() / 2f, backgroundView.getHeight() / 2f);
        backgroundView.setScaleType(ImageView.ScaleType.MATRIX);
        backgroundView.setImageMatrix(additionalTransform);


    }

    private void saveMapImage(View v) {
        ViewGroup middleArea = findViewById(R.id.middle_area);
        middleArea.setDrawingCacheEnabled(true);
        middleArea.buildDrawingCache();
        // Copies the cache, because disabling caching on the next line releases it.
        Bitmap imageMapScreenShot = Bitmap.createBitmap(middleArea.getDrawingCache(true));
        middleArea.setDrawingCacheEnabled(false);

        String fileName = getIntent().getStringExtra("fileName");
        // The image goes to the external cache directory, under the file name from the intent, at
        // quality 100.
        String filePath = getExternalCacheDir().getAbsolutePath();

        ImageUtils.saveImage(imageMapScreenShot, filePath, "AreaCalForLand",fileName,100);

    }
}
