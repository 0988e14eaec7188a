/*
 * Finds the device's city once per start() through a process-wide singleton. It asks the system
 * LocationManager for one network-provider fix, turns it into a locality with the Geocoder, and
 * hands the city or an error message to the listener. initClient must run before start, or start
 * reports an error at once. The listener can be set at any time, but results that arrive while
 * none is set are dropped. All callbacks come on the main looper.
 */
package com.renvovel.student.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Finds the city the device is in, once per start(): the network location of the system's
 * LocationManager turned into a city name by the Geocoder.
 */
public class AMapLocationUtil {

    public interface AmapListener {
        void getLocation(String city);

        void getLocationError(String msg);
    }

    private static AMapLocationUtil instance;
    private Context context;
    private AmapListener listener;
    private Location lastLocation;

    private AMapLocationUtil() {
    }

    public static synchronized AMapLocationUtil getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtil();
        }
        return instance;
    }

    public void setAmapListener(AmapListener listener) {
        this.listener = listener;
    }

    /** The location of the last city handed to the listener (null before one). */
    public Location getLastKnownLocation() {
        return lastLocation;
    }

    public void initClient(Context context) {
        // Keeping the application context lets the singleton outlive the activity that called
        // initClient.
        this.context = context.getApplicationContext();
    }

    /** Asks for one location; the listener gets the city or an error. */
    @SuppressLint("MissingPermission")
    public void start() {
        // A null context, meaning initClient was never called, is reported the same way as a
        // disabled network provider.
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            error("定位服务不可用");
            return;
        }
        try {
            // requestSingleUpdate delivers one fix only. The main looper passed below makes
            // onLocationChanged, and so deliver with its geocoding, run on the main thread.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    error("定位服务已关闭");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown when the location permission is not granted; the MissingPermission
            // suppression relies on this catch.
            error("没有定位权限");
        }
    }

    private void deliver(Location location) {
        try {
            // Asks for at most one address; a geocoder failure such as an IOException falls to the
            // catch below.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // An empty list and an address without a locality both count as not found.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                // Set only on success, so after a failed lookup getLastKnownLocation still returns
                // the previous good fix.
                lastLocation = location;
                if (listener != null) {
                    listener.getLocation(addresses.get(0).getLocality());
                }
                return;
            }
            error("未找到所在城市");
        } catch (Exception e) {
            error("未找到所在城市");
        }
    }

    private void error(String msg) {
        if (listener != null) {
            listener.getLocationError(msg);
        }
    }
}
