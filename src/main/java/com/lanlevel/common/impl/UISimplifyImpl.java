package com.lanlevel.common.impl;

import android.content.Context;

import com.lanlevel.common.able.UISimplify;
import com.lanlevel.common.func.TinyDB;

public class UISimplifyImpl implements UISimplify {


    public UISimplifyImpl() {
    }

    @Override
    public void changeWidgetByKey(Context context, int max, String key) {

        TinyDB tinyDB = new TinyDB(context);
        // Counts on from the value the getters read, the right arc starting at 1.
        int widget = tinyDB.getInt(key, key.equals("WidgetArcRight") ? 1 : 0);

        // The counter wraps to 0 once it reaches max, so with max 3 stored values go 0, 1, 2, 0.
        ++widget;
        if (widget >= max)
            tinyDB.putInt(key, 0);
        else
            tinyDB.putInt(key, widget);
    }

    @Override
    public int getWidgetByKey(Context context, String key) {
        TinyDB tinyDB = new TinyDB(context);
        return tinyDB.getInt(key, 0);
    }

    @Override
    public void changeWidgetArcLeft(Context context, int max) {
        // Left, right and top share one counter routine and differ only by storage key.
        changeWidgetByKey(context, max, "WidgetArcLeft");
    }

    @Override
    public void changeWidgetArcRight(Context context, int max) {
        changeWidgetByKey(context, max, "WidgetArcRight");
    }

    @Override
    public void changeWidgetArcTop(Context context, int max) {
        changeWidgetByKey(context, max, "WidgetTop");
    }

    @Override
    public int getWidgetArcLeft(Context context) {
        return getWidgetByKey(context, "WidgetArcLeft");
    }

    @Override
    public int getWidgetArcRight(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        // Unlike the other getters this defaults to 1 when nothing is stored, so a fresh right arc
        // shows the watch battery; changeWidgetByKey counts on from the same default.
        return tinyDB.getInt("WidgetArcRight", 1);
    }

    @Override
    public int getWidgetArcTop(Context context) {
        return getWidgetByKey(context, "WidgetTop");
    }
}
