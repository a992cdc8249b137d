/*
 * Runs the measuring map: points come from map taps, from the add-marker button at the camera
 * centre, or from location broadcasts while recording. Each point is a LatLng in points, with its
 * numbered marker at the same index in markers. Every change goes through refresh, which redraws
 * the polygon and the closed polyline and rebuilds the value texts and the distance, angle and
 * location lists. undoList records each remembered add, removal or drag so undo can reverse them,
 * newest first. Sub-screens are opened for a result, and their result codes drive units, settings,
 * map type, loading, sharing and purchases.
 */
package com.brivono.calculate.areas.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.billing.BillingManager;
import com.brivono.calculate.areas.billing.BillingProvider;
import com.brivono.calculate.areas.billing.SkusAdapter;
import com.brivono.calculate.areas.billing.row.SkuRowData;
import com.brivono.calculate.areas.data.services.BackgroundLocationService;
import com.brivono.calculate.areas.databinding.ActivityMainBinding;
import com.brivono.calculate.areas.databinding.LocationViewBinding;
import com.brivono.calculate.areas.databinding.MarkerLayoutBinding;
import com.brivono.calculate.areas.model.CurrentLocation;
import com.brivono.calculate.areas.model.FromToLatLng;
import com.brivono.calculate.areas.model.Measure;
import com.brivono.calculate.areas.model.SavedLocation;
import com.brivono.calculate.areas.model.UndoRemember;
import com.brivono.calculate.areas.utils.ImageUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import butterknife.Unbinder;

/**
 * The main map screen: each tap on the map adds a numbered point, and the path, perimeter and area
 * of the points are shown in the chosen units. The controls open the sub-screens, whose results
 * come back to onActivityResult.
 */
public class LocationActivity extends RemoteConfigActivity implements OnMapReadyCallback, BillingProvider {

    /**
     * Unit codes as UnitActivity returns them, with how many of each unit make one meter (or one
     * square meter) and their labels.
     */
    static final int[] DISTANCE_CODES = {9, 10, 13, 14, 15, 20, 36, 37, 38};
    /**
     * Worked example: convertDistance(9, 1609.344, 13) finds code 9 at index 0 and code 13 at
     * index 2, giving 1609.344 / 1 * (1 / 1609.344) = 1, labelled (mi). The code, factor and label
     * arrays must stay the same length and in the same order.
     */
    static final double[] DISTANCE_PER_METER = {1, 0.001, 1 / 1609.344, 1 / 0.9144, 1 / 0.3048, 1 / 0.201168, 10, 0.1, 0.01};
    static final String[] DISTANCE_LABELS = {"(m)", "(km)", "(mi)", "(yd)", "(ft)", "(link)", "(dm)", "(dam)", "(hm)"};
    static final int[] AREA_CODES = {9, 10, 11, 12, 13, 14, 15, 20, 36, 37, 39};
    /**
     * Same scheme for areas: convertArea(9, 10000, 12) gives 10000 / 1 * 1e-4 = 1, shown with the
     * label at index 3, (ha).
     */
    static final double[] AREA_PER_SQUARE_METER = {1, 1e-6, 0.01, 1e-4, 1 / 2589988.110336, 1 / 0.83612736,
            1 / 0.09290304, 1 / 0.040468564224, 100, 0.01, 1 / 3.305785};
    static final String[] AREA_LABELS = {"(m²)", "(km²)", "(are)", "(ha)", "(mi²)", "(yd²)", "(ft²)", "(link²)", "(dm²)", "(dam²)", "(pyong)"};

    /**
     * REQUEST_LANGUAGE is handled by its request code alone; every other sub-screen uses
     * REQUEST_SCREEN and is told apart by its result code.
     */
    static final int REQUEST_SCREEN = 1, REQUEST_LANGUAGE = 2, REQUEST_LOCATION_PERMISSION = 3;
    /**
     * Action of the broadcasts that locationReceiver listens for while recording.
     */
    static final String LOCATION_BROADCAST = "com.current.location.myapp.broadcast";
    /**
     * Half the side, in meters, of the square that getBoundsAround frames.
     */
    static final double BOUNDS_RADIUS = 100;

    /**
     * Current unit codes, static so other classes can read them; 9 is the first table entry,
     * meters, and onCreate reloads both from settings.
     */
    public static int distanceUnit = 9;
    public static int areaUnit = 9;
    /**
     * Applied in onMapReady, and sent to the print screen when the map is not ready yet.
     */
    public static int currentMapType = GoogleMap.MAP_TYPE_NORMAL;

