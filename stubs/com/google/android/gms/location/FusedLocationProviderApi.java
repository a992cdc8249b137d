// Stand-in for Google Play services' FusedLocationProviderApi: hands requests on to Android's
// LocationManager (GPS provider, the request's interval, no minimum distance). Priority and fastest
// interval are not used. Updates stop when the client is disconnected: the first one to arrive
// after that unregisters itself.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands requests on to Android's LocationManager (GPS provider, the request's interval, no
 * minimum distance).
 */
public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * Delivers on the calling thread's looper; a listener already registered is replaced.
     * Throws IllegalStateException when the client is not connected, and SecurityException from
     * LocationManager without location permission.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        final LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        removeLocationUpdates(client, listener);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (client.isConnected()) {
                    listener.onLocationChanged(location);
                } else {
                    registered.remove(listener, this);
                    manager.removeUpdates(this);
                }
            }
        };
        registered.put(listener, forwarder);
        // Only the GPS provider answers here, whereas the fused provider can also use network and
        // Wi-Fi sources, so updates may not come indoors.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0.0f, forwarder);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = registered.remove(listener);
        if (forwarder != null) {
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(forwarder);
        }
    }
}
