/*
 * Turns a tap at (x, y) on a face of fWidth by fHeight into zone hits. Three target points lie
 * around the face centre, and each point the tap falls within CLICK_RADIUS of advances the stored
 * widget for that arc through UISimplifyImpl and reports the zone to the TapView. The zones are
 * checked independently, so a tap close to two points fires both.
 */
package com.lanlevel.common.impl;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.lanlevel.common.able.UISimplify;
import com.lanlevel.common.func.GeometryUtils;
import com.lanlevel.common.presenter.TapPresenter;
import com.lanlevel.common.pview.TapView;

public class TapPresenterCompl implements TapPresenter{

    TapView tapView;
    public TapPresenterCompl(TapView view) {
        this.tapView = view;
    }

    @Override
    public void doTap(Context context, int fHeight, int fWidth, int x, int y) {

        double arcs[] = {0.437};// arc radius as a fraction of the height
        int angles_use[] = {215, // left
                145, // right
                0 // top
        };
        // The radius scales with the height, e.g. fHeight 400 gives 174.8.
        float arc_use = (float) (fHeight * arcs[0]);
        Point center = new Point(fWidth / 2, fHeight / 2);
        //android坐标点
        Point clickp1 = GeometryUtils.getMinPoint(arc_use, angles_use[0], center);
        Point clickp2 = GeometryUtils.getMinPoint(arc_use, angles_use[1], center);
        Point clickp3 = GeometryUtils.getMinPoint(arc_use, angles_use[2], center);
        Log.d("Touch", "p1 is " + clickp1.toString());
        Log.d("Touch", "p2 is " + clickp2.toString());
        Log.d("Touch", "p3 is " + clickp3.toString());

        //android坐标点之间的间距
        Point tapp = new Point(x, y);
        float p1dis = GeometryUtils.getDistanceFromTwo(tapp, clickp1);
        float p2dis = GeometryUtils.getDistanceFromTwo(tapp, clickp2);
        float p3dis = GeometryUtils.getDistanceFromTwo(tapp, clickp3);


        Log.d("Touch", "p1dis is " + p1dis);
        Log.d("Touch", "p2dis is " + p2dis);
        Log.d("Touch", "p3dis is " + p3dis);
         /*
                 * left
                 */
        if (p1dis <= CLICK_RADIUS) {
            Log.d("Touch", "click left");
            UISimplify simplify = new UISimplifyImpl();
            // A max of 3 makes the left and right widgets cycle through 0, 1, 2 before wrapping to
            // 0; the top, with max 2, toggles between 0 and 1.
            simplify.changeWidgetArcLeft(context, 3);
            tapView.onTapResult(TapView.LEFT);
        }

        /*
         * right
		 */
        if (p2dis <= CLICK_RADIUS) {
            Log.d("Touch", "click right");
            UISimplify simplify = new UISimplifyImpl();
            simplify.changeWidgetArcRight(context, 3);
            tapView.onTapResult(TapView.RIGHT);
        }

         /*
         * top
		 */
        if (p3dis <= CLICK_RADIUS) {
            UISimplify simplify = new UISimplifyImpl();
            simplify.changeWidgetArcTop(context, 2);
            tapView.onTapResult(TapView.TOP);
        }

    }
}