    // Bound by LocationActivity_ViewBinding.
    View recordBtn, mSaveMeasure, mChangeMapType, mMoresButton;
    RecyclerView mRecycleViewListItemDistance, mRecycleViewListItemLocation, mRecycleViewListItemAngle;
    ImageView closeDetailsButton, alphaDetailsButton, distanceDetailsButton, locationDetailsButton, angleDetailsButton;
    View listDetaillAllLayout;
    TextView distanceValue, perimeterValue, areaValue;
    AppCompatImageView selectUnitImg;
    TextView importData, printMeasure, changeLang;
    RelativeLayout iconToDrag;
    TextView undoBtn;
    LinearLayout showSaveLocation;
    View fingerLayout, collapseQuickSave, bounceAllIconImg, removeMarker;
    RecyclerView allMeasureRecycle;

    LocationViewBinding views;
    Unbinder unbinder;
    GoogleMap googleMap;
    BillingManager billingManager;

    /**
     * points and markers are parallel lists: the marker at index i shows number i+1 for the point
     * at index i, and every add or removal changes both together.
     */
    final ArrayList<LatLng> points = new ArrayList<>();
    final ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Undo stack with the newest record last; it is cleared together with the points.
     */
    final ArrayList<UndoRemember> undoList = new ArrayList<>();
    /**
     * The row lists are shared by reference with their TextRowsAdapter, so refresh fills them in
     * place instead of replacing them.
     */
    final ArrayList<String> distanceRows = new ArrayList<>();
    final ArrayList<String> angleRows = new ArrayList<>();
    final ArrayList<Measure> quickMeasures = new ArrayList<>();
    Polygon polygon;
    Polyline polyline;
    LocationsRecyclerViewAdapter locationsAdapter;
    /**
     * Visibility of the distance, area and perimeter rows, in that order; stored as JSON under
     * config.
     */
    boolean[] config = {true, true, true};
    /**
     * recording tells whether the receiver is registered and the service running; shapeShown and
     * markersShown keep their values across redraws.
     */
    boolean recording, shapeShown = true, markersShown = true;
    /**
     * Name of the last print image, set by fillPrintExtras and used when result 32 shares the
     * image.
     */
    String printFileName;

