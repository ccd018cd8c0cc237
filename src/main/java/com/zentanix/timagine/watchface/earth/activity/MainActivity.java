/*
 * Shows one EarthClock view on screen. onCreate inflates the layout, then init looks up the
 * container. The clock is then built with fixed weather values and a date widget on top, and added
 * to that container.
 */
package com.zentanix.timagine.watchface.earth.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.RelativeLayout;

import com.lanlevel.common.adapter.WidgetTopAdapter;
import com.lanlevel.common.bean.WeatherInfo;
import com.lanlevel.common.view.EarthClock;
import com.mobvoi.android.common.api.MobvoiApiClient;
import com.zentanix.timagine.watchface.earth.R;

public class MainActivity extends ActionBarActivity {
    private static final String TAG = "MainActivity";
    private static final String is24_PATH = "/is24";

    private Context context;

    private RelativeLayout draw_rl;
    private MobvoiApiClient mMobvoiApiClient;

    private int interval=1000;
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context=getApplicationContext();
        init();

        // The weather values are constants written here, so the clock always starts with the same
        // weather.
        EarthClock earthClock=new EarthClock(context, new WeatherInfo(800, "7", "Clear"));
        earthClock.setTopType(WidgetTopAdapter.DATE);
        earthClock.setIsMoto(false);
        draw_rl.addView(earthClock);
    }





    /**
     * Must run after setContentView, since before it findViewById finds no view and draw_rl stays
     * null.
     */
    private void init() {
        draw_rl = (RelativeLayout) findViewById(R.id.draw_rl);
    }
}
