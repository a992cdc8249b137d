/*
 * Runs as an Android service that connects a Google Play services location client. Once connected,
 * and if fine location permission is granted, it asks the fused location provider for
 * high-accuracy updates. onCreate builds the request and the client, onStartCommand issues the
 * connect, and onConnected subscribes. onConnectionSuspended and onDestroy disconnect and drop the
 * client. Each fix is wrapped in a CurrentLocation, serialised to JSON with Gson and sent as a
 * broadcast. The connecting flag stops repeated start commands from issuing a second connect while
 * one is in flight.
 */
package com.brivono.calculate.areas.data.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.brivono.calculate.areas.model.CurrentLocation;

public class BackgroundLocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private GoogleApiClient locationClient;
    private LocationRequest locationRequest;
    /**
     * Set when connect() is issued and reset on failure, suspension or destroy. It is not reset in
     * onConnected; there, isConnected() takes over guarding onStartCommand.
     */
    private boolean connecting;
    /**
     * LocalBinder has no members, so a bound client gets a handle but no methods to call on the
     * service.
     */
    final IBinder binder = new LocalBinder();
    public class LocalBinder extends Binder {
    }
    /**
     * Read once in onCreate. When it is false, onStartCommand never connects and onDestroy skips
     * the teardown.
     */
    private boolean playServicesAvailable = false;

    private boolean isGooglePlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void ensureGoogleApiClient() {
        if (locationClient == null) {
            buildGoogleApiClient();
        }
    }

    /**
     * Registers this service for connection callbacks and failures and adds only the
     * LocationServices API. The client is built here but not connected.
     */
    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API);
        locationClient = builder.build();
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onConnected(Bundle bundle) {
        // Without the permission the client stays connected, but no updates are requested and no
        // broadcasts follow.
        if (locationClient != null && ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, this);
        }
    }

    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Clearing the flag lets the next onStartCommand try to connect again.
        connecting = false;
        if (connectionResult.hasResolution()) {
        }
    }

    /**
     * The client is let go and dropped so the next onStartCommand builds and connects a fresh one.
     */
    public void onConnectionSuspended(int cause) {
        connecting = false;
        if (locationClient != null) {
            locationClient.unregisterConnectionCallbacks(this);
            locationClient.unregisterConnectionFailedListener(this);
            locationClient.disconnect();
        }
        locationClient = null;
    }

    public void onCreate() {
        super.onCreate();
        connecting = false;
        // Intervals are in milliseconds. Updates are requested about every 10000 ms, and may
        // arrive as often as every 3000 ms when fixes are already being produced for other
        // requests.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(3000L);
        playServicesAvailable = isGooglePlayServicesAvailable();
        ensureGoogleApiClient();
    }

    public void onDestroy() {
        connecting = false;
        if (playServicesAvailable) {
            if (locationClient != null) {
                locationClient.unregisterConnectionCallbacks(this);
                locationClient.unregisterConnectionFailedListener(this);
                locationClient.disconnect();
                locationClient = null;
            }
        }
        super.onDestroy();
    }

    public void onLocationChanged(Location location) {
        // The constructor takes longitude before latitude, then accuracy in metres.
        CurrentLocation currentLocation = new CurrentLocation(location.getLongitude(), location.getLatitude(), location.getAccuracy());
        // The action string and the "currentLocation" extra key form the contract with receivers,
        // which parse the JSON back into CurrentLocation.
        Intent intent = new Intent("com.current.location.myapp.broadcast");
        intent.putExtra("currentLocation", new Gson().toJson(currentLocation));
        sendBroadcast(intent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent is what a START_STICKY service receives when the system recreates it after
        // killing it. Here the service stops itself rather than resuming tracking.
        if (intent == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // The client is dropped when the connection is suspended, so it may be null here
        if (playServicesAvailable && (locationClient == null || !locationClient.isConnected()) && !connecting) {
            ensureGoogleApiClient();
            if (!locationClient.isConnected() || !locationClient.isConnecting() && !connecting) {
                connecting = true;
                locationClient.connect();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart reaches the null-intent branch above.
        return START_STICKY;
    }
}