    final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries one CurrentLocation as JSON; its point is appended and
            // remembered for undo, just like a tap.
            CurrentLocation location = new Gson().fromJson(intent.getStringExtra("currentLocation"), CurrentLocation.class);
            addPoint(new LatLng(location.getLatitude(), location.getLongitude()), true);
        }
    };

    // region units

    public static double convertDistance(int fromUnit, double value, int toUnit) {
        // Converts through meters: dividing by the from-unit's factor gives meters, and
        // multiplying by the to-unit's factor gives the target unit; 3 km to m is 3 / 0.001 * 1 =
        // 3000.
        return value / DISTANCE_PER_METER[indexOf(DISTANCE_CODES, fromUnit)] * DISTANCE_PER_METER[indexOf(DISTANCE_CODES, toUnit)];
    }

    static double convertArea(int fromUnit, double value, int toUnit) {
        // Converts through square meters the same way: 2 ha to m² is 2 / 1e-4 * 1 = 20000.
        return value / AREA_PER_SQUARE_METER[indexOf(AREA_CODES, fromUnit)] * AREA_PER_SQUARE_METER[indexOf(AREA_CODES, toUnit)];
    }

    public static String getDistanceUnitLabel() {
        return DISTANCE_LABELS[indexOf(DISTANCE_CODES, distanceUnit)];
    }

    static String getAreaUnitLabel() {
        return AREA_LABELS[indexOf(AREA_CODES, areaUnit)];
    }

    /**
     * Unknown codes count as meters.
     */
    private static int indexOf(int[] codes, int code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                return i;
            }
        }
        return 0;
    }

    public static LatLngBounds getBoundsAround(LatLng center) {
        // A square with a half-side of 100 m has its corners 100√2 ≈ 141.42 m from the centre; the
        // offsets at headings 225 and 45 give its south-west and north-east corners, which are all
        // the bounds builder needs.
        double diagonal = BOUNDS_RADIUS * Math.sqrt(2);
        return new LatLngBounds.Builder()
                .include(SphericalUtil.computeOffset(center, diagonal, 225))
                .include(SphericalUtil.computeOffset(center, diagonal, 45))
                .build();
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate runs first so the stored language is in place before the layout is
        // inflated.
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        views = binding.childLocationView;
        // Binds the named view fields; they are null until this line, so everything below that
        // touches them must stay after it.
        unbinder = new LocationActivity_ViewBinding(this, binding.getRoot());

        // Units stored by result 16; both default to 9 when never saved.
        distanceUnit = Libs.getInt(getApplicationContext(), "dis_per_unit", 9);
        areaUnit = Libs.getInt(getApplicationContext(), "area_unit", 9);
        String storedConfig = Libs.getString(getApplicationContext(), "config");
        if (!TextUtils.isEmpty(storedConfig)) {
            // A config saved as a JSON boolean array replaces the all-true default.
            config = new Gson().fromJson(storedConfig, boolean[].class);
        }
        applyConfig();

        initRemoteConfig();
        fetchRemoteConfig();
        // The callback given to the manager asks that same manager to restore subscriptions and
        // passes the result's message to showSubscriptionStatus, which also hides ads and the
        // upgrade button for premium users.
        billingManager = new BillingManager(this, () -> billingManager.restoreSubscriptions(
                result -> showSubscriptionStatus(result.getMessage())));

        mRecycleViewListItemDistance.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewListItemDistance.setAdapter(new TextRowsAdapter(distanceRows));
        mRecycleViewListItemAngle.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewListItemAngle.setAdapter(new TextRowsAdapter(angleRows));
        // The location list gets its adapter only in onMapReady, because that adapter needs the
        // map.
        mRecycleViewListItemLocation.setLayoutManager(new LinearLayoutManager(this));
        allMeasureRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        allMeasureRecycle.setAdapter(new SaveMeasureQuickAdapter(quickMeasures, this));
        // Fills the horizontal strip of saved measures from settings.
        loadQuickMeasures();
        setListeners();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Map set-up continues in onMapReady; until then addPoint and refresh do nothing, because
        // googleMap is null.
        mapFragment.getMapAsync(this);
    }

    private void setListeners() {
        // Adds a point at the camera centre; ignored before the map is ready.
        views.childControlButton.addMarker.setOnClickListener(v -> {
            if (googleMap != null) {
                addPoint(googleMap.getCameraPosition().target, true);
            }
        });
        removeMarker.setOnClickListener(v -> removeLastPoint(true));
        undoBtn.setOnClickListener(v -> undo());
        views.childControlButton.detail.setOnClickListener(v -> listDetaillAllLayout.setVisibility(View.VISIBLE));
        closeDetailsButton.setOnClickListener(v -> listDetaillAllLayout.setVisibility(View.GONE));
        distanceDetailsButton.setOnClickListener(v -> showDetailList(mRecycleViewListItemDistance));
        locationDetailsButton.setOnClickListener(v -> showDetailList(mRecycleViewListItemLocation));
        angleDetailsButton.setOnClickListener(v -> showDetailList(mRecycleViewListItemAngle));
        collapseQuickSave.setOnClickListener(v -> allMeasureRecycle.setVisibility(
                allMeasureRecycle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        recordBtn.setOnClickListener(v -> toggleRecording());
        View values = views.childCalculateArea.rootCardView;
        // Toggles the value card; the card view is captured once here.
        views.calculatorToggle.setOnClickListener(v -> setShown(values.getVisibility() != View.VISIBLE, values));
        views.showHidePolygon.setOnClickListener(v -> {
            // refresh reads the flag and redraws the shape with the new visibility.
            shapeShown = !shapeShown;
            refresh();
        });
        views.showHideAllMarker.setOnClickListener(v -> {
            markersShown = !markersShown;
            // Existing markers are changed directly; new markers take the flag in addPoint.
            for (Marker marker : markers) {
                marker.setVisible(markersShown);
            }
        });
        bounceAllIconImg.setOnClickListener(v -> showAllPoints());
        // Switches the details panel between opaque and half transparent.
        alphaDetailsButton.setOnClickListener(v -> listDetaillAllLayout.setAlpha(listDetaillAllLayout.getAlpha() < 1 ? 1 : 0.5f));

        // Each sub-screen is sent the state it edits, and its answer comes back by result code in
        // onActivityResult.
        selectUnitImg.setOnClickListener(v -> openScreen(v, new Intent(this, UnitActivity.class)
                .putExtra("areaUnit", areaUnit).putExtra("perDisUnit", distanceUnit)));
        views.childCalculateArea.selectConfig.setOnClickListener(v -> openScreen(v, new Intent(this, SettingsActivity.class)
                .putExtra("config", config)));
        mChangeMapType.setOnClickListener(v -> openScreen(v, new Intent(this, MapTypeActivity.class)));
        // The points go as a JSON array of LatLng.
        mSaveMeasure.setOnClickListener(v -> openScreen(v, new Intent(this, SaveActivity.class)
                .putExtra("array_latlng", new Gson().toJson(points))));
        importData.setOnClickListener(v -> openScreen(v, new Intent(this, LoadLocationActivity.class)));
        // fillPrintExtras also records printFileName, which result 32 needs later.
        printMeasure.setOnClickListener(v -> openScreen(v, fillPrintExtras(new Intent(this, PrintMapActivity.class))
                .putExtra("array_latlng", new Gson().toJson(points))
                .putExtra("MAP_TYPE", googleMap == null ? currentMapType : googleMap.getMapType())));
        views.childControlButton.createNote.setOnClickListener(v -> openScreen(v, new Intent(this, NotesActivity.class)));
        mMoresButton.setOnClickListener(v -> openScreen(v, new Intent(this, MoresActivity.class)));
        views.childPlacePanel.notPremium.setOnClickListener(v -> showProducts());
        changeLang.setOnClickListener(v -> {
            // Counts as an ad event like the other screens, but uses its own request code so its
            // result is handled separately.
            countEvent();
            startActivityForResult(new Intent(this, LanguageActivity.class), REQUEST_LANGUAGE, revealOptions(v));
        });
    }

    /**
     * Opens a sub-screen with the scene transition that it waits for, from the tapped view.
     */
    private void openScreen(View from, Intent intent) {
        // Every sub-screen opening counts toward the interstitial in BaseAdsAcitivity.countEvent.
        countEvent();
        startActivityForResult(intent, REQUEST_SCREEN, revealOptions(from));
    }

    private Bundle revealOptions(View from) {
        // The tapped view is the shared element named transition_reveal.
        return ActivityOptions.makeSceneTransitionAnimation(this, from, "transition_reveal").toBundle();
    }

    private Intent fillPrintExtras(Intent intent) {
        // The name is kept in printFileName so a later image share finds the same file; the three
        // values go as their displayed text, units included.
        String fileName = "measure_" + System.currentTimeMillis();
        printFileName = fileName;
        return intent.putExtra("area", areaValue.getText().toString())
                .putExtra("distance", distanceValue.getText().toString())
                .putExtra("perimeter", perimeterValue.getText().toString())
                .putExtra("fileName", fileName)
                .putExtra("uri", imageFile(fileName).getAbsolutePath());
    }

    private File imageFile(String fileName) {
        // Image path: the external cache directory, then AreaCalForLand, then the name plus .jpg;
        // the uri extra and the image share both use this path.
        return new File(getExternalCacheDir().getAbsolutePath() + "/AreaCalForLand/" + fileName + ".jpg");
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Applies the current map type as soon as the map exists.
        googleMap.setMapType(currentMapType);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // A tap adds a remembered point.
        googleMap.setOnMapClickListener(latLng -> addPoint(latLng, true));
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
                // Only markers in the list are measured points; any other marker, such as a note,
                // gives -1 and is ignored.
                int index = markers.indexOf(marker);
                if (index >= 0) {
                    // Stores the position from before the drag, which undo later moves the marker
                    // back to.
                    remember(UndoRemember.OPERATION_TYPE.MOVE_MARKER, marker, index, points.get(index));
                }
            }

            @Override
            public void onMarkerDrag(Marker marker) {
                // The point follows the marker during the drag, so the values update as it moves.
                movePoint(marker);
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                movePoint(marker);
            }
        });
        // The adapter gets the same points list and the map, which is why it is built here.
        locationsAdapter = new LocationsRecyclerViewAdapter(this, points, googleMap);
        mRecycleViewListItemLocation.setAdapter(locationsAdapter);
        // Draws the current state now that the map exists, since earlier refresh calls returned
        // early.
        refresh();
    }

    // region points

    void addPoint(LatLng latLng, boolean rememberIt) {
        // Points that arrive before the map is ready, including those from the receiver, are
        // dropped.
        if (googleMap == null) {
            return;
        }
        points.add(latLng);
        // The marker number is the new list size, so the first point is 1; the anchor puts the
        // image's bottom centre on the point.
        Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                .anchor(0.5f, 1f).visible(markersShown)
                .icon(BitmapDescriptorFactory.fromBitmap(numberBitmap(points.size()))));
        markers.add(marker);
        // Undo replays pass false so they do not record themselves again.
        if (rememberIt) {
            remember(UndoRemember.OPERATION_TYPE.CREATE_MARKER, marker, points.size() - 1, latLng);
        }
        refresh();
    }

    void removeLastPoint(boolean rememberIt) {
        if (points.isEmpty()) {
            return;
        }
        // Only the last point is ever removed, which keeps the markers numbered 1..n in order.
        int last = points.size() - 1;
        // Marker and point are removed together to keep the lists parallel; marker.remove takes
        // the marker off the map.
        Marker marker = markers.remove(last);
        marker.remove();
        LatLng removed = points.remove(last);
        if (rememberIt) {
            // The removed position is remembered so undo can append it again at the same index.
            remember(UndoRemember.OPERATION_TYPE.REMOVE_MARKER, marker, last, removed);
        }
        refresh();
    }

    private void movePoint(Marker marker) {
        int index = markers.indexOf(marker);
        if (index >= 0) {
            // The marker's index in markers is the index of its point.
            points.set(index, marker.getPosition());
            refresh();
        }
    }

    private void remember(UndoRemember.OPERATION_TYPE type, Marker marker, int number, LatLng latLng) {
        UndoRemember undo = new UndoRemember();
        undo.setOperationType(type);
        undo.setMarker(marker);
        undo.setNumber(number);
        undo.setCreatedTime(System.currentTimeMillis());
        // Each record holds one position: the new point for a create, the removed point for a
        // removal, and the pre-drag point for a move.
        undo.setLatLngs(latLng);
        undoList.add(undo);
    }

    /**
     * Reverses the last add, move or removal of a point.
     */
    void undo() {
        if (undoList.isEmpty()) {
            return;
        }
        // Records are reversed newest first, so when a create is undone its point is always the
        // current last point.
        UndoRemember last = undoList.remove(undoList.size() - 1);
        LatLng latLng = last.getLatLngArrayList().get(0);
        switch (last.getOperationType()) {
            case CREATE_MARKER:
                // Passes false so the reversal is not recorded.
                removeLastPoint(false);
                break;
            case REMOVE_MARKER:
                // Appends the removed position again; removals only take the last point, so it
                // returns to its old index and number.
                addPoint(latLng, false);
                break;
            case MOVE_MARKER:
                Marker marker = last.getMarker();
                // Animates the marker back to its pre-drag position, then sets that position
                // exactly and updates the point and the values.
                MarkerAnimation.animateMarker(marker, latLng, new LatLngInterpolator.Spherical(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        marker.setPosition(latLng);
                        movePoint(marker);
                    }
                });
                break;
        }
    }

    private void clearPoints() {
        // Clears markers, points and undo history together, so no record refers to a marker that
        // has been removed.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        points.clear();
        undoList.clear();
        refresh();
    }

    private Bitmap numberBitmap(int number) {
        // Renders marker_layout with the number into a bitmap used as the marker icon.
        View view = LayoutInflater.from(this).inflate(R.layout.marker_layout, null);
        MarkerLayoutBinding.bind(view).textNumber.setText(String.valueOf(number));
        // Measures without limits so the view takes its natural size, then lays it out at that
        // size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // At least 1×1, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the shape again and shows its values and lists in the chosen units.
     */
    void refresh() {
        // Nothing is drawn or shown before the map is ready.
        if (googleMap == null) {
            return;
        }
        // Old shapes are removed first, so each refresh leaves at most one polygon and one
        // polyline.
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        List<LatLng> closed = outline();
        // The filled polygon needs three points; with two, the polyline alone draws the segment.
        if (points.size() >= 3) {
            polygon = googleMap.addPolygon(new PolygonOptions().addAll(points).strokeWidth(1)
                    .strokeColor(0x35008000).fillColor(0x353C50FF).visible(shapeShown));
        }
        if (points.size() >= 2) {
            polyline = googleMap.addPolyline(new PolylineOptions().addAll(closed).width(2).color(0xFF00A2D4).visible(shapeShown));
        }
        // Lengths and area are treated as meters and square meters (code 9) and converted to the
        // chosen units. Distance measures the open path and perimeter the closed outline: for
        // points A, B, C the perimeter adds the C to A edge, while for two points both values are
        // equal.
        distanceValue.setText(formatValue(convertDistance(9, SphericalUtil.computeLength(points), distanceUnit), getDistanceUnitLabel()));
        perimeterValue.setText(formatValue(convertDistance(9, SphericalUtil.computeLength(closed), distanceUnit), getDistanceUnitLabel()));
        areaValue.setText(formatValue(convertArea(9, SphericalUtil.computeArea(points), areaUnit), getAreaUnitLabel()));

        distanceRows.clear();
        // One row per edge of the outline: four points give a closed list of five and rows 0→1,
        // 1→2, 2→3 and 3→0, with the last index wrapping through % points.size(). With one point
        // or none there are no rows.
        for (int i = 0; i + 1 < closed.size(); i++) {
            int to = (i + 1) % points.size();
            FromToLatLng edge = new FromToLatLng(closed.get(i), closed.get(i + 1), i, to);
            distanceRows.add(edge.getDetailObject().getTitle() + edge.getDetailObject().getValue());
        }
        angleRows.clear();
        if (points.size() >= 3) {
            // The winding, taken from the sign of the signed area, is passed to every computeAngle
            // call.
            boolean clockwise = SphericalUtil.computeSignedArea(points) < 0;
            int n = points.size();
            for (int i = 0; i < n; i++) {
                // Each vertex uses its neighbours with wrap-around: with n = 4, vertex 0 uses 3
                // and 1, and vertex 3 uses 2 and 0. Rows are numbered from 1, like the markers.
                double angle = SphericalUtil.computeAngle(points.get((i + n - 1) % n), points.get(i), points.get((i + 1) % n), clockwise);
                angleRows.add((i + 1) + ": " + String.format(Locale.US, "%.2f°", angle));
            }
        }
        // The lists were changed in place above, so their adapters are told to redraw; the
        // location adapter exists only after onMapReady.
        mRecycleViewListItemDistance.getAdapter().notifyDataSetChanged();
        mRecycleViewListItemAngle.getAdapter().notifyDataSetChanged();
        if (locationsAdapter != null) {
            locationsAdapter.notifyDataSetChanged();
        }
    }

    private static String formatValue(double value, String label) {
        // Locale.US keeps a dot as the decimal mark whatever the app language: 1234.567 with (m)
        // gives 1234.57 (m).
        return String.format(Locale.US, "%.2f %s", value, label);
    }

    private void applyConfig() {
        // config indices are 0 for distance, 1 for area and 2 for perimeter; each flag hides or
        // shows both the value and its divider.
        setShown(config[0], distanceValue, views.childCalculateArea.distanceValueDivider);
        setShown(config[1], areaValue, views.childCalculateArea.areaValueDivider);
        setShown(config[2], perimeterValue, views.childCalculateArea.perimeterValueDivider);
    }

    private static void setShown(boolean shown, View... shownViews) {
        for (View view : shownViews) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void showDetailList(View list) {
        for (View view : new View[]{mRecycleViewListItemDistance, mRecycleViewListItemLocation, mRecycleViewListItemAngle}) {
            // Shows only the chosen one of the three lists.
            view.setVisibility(view == list ? View.VISIBLE : View.GONE);
        }
    }

    // endregion

    // region called by the adapters

    public void onLocationSelected() {
        listDetaillAllLayout.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The point's marker takes the name it was saved under.
     */
    public void onLocationSaved(SavedLocation savedLocation) {
        // Matches on exact coordinates, so only a point at exactly the saved LatLng is renamed.
        int index = points.indexOf(savedLocation.getLatLng());
        if (index >= 0) {
            markers.get(index).setTitle(savedLocation.getName());
        }
    }

    /**
     * Draws the measure stored under the id in place of the current points.
     */
    public void loadMeasure(int id) {
        // Each measure is stored as JSON with its id as the key; a missing id arrives as -1, and a
        // key with nothing stored gives an empty string, so nothing changes.
        String json = Libs.getString(getApplicationContext(), String.valueOf(id));
        if (TextUtils.isEmpty(json) || googleMap == null) {
            return;
        }
        Measure measure = new Gson().fromJson(json, Measure.class);
        // The loaded measure replaces the current points and clears undo; its points are added
        // without records, so the load itself cannot be undone.
        clearPoints();
        for (LatLng latLng : measure.getLatLngArrayList()) {
            addPoint(latLng, false);
        }
        showAllPoints();
    }

    private void showAllPoints() {
        if (!points.isEmpty()) {
            // Frames all points with 80 px padding; the camera stays put when there are no points.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(PrintMapActivity.boundsOf(points), 80));
        }
    }

    private void loadQuickMeasures() {
        quickMeasures.clear();
        String json = Libs.getString(getApplicationContext(), "ALL_MEASURE");
        if (!TextUtils.isEmpty(json)) {
            // ALL_MEASURE holds a JSON array of Measure objects; the list is refilled in place
            // because the adapter shares it.
            ArrayList<Measure> stored = new Gson().fromJson(json, new TypeToken<ArrayList<Measure>>() {
            }.getType());
            quickMeasures.addAll(stored);
        }
        allMeasureRecycle.getAdapter().notifyDataSetChanged();
    }

    public void showSubscriptionStatus(String status) {
        showMessage(status);
        // The status message is always shown; ads and the upgrade button are hidden only for
        // premium users.
        if (isPremium()) {
            views.adViewContainer.setVisibility(View.GONE);
            views.childPlacePanel.notPremium.setVisibility(View.GONE);
        }
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    // endregion

    // region recording

    private void toggleRecording() {
        // Stopping unregisters the receiver, stops the service and restores the button label.
        if (recording) {
            recording = false;
            unregisterReceiver(locationReceiver);
            stopService(new Intent(this, BackgroundLocationService.class));
            ((TextView) recordBtn).setText(R.string.record);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine location permission, recording waits for the permission answer, which
            // calls this method again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            recording = true;
            IntentFilter filter = new IntentFilter(LOCATION_BROADCAST);
            // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps'
            // broadcasts do not reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(locationReceiver, filter);
            }
            // The receiver is registered before the service starts.
            startService(new Intent(this, BackgroundLocationService.class));
            ((TextView) recordBtn).setText(R.string.stop);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant calls the toggle again; recording is still false, so it takes the start
        // branch.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toggleRecording();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops recording first, so the receiver is unregistered and the service stopped along
        // with the screen.
        if (recording) {
            toggleRecording();
        }
        billingManager.endConnection();
        // Views are unbound last, after every step that might touch them.
        unbinder.unbind();
        super.onDestroy();
    }

    // endregion

    // region results

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new language needs recreate so that BaseActivity.onCreate applies it; a cancel changes
        // nothing.
        if (requestCode == REQUEST_LANGUAGE) {
            if (resultCode == RESULT_OK) {
                recreate();
            }
            return;
        }
        // All other results are chosen by result code alone, whichever screen sent them; codes not
        // listed do nothing here.
        switch (resultCode) {
            case 16:
                // The new units default to 9, meters, and are saved under the keys that onCreate
                // reads.
                distanceUnit = data.getIntExtra("dis_per_unit", 9);
                areaUnit = data.getIntExtra("area_unit", 9);
                Libs.saveInt(getApplicationContext(), "dis_per_unit", distanceUnit);
                Libs.saveInt(getApplicationContext(), "area_unit", areaUnit);
                refresh();
                break;
            case 40:
                // Same order as config: distance, area, perimeter.
                config = data.getBooleanArrayExtra("config");
                applyConfig();
                break;
            case 42:
                googleMap.setMapType(data.getIntExtra("map_type", GoogleMap.MAP_TYPE_NORMAL));
                break;
            case 30:
                // Loads the measure whose id the returning screen sent.
                loadMeasure(data.getIntExtra("id", -1));
                break;
            case 45:
                LatLng latLng = data.getParcelableExtra("latlng");
                // Frames a 200 m square around the returned place, with 80 px padding.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBoundsAround(latLng), 80));
                break;
            case 32:
                // What to share (IMAGE, KML or anything else for text), with the image name from
                // the last fillPrintExtras call.
                send(data.getStringExtra("SEND"), printFileName);
                break;
            case 46:
                // Note colour and text from the notes screen.
                addNote(data.getStringExtra("note_color"), data.getStringExtra("note_content"));
                break;
            case 4:
                shareSnapshot();
                break;
            case 5:
                listDetaillAllLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (!points.isEmpty()) {
                    LatLng first = points.get(0);
                    // Starts navigation to the first point; nothing happens when there are no
                    // points.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + first.latitude + "," + first.longitude)));
                }
                break;
            case 17:
                openGooglePlay(null);
                break;
            case 18:
                gotoClstudio(null);
                break;
            case 19:
                showProducts();
                break;
            case 43:
                openFacebook(null);
                break;
        }
        // After every result except a loaded measure, the quick-save strip is reloaded from
        // ALL_MEASURE.
        if (resultCode != 30) {
            loadQuickMeasures();
        }
    }

    private void addNote(String color, String content) {
        // Yellow unless a colour string came back, otherwise that colour's hue; #FF0000 gives 0.
        // The note is a plain marker kept outside markers, so it is never measured, numbered or
        // undone.
        float hue = BitmapDescriptorFactory.HUE_YELLOW;
        if (!TextUtils.isEmpty(color)) {
            float[] hsv = new float[3];
            Color.colorToHSV(Color.parseColor(color), hsv);
            hue = hsv[0];
        }
        // Placed at the camera centre, with the note text as its title.
        googleMap.addMarker(new MarkerOptions().position(googleMap.getCameraPosition().target)
                .title(content).icon(BitmapDescriptorFactory.defaultMarker(hue)));
    }

    /**
     * The map's picture goes to a file, which PrintActivity shows with the values.
     */
    private void shareSnapshot() {
        // The snapshot is delivered later in a callback; the file name and the extras are made
        // inside that callback, so the saved image and the extras agree.
        googleMap.snapshot(bitmap -> {
            Intent intent = fillPrintExtras(new Intent(this, PrintActivity.class));
            String fileName = intent.getStringExtra("fileName");
            // Saves at quality 100, using the directory and name that the uri extra was built
            // from.
            ImageUtils.saveImage(bitmap, getExternalCacheDir().getAbsolutePath(), "AreaCalForLand", fileName, 100);
            // The print button serves as the transition view, as if it had been tapped.
            openScreen(printMeasure, intent);
        });
    }

    /**
     * Shares what the print screens chose: the saved image, the values as text, or a KML file.
     */
    private void send(String what, String fileName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // IMAGE shares the saved jpeg under the last print name.
        if ("IMAGE".equals(what)) {
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, shareUri(imageFile(fileName)));
        } else if ("KML".equals(what)) {
            File kml = new File(getCacheDir(), "measure.kml");
            // The KML is written afresh to measure.kml in the internal cache each time; if writing
            // fails, the error is shown and nothing is shared.
            try (FileWriter writer = new FileWriter(kml)) {
                writer.write(toKml());
            } catch (IOException e) {
                showMessage(e.getMessage());
                return;
            }
            share.setType("application/vnd.google-earth.kml+xml");
            share.putExtra(Intent.EXTRA_STREAM, shareUri(kml));
        } else {
            share.setType("text/plain");
            // Any other value shares measureText as plain text.
            share.putExtra(Intent.EXTRA_TEXT, measureText());
        }
        // Lets the receiving app read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    private Uri shareUri(File file) {
        // The authority, package name plus .fileprovider, must match the FileProvider declared for
        // the app.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    String measureText() {
        // The values are copied as shown, units included, followed by the points numbered from 1
        // as latitude, longitude.
        StringBuilder text = new StringBuilder()
                .append("Area: ").append(areaValue.getText()).append('\n')
                .append("Perimeter: ").append(perimeterValue.getText()).append('\n')
                .append("Distance: ").append(distanceValue.getText()).append('\n');
        for (int i = 0; i < points.size(); i++) {
            text.append(i + 1).append(": ").append(points.get(i).latitude).append(", ").append(points.get(i).longitude).append('\n');
        }
        return text.toString();
    }

    String toKml() {
        StringBuilder coordinates = new StringBuilder();
        for (LatLng latLng : outline()) {
            // KML puts longitude first and adds an altitude: the point (10.5, 20.25) becomes
            // 20.25,10.5,0. Entries are separated by spaces, and the last space is trimmed.
            coordinates.append(latLng.longitude).append(',').append(latLng.latitude).append(",0 ");
        }
        // Three or more points make a Polygon whose ring outline has already closed; fewer make a
        // LineString. The placemark name is the area text.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><name>"
                + areaValue.getText() + "</name><" + (points.size() >= 3 ? "Polygon><outerBoundaryIs><LinearRing>" : "LineString>")
                + "<coordinates>" + coordinates.toString().trim() + "</coordinates>"
                + (points.size() >= 3 ? "</LinearRing></outerBoundaryIs></Polygon>" : "</LineString>") + "</Placemark></kml>\n";
    }

    /**
     * The points, closed back to the first one when they make a shape.
     */
    private List<LatLng> outline() {
        ArrayList<LatLng> closed = new ArrayList<>(points);
        // Closing adds the first point again, so A, B, C becomes A, B, C, A; with two points or
        // fewer the list is a plain copy of points.
        if (points.size() >= 3) {
            closed.add(points.get(0));
        }
        return closed;
    }

    // endregion

    // region go pro

    /**
     * Lists the subscriptions from the billing client; tapping one starts its purchase.
     */
    private void showProducts() {
        // Lifetime buyers get a message instead of a product query.
        if (isUpgraded()) {
            showMessage(getUpgradedMessage());
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // The three subscription product ids are queried as SUBS.
        for (String id : Arrays.asList("one_month_premium", "three_month_premium", "six_month_premium")) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS).build());
        }
        billingManager.getBillingClient().queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, details) -> runOnUiThread(() -> {
                    ArrayList<SkuRowData> rows = new ArrayList<>();
                    for (ProductDetails product : details) {
                        SkuRowData row = new SkuRowData();
                        row.setSku(product.getProductId());
                        row.setName(product.getTitle());
                        row.setDescription(product.getDescription());
                        // The sort order is the arrival index as a string; Collections.sort then
                        // applies SkuRowData's own ordering.
                        row.setSortOrder(String.valueOf(rows.size()));
                        row.setProductDetails(product);
                        rows.add(row);
                    }
                    Collections.sort(rows);
                    RecyclerView list = new RecyclerView(this);
                    list.setLayoutManager(new LinearLayoutManager(this));
                    list.setAdapter(new SkusAdapter(rows, this));
                    // The list sits in a plain dialog, and SkusAdapter gets this activity as its
                    // BillingProvider.
                    new AlertDialog.Builder(this).setTitle(R.string.go_pro).setView(list).show();
                }));
    }

    // endregion

    /**
     * Rows of plain text, for the distance and angle lists.
     */
    static class TextRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> rows;

        TextRowsAdapter(List<String> rows) {
            // Keeps the caller's list itself, so changes made by refresh show after
            // notifyDataSetChanged.
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
