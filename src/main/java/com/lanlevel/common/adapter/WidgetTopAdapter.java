/*
 * Builds a short label from the current weather temperature fetched through InfoUtils, appending
 * the Celsius sign, e.g. a temp of 23 becomes 23 followed by the degree-Celsius sign.
 */
package com.lanlevel.common.adapter;

import android.content.Context;

import com.lanlevel.common.utils.InfoUtils;

public class WidgetTopAdapter {

    public static final int DATE = 0;
    public static final int BEIDOU = 1;
    private String desc = "Fri";

    public WidgetTopAdapter(Context context, int type,InfoUtils infoUtils) {

        desc = infoUtils.getWeatherInfo(context).getTemp()+"\u2103";
    }

    public String getDesc() {
        return desc;
    }
}
