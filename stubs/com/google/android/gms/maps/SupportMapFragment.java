// Stand-in for the Maps SDK's SupportMapFragment: its view is a plain map surface (MapSurfaceView)
// that draws the fragment's GoogleMap; no tiles, no network here. The same GoogleMap serves every
// view the fragment makes.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a GoogleMap.
 */
public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(inflater.getContext());
        }
        MapSurfaceView surface = new MapSurfaceView(inflater.getContext(), map);
        map.surface = surface;
        for (OnMapReadyCallback callback : waiting) {
            post(callback);
        }
        waiting.clear();
        return surface;
    }

    @Override
    public void onDestroyView() {
        map.surface = null;
        super.onDestroyView();
    }

    /**
     * Posts the map to the callback on the main looper once the fragment's view exists; right
     * away if it already does.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Unlike the SDK, nothing checks that this is called on the main thread.
        if (getView() == null) {
            waiting.add(callback);
        } else {
            post(callback);
        }
    }

    private void post(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
