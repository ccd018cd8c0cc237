/*
 * Draws an animated weather face on top of OriginalClock, driven by one progress value from 0 to
 * 1. The reveal is staged: three concentric weather-colored discs grow, overshoot and settle; then
 * the icon and description, the temperature and the air-quality row fade in; last, an arc sweeps
 * around the face. Progress comes from MoveAnimation, which stores each frame's value and
 * invalidates so the base onDraw calls drawAllSector, or from drawWatchface, which takes it from
 * the caller. Sizes are fractions of h and positions are offsets from centerPoint, so
 * onSizeChanged must run before any drawing.
 */
package com.lanlevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lanlevel.common.adapter.FlatWeatherAdapter;
import com.lanlevel.common.bean.WeatherInfo;

public class FlatWeatherClock extends OriginalClock {

    private static final String TAG = "FlatWeatherClock";
    private static final String AQI = "PM2.5";
    /**
     * Animation length in milliseconds; every stage threshold below is a fraction of it, so the
     * discs start at 0.192 (480 ms) and the arc at 0.816 (2040 ms).
     */
    private final int DURATION = 2500;
    /**
     * Loaded once from the app assets and used only for the temperature digits.
     */
    private final Typeface font;
    private FlatWeatherAdapter adapter;
    /**
     * Current progress read by every draw method here; it is separate from the private field of
     * the same name in OriginalClock.
     */
    private float mInterpolatedTime;
    private WeatherInfo weatherInfo;
    private Context context;

    public FlatWeatherClock(Context context, WeatherInfo weatherInfo) {
        super(context);
        this.context = context;
        this.weatherInfo = weatherInfo;
        adapter = new FlatWeatherAdapter(weatherInfo, context);
        font = Typeface.createFromAsset(context.getAssets(), "fonts/trebucbi.ttf");
    }

