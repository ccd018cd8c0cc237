/*
 * Fetches current weather for the phone's network location and keeps a readable copy for the face.
 * getWeather registers a location listener; each usable fix starts a background thread that
 * queries OpenWeatherMap, builds a WeatherInfo into the shared info field and passes its string
 * form to the SuperPhoneService given at construction. getWeatherInfo returns the copy stored in
 * TinyDB under WeatherInfo, falling back to info. Only the fetch path uses the service, so the
 * read path works with a null service.
 */
package com.lanlevel.common.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.lanlevel.common.bean.WeatherInfo;
import com.lanlevel.common.func.TinyDB;
import com.lanlevel.common.superclass.SuperPhoneService;
import com.lanlevel.common.utils.WeatherUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class WeatherImpl implements WeatherUtils {

    public static String TAG = "WeatherImpl";
    /**
     * Metric units make temp come back in degrees Celsius; lat, lon and appid are appended per
     * request.
     */
    public static String WEATHER_URL = "http://api.openweathermap.org/data/2.5/weather?mode=json&units=metric&";
    public static String APP_ID = "YOUR_OPENWEATHERMAP_APP_ID";
    private SuperPhoneService service;
    /**
     * Placeholder returned until a fetch succeeds or when nothing is stored: id -1, temperature
     * 20, condition Clear.
     */
    WeatherInfo info = new WeatherInfo(-1, "20", "Clear");

    public WeatherImpl(SuperPhoneService service) {
        this.service = service;
    }

    @Override
    public void getWeather(Context context) {
        Log.d(TAG, "startGetWeatherOnPhone");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Network-provider updates at most once per REFRESH_TIME (an hour) and only after moving
        // at least 10 metres.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, REFRESH_TIME, 10, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                Log.d(TAG, "Here");
                double longitude = location.getLongitude(); //经度
                double latitude = location.getLatitude(); //纬度
                // Coordinates are rounded to one decimal, e.g. 121.4737 becomes 121.5, before
                // going into the request URL.
                // US symbols keep the decimal separator a dot, which parseDouble reads in any locale.
                DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
                final double longitude_use = Double.parseDouble(df.format(longitude));
                final double latitude_use = Double.parseDouble(df.format(latitude));

                Log.d(TAG, "longitude is " + longitude);
                Log.d(TAG, "latitude is " + latitude);
                // A coordinate of exactly 0 on either axis is treated as no fix, and nothing is
                // fetched.
                if (longitude != 0 && latitude != 0) {
                    try {
                        // The request runs on its own thread because Android rejects network I/O
                        // on the main thread; a new thread is started for every location update.
                        Thread thread = new Thread(new Runnable() {

                            public void run() {
                                try {
                                    // Construct data
                                    String getURL = WEATHER_URL + "lat=" + latitude_use + "&lon=" +
                                            longitude_use + "&appid=" + APP_ID;
                                    Log.d(TAG, "getURL is " + getURL);
                                    URL url = new URL(getURL);
                                    URLConnection conn = url.openConnection();
                                    BufferedReader reader = new BufferedReader(new
                                            InputStreamReader(conn.getInputStream(), "UTF-8"));
                                    // Only the first line of the response is read, which relies on
                                    // the service returning the JSON on one line.
                                    String line = reader.readLine();
                                    reader.close();
                                    Log.d(TAG, "return json is " + line);
                                    JSONObject obj = new JSONObject(line);
                                    // The first entry of the weather array supplies the condition
                                    // id and name; main supplies temp; sys supplies the sunrise
                                    // and sunset times.
                                    JSONObject weatherObj = obj.getJSONArray("weather").getJSONObject(0);
                                    JSONObject mainObj = obj.getJSONObject("main");
                                    JSONObject sysObj = obj.getJSONObject("sys");
                                    long sunset = sysObj.getLong("sunset");
                                    long sunrise = sysObj.getLong("sunrise");
                                    // sunset and sunrise come in Unix seconds, so timeNow is
                                    // taken in seconds too.
                                    long timeNow = System.currentTimeMillis() / 1000; // s
                                    // info is overwritten on each successful parse, so later
                                    // getWeatherInfo fallbacks return the latest reading rather
                                    // than the placeholder.
                                    info = new WeatherInfo(weatherObj.getInt("id"),
                                            mainObj.getString("temp"), weatherObj.getString("main"));
                                    // Night is after today's sunset or before today's sunrise.
                                    if (timeNow > sunset || timeNow < sunrise) {
                                        // clear sky at night is shown as moon
                                        if (weatherObj.getInt("id") == 800) {
                                            info.setWeatherID(1000);
                                        }
                                    }
                                    service.sendMsg(WeatherImpl.this,info.toString());
                                } catch (Exception e) {
                                    // Failures in the request, JSON parsing or sending are only
                                    // printed; info keeps its previous value if the failure comes
                                    // before it is replaced.
                                    e.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    } catch (Exception e) {
                        Log.d(TAG, "Err is " + e);
                    }
                }


            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // The status and provider callbacks only log.
                Log.d(TAG, "onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d(TAG, "onProviderEnabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d(TAG, "onProviderDisabled");
            }
        });

    }

    @Override
    public WeatherInfo getWeatherInfo(Context context) {
        TinyDB tinyDB = new TinyDB(context);

        String classStr = tinyDB.getString("WeatherInfo");
        // An empty stored string falls back to the no-reading placeholder.
        if (classStr.length() > 0) {
            // The stored string is the one SuperWearSyncService saves from phone weather messages.
            return WeatherInfo.toClass(classStr);
        } else {
            return info;
        }
    }
}