    /**
     * 绘制背景图
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        Log.d(TAG, "drawBg");
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#efefef"));
        // For h = 500 the background circle has radius 219.
        int bigR = (int) (h * 0.438);
        Log.d(TAG, "bigR is " + bigR);
        canvas.drawCircle(centerPoint.x, centerPoint.y, bigR, p);
    }

    /**
     * 绘制渐变色
     *
     * @param canvas
     */
    private void drawGradualChange(Canvas canvas) {
        // Settled radii of the three discs; for h = 500 they are 139, 123.75 and 108. Each disc
        // grows from 0 to 1.2 times its radius, shrinks back to that radius, then stays, and each
        // starts 0.064 later than the one before.
        double c1 = h * 0.556 / 2.0;
        double c2 = h * 0.495 / 2.0;
        double c3 = h * 0.432 / 2.0;

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(adapter.getWeatherColor());

        if (mInterpolatedTime == 0.0f)
            drawBg(canvas);

        double r;

        p.setAlpha(25);
        // Outer disc growing: at progress 0.28 with c1 = 139 the radius is 139 × 1.2 / 0.176 ×
        // 0.088 = 83.4.
        if (mInterpolatedTime >= 0.192 && mInterpolatedTime < 0.368) {
            r = getRadiusWithNormal(c1, mInterpolatedTime -0.192, 0.176, 0);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) r, p);
        } else if (mInterpolatedTime >= 0.368 && mInterpolatedTime < 0.432) {
            // Shrinks from 1.2 × c1 back to c1 over 0.064 of the run.
            r = getRadiusWithNormal(c1, mInterpolatedTime - 0.368, 0.064, 1);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) r, p);
        } else if (mInterpolatedTime >= 0.432) {
            // Once settled, the faint outer ring stays at radius c1 with alpha 25, under the others.
            p.setAlpha(25);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) c1, p);
        }

        // Middle disc, alpha 51, following the same grow-then-shrink pattern 0.064 later.
        p.setAlpha(51);
        if (mInterpolatedTime >= 0.256 && mInterpolatedTime < 0.424) {
            r = getRadiusWithNormal(c2, mInterpolatedTime - 0.256, 0.168, 0);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) r, p);
        } else if (mInterpolatedTime >= 0.424 && mInterpolatedTime < 0.496) {
            r = getRadiusWithNormal(c2, mInterpolatedTime-0.424, 0.072, 1);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) r, p);
        } else if (mInterpolatedTime >= 0.496) {
            p.setAlpha(51);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) c2, p);
        }

        // Inner disc is opaque and drawn last, so it covers the centre; it settles at 0.56, the
        // moment the text begins.
        p.setAlpha(255);
        if (mInterpolatedTime >= 0.32 && mInterpolatedTime < 0.488) {
            r = getRadiusWithNormal(c3, mInterpolatedTime - 0.32, 0.168, 0);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) r, p);
        } else if (mInterpolatedTime >= 0.488 && mInterpolatedTime < 0.56) {
            r = getRadiusWithNormal(c3, mInterpolatedTime - 0.488, 0.072, 1);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) r, p);
        } else if (mInterpolatedTime >= 0.56) {
            p.setAlpha(255);
            canvas.drawCircle(centerPoint.x, centerPoint.y, (int) c3, p);
        }
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setColor(Color.WHITE);

        // The icon box is 2·iconR square, with its right edge on the centre line and its bottom
        // edge one gap above the centre; for h = 500 it is (cx−60, cy−80, cx, cy−20).
        int iconR = (int) (h * 0.06);   //icon半径
        int edge = (int) (h * 0.04);     //icon与温度文字的间距
        RectF iconRectF = new RectF(centerPoint.x - iconR * 2, centerPoint.y - iconR * 2 - edge, centerPoint.x, centerPoint.y - edge);

        p.setTextSize((float) (h * 0.06));
        p.setTextAlign(Paint.Align.CENTER);
        // Icon and description fade in from 0.56 to 0.704; getAlpha climbs from 0 to 250 over
        // 0.144, and after that alpha is 255.
        if (mInterpolatedTime >= 0.56 && mInterpolatedTime < 0.704) {
            p.setAlpha(getAlpha(mInterpolatedTime - 0.56, 0.144));
            canvas.drawBitmap(adapter.getWeatherIcon(), null, iconRectF, p);
            // The description is centred 0.095·h to the right of the centre line, with its
            // baseline 0.03·h below the icon's vertical middle.
            canvas.drawText(adapter.getDesc(), (float) (centerPoint.x + h * 0.095), (float) (centerPoint.y - iconR - edge) + (float) (h * 0.03), p);
        } else if (mInterpolatedTime >= 0.704) {
            p.setAlpha(255);
            canvas.drawBitmap(adapter.getWeatherIcon(), null, iconRectF, p);
            canvas.drawText(adapter.getDesc(), (float) (centerPoint.x + h * 0.095), (float) (centerPoint.y - iconR - edge) + (float) (h * 0.03), p);
        }

        p.setTextSize((float) (h * 0.16));
        // The temperature starts 0.032 later than the icon; the digits use the asset font at
        // 0.16·h, then the unit sign is drawn smaller in the default typeface, up and to the
        // right.
        if (mInterpolatedTime >= 0.592 && mInterpolatedTime < 0.736) {
            p.setAlpha(getAlpha(mInterpolatedTime - 0.592, 0.144));
            p.setTypeface(font);
            canvas.drawText(weatherInfo.getTemp(), centerPoint.x, centerPoint.y + (float) (h * 0.13), p);
            p.setTextSize((float) (h * 0.06));
            p.setTypeface(Typeface.DEFAULT);
            canvas.drawText("℃", centerPoint.x + (float) (h * 0.15), centerPoint.y + (float) (h * 0.07), p);
        } else if (mInterpolatedTime >= 0.736) {
            p.setAlpha(255);
            p.setTypeface(font);
            canvas.drawText(weatherInfo.getTemp(), centerPoint.x, centerPoint.y + (float) (h * 0.13), p);
            p.setTextSize((float) (h * 0.06));
            p.setTypeface(Typeface.DEFAULT);
            canvas.drawText("℃", centerPoint.x + (float) (h * 0.15), centerPoint.y + (float) (h * 0.07), p);
        }

        // The air row fades in from 0.656 to 0.8: a dot of radius 0.015·h sits 0.365·h below the
        // centre, on the arc's circle, with the label right-aligned to its left and the value
        // left-aligned to its right.
        if (mInterpolatedTime >= 0.656 && mInterpolatedTime < 0.800) {
            // setColor resets the alpha, so the fade alpha is set again after each color.
            int alpha = getAlpha(mInterpolatedTime - 0.656, 0.144);
            p.setColor(adapter.getAirIndexColor());
            p.setAlpha(alpha);
            float r = (float) (h * 0.365);
            float g_r = (float) (h * 0.015);
            canvas.drawCircle(centerPoint.x, centerPoint.y + r, g_r, p);

            Rect textBounds = new Rect();
            // Half the label's measured height is added to the dot's y, so the baseline lowered by
            // that much roughly centres the text on the dot.
            p.getTextBounds(AQI, 0, AQI.length(), textBounds);
            int textHeight = (textBounds.bottom - textBounds.top) / 2;

            p.setColor(Color.parseColor("#c2c2c2"));
            p.setAlpha(alpha);
            p.setTextSize((float) (h * 0.06));
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(AQI, centerPoint.x - g_r - g_r, centerPoint.y + r + textHeight, p);

            p.setColor(Color.parseColor("#7f7f7f"));
            p.setAlpha(alpha);
            p.setTextSize((float) (h * 0.06));
            p.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("20", centerPoint.x + g_r + g_r + g_r, centerPoint.y + r + textHeight, p);
        } else if (mInterpolatedTime >= 0.800) {
            p.setAlpha(255);
            p.setColor(adapter.getAirIndexColor());
            float r = (float) (h * 0.365);
            float g_r = (float) (h * 0.015);
            canvas.drawCircle(centerPoint.x, centerPoint.y + r, g_r, p);

            Rect textBounds = new Rect();
            p.getTextBounds(AQI, 0, AQI.length(), textBounds);
            int textHeight = (textBounds.bottom - textBounds.top) / 2;

            p.setColor(Color.parseColor("#c2c2c2"));
            p.setTextSize((float) (h * 0.06));
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(AQI, centerPoint.x - g_r - g_r, centerPoint.y + r + textHeight, p);

            p.setColor(Color.parseColor("#7f7f7f"));
            p.setTextSize((float) (h * 0.06));
            p.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("20", centerPoint.x + g_r + g_r + g_r, centerPoint.y + r + textHeight, p);
        }
    }

    /**
     * 绘制弧线
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {
        // Draws a white ring track of radius 0.365·h, then a coloured arc over it, both only once
        // progress reaches 0.816.
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);//设置为空心
        p.setStrokeWidth((float) (h * 0.01));//线宽
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        float r = (float) (h * 0.365);
        // Sweep end for the coloured arc: 0.6 × 20 = 12 degrees.
        float angle = (float) (0.6 * Integer.parseInt("20"));
        RectF rectF = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);
        if (mInterpolatedTime >= 0.816) {
            // Canvas angles run clockwise from 3 o'clock, so starting at 120° and sweeping 300°
            // leaves a 60° gap centred at the bottom.
            canvas.drawArc(rectF, 120, 300, false, p);
            p.setColor(adapter.getAirIndexColor());
            // Grows linearly from 0 at 0.816 to 12° at 1.0; at 0.908 it is 6°.
            float y = (float) ((mInterpolatedTime - 0.816) * angle / 0.184);

            canvas.drawArc(rectF, 120, y, false, p);
        }
    }

    @Override
    public void startAnimation() {
        // Resetting to 0 makes the first frame start from the blank background; this override uses
        // this class's MoveAnimation, so it writes this class's field.
        mInterpolatedTime = 0.0f;
        MoveAnimation move = new MoveAnimation();
        move.setDuration(DURATION);
        move.setInterpolator(new AccelerateDecelerateInterpolator());
        startAnimation(move);
    }

    /**
     * State 0 grows linearly from 0 at atime 0 to 1.2 × normalRadius at stateTime; otherwise it
     * shrinks linearly from 1.2 × normalRadius to normalRadius. For example, normal 100, stateTime
     * 0.064, atime 0.032 and state 1 give 120 − 20 / 0.064 × 0.032 = 110.
     */
    private double getRadiusWithNormal(double normalRadius, double atime, double stateTime, int state) {
        double changeR;
        if (state == 0)
            changeR = normalRadius * 1.2 / (stateTime) * atime;
        else
            changeR = normalRadius * 1.2 - (normalRadius * 0.2) / (stateTime) * atime;
        return changeR;
    }

    /**
     * Linear fade from 0 to 250 across a stage; 0.072 into a 0.144 stage gives 125.
     */
    private int getAlpha(double atime, double stateTime) {
        return (int) (atime * 250 / stateTime);
    }

    @Override
    protected void drawAllSector(Canvas canvas) {
        // The order is the paint order: background, then discs, then text, then arc, each drawn
        // over the previous.
        Log.d(TAG, "onDraw mInterpolatedTime is " + mInterpolatedTime);
        drawBg(canvas);
        drawGradualChange(canvas);
        drawText(canvas);
        drawCurve(canvas);
    }


    /**
     * Draws one frame at a given progress without animation, and skips the base class's drawInit
     * and its other hooks; the value stays until an animation frame replaces it.
     */
    public void drawWatchface(Canvas canvas, float mInterpolatedTime) {
        this.mInterpolatedTime = mInterpolatedTime;
        drawAllSector(canvas);
    }

    /**
     * Left empty, so of the base onDraw hooks, only drawAllSector paints anything for this face.
     */
    @Override
    protected void drawMinBrick(Canvas canvas) {

    }

    @Override
    protected void drawHourBrick(Canvas canvas) {

    }

    @Override
    protected void drawHadSector(Canvas canvas) {

    }

    /**
     * Android passes each frame's progress, already shaped by AccelerateDecelerateInterpolator;
     * storing it and invalidating triggers a redraw at that stage.
     */
    private class MoveAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            mInterpolatedTime = interpolatedTime;
            invalidate();
        }
    }
}
