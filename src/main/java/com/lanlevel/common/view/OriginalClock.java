/*
 * Abstract View base for clock faces. onSizeChanged records the size and centre; each onDraw first
 * refreshes xhour and xmin through MyTime, then calls the subclass hooks in a fixed order: whole
 * face, elapsed sector, hour marker, minute marker, extras. The helpers place a point on a circle
 * by minute, crop a bitmap to the pie of elapsed minutes, scale bitmaps into a square around the
 * centre, and draw outlined circles. It also stores widget type settings for subclasses and runs
 * its own progress animation.
 */
package com.lanlevel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lanlevel.common.adapter.WidgetArcAdapter;
import com.lanlevel.common.adapter.WidgetTopAdapter;
import com.lanlevel.common.func.MyTime;

abstract public class OriginalClock extends View{

    private static final String TAG = OriginalClock.class.getSimpleName();
    /**
     * Private, so subclasses cannot read it; only startAnimation and MoveAnimation write it.
     */
    private float mInterpolatedTime;
    protected boolean setTimerable = false;
    private long duration = 2500;

    protected Context context;
    /**
     * w, h and centerPoint are set in onSizeChanged and are zero or null before the first layout.
     */
    protected int w;
    protected int h;
    protected Point centerPoint;
    /**
     * Refreshed at the start of every onDraw by drawInit.
     */
    protected int xhour;
    protected int xmin;
    protected boolean isMoto = true;
    /**
     * Type codes come from the adapter constants; the setters below only store them.
     */
    protected int leftArcType = WidgetArcAdapter.WATCH_BATTERY;
    protected int rightArcType = WidgetArcAdapter.Phone_BATTERY;
    protected int topType = WidgetTopAdapter.DATE;

    /**
     * Set by getMinPoint only when the angle is 0–90°; for other angles it keeps its previous
     * value, or stays null.
     */
    protected Rect shadowRect;

    public OriginalClock(Context context) {
        super(context);
        this.context = context;
    }

    public OriginalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 必须执行的初始化
     */
    protected void drawInit() {
        // Runs at the start of every frame, so cutOutBitmap and subclasses see the current time.
        xhour = MyTime.getHour(getContext());
        xmin = MyTime.getMinute();
        Log.d(TAG, "xhour is " + xhour);
        Log.d(TAG, "xmin is " + xmin);
    }

    /**
     * 当view的大小发生变化时调用
     */

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        // Integer division: a 401 × 401 view has its centre at (200, 200).
        centerPoint = new Point(w / 2, h / 2);
    }

    /**
     * 得到分针的Point对象，与分数共同确定指针位置
     *
     * @param r   坐标距离中心的半径
     * @param min 使用分钟数
     */
    protected Point getMinPoint(int r, int min) {
        // Minutes map at 6° each, clockwise from 12 o'clock with screen y pointing down; each
        // quadrant measures from its nearest axis. For 20 minutes, angle 120 gives realAngle 60,
        // so with r = 100 the point is (w/2 + 87, h/2 + 50). Angles outside 0–360 return (0, 0).
        int angle = min * 6;
        int x = 0;
        int y = 0;
        if (angle >= 0 && angle <= 90) {
            int realAngle = 90 - angle;
            x = (int) Math.rint(w / 2 + r * Math.cos(Math.toRadians(realAngle)));
            y = (int) Math.rint(h / 2 - r * Math.sin(Math.toRadians(realAngle)));
            // The box runs from 5 px left of the point to the centre.
            shadowRect = new Rect(x - 5, y, centerPoint.x, centerPoint.y);
        } else if (angle > 90 && angle <= 180) {
            int realAngle = 180 - angle;
            x = (int) Math.rint(w / 2 + r * Math.sin(Math.toRadians(realAngle)));
            y = (int) Math.rint(h / 2 + r * Math.cos(Math.toRadians(realAngle)));
        } else if (angle > 180 && angle <= 270) {
            int realAngle = 270 - angle;
            x = (int) Math.rint(w / 2 - r * Math.cos(Math.toRadians(realAngle)));
            y = (int) Math.rint(h / 2 + r * Math.sin(Math.toRadians(realAngle)));
        } else if (angle > 270 && angle <= 360) {
            int realAngle = 360 - angle;
            x = (int) Math.rint(w / 2 - r * Math.sin(Math.toRadians(realAngle)));
            y = (int) Math.rint(h / 2 - r * Math.cos(Math.toRadians(realAngle)));
        }
        return new Point(x, y);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        // The hooks run in this order, so each later hook paints over the earlier ones.
        drawInit();
        drawAllSector(canvas);
        drawHadSector(canvas);
        drawHourBrick(canvas);
        drawMinBrick(canvas);
        drawMore(canvas);

    }

    /**
     * 扣取图片内时的 包装方法。
     * @param bitmapimg 需要扣取的图片
     * @return 扇形的图像
     */
    protected Bitmap cutOutBitmap(Bitmap bitmapimg) {
        // A red pie from 12 o'clock (−90°) sweeping MyTime.getMinAngle(xmin) acts only as a mask;
        // with SRC_IN, the source bitmap survives only where the pie is opaque.
        Bitmap output = Bitmap.createBitmap(bitmapimg.getWidth(), bitmapimg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapimg.getWidth(), bitmapimg.getHeight());
        paint.setAntiAlias(true);
        // Clears the output to fully transparent, so nothing outside the pie remains.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        RectF rectF = new RectF(0, 0, bitmapimg.getWidth(), bitmapimg.getHeight());
        canvas.drawArc(rectF, -90, MyTime.getMinAngle(xmin), true, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapimg, rect, rect, paint);
        return output;
    }

    /**
     * 留给子类处理自定义绘制方法
     * @param canvas
     */
    protected void drawMore(Canvas canvas) {}


    /**
     * 绘制背景图部分的方法
     *
     * @param bgBitmap 需要的背景图片
     * @param r        背景园边长的一半
     * @param canvas
     */
    protected void drawBgBitmap(Bitmap bgBitmap, int r, Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        // Scales the whole bitmap into the 2r square centred on centerPoint.
        RectF rectf = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);
        canvas.drawBitmap(bgBitmap, null, rectf, p);
    }

    /**
     * 绘制已经过的部分（扣出的部分）和初始的线（0分初）的方法
     *
     * @param lineColor 初始线的颜色
     * @param line_w    初始线条的粗细
     * @param r         背景园边长的一半
     * @param canvas
     */
    protected void drawHadBitmap(Bitmap hadBitmap, int lineColor, int line_w, int r, Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);

        RectF rectf = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);

        canvas.drawBitmap(cutOutBitmap(hadBitmap), null, rectf, p);
        // At minute 0 a line from the centre straight up to radius r marks the starting position.
        if (xmin == 0) {
            p.setStyle(Paint.Style.STROKE);//设置为空心
            p.setColor(lineColor);
            p.setStrokeWidth(line_w);
            canvas.drawLine(centerPoint.x, centerPoint.y, centerPoint.x, centerPoint.y - r, p);
        }
    }

    /**
     * 绘制带描边的圆。
     *
     * @param canvas
     * @param point      中心点
     * @param r          半径
     * @param circleColor 小圆颜色
     * @param width       小圆边宽
     * @param edgeColor   小圆描边颜色
     */
    protected void drawEdgeCircle(Canvas canvas, Point point, float r, int circleColor, float width, int edgeColor) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(circleColor);
        // Fill, then stroke at the same radius; the stroke is centred on the edge, so half of its
        // width lies outside r.
        canvas.drawCircle(point.x, point.y, r, p);
        p.setColor(edgeColor);
        p.setStyle(Paint.Style.STROKE);//设置为空心
        p.setStrokeWidth(width);
        canvas.drawCircle(point.x, point.y, r, p);
    }

    /**
     * 留给子类进行整个表盘的绘制
     *
     */
    abstract protected void drawAllSector(Canvas canvas);
    /**
     * 留给子类处理已经划过的扇区的绘制
     *
     */
    abstract protected void drawHadSector(Canvas canvas);

    abstract protected void drawMinBrick(Canvas canvas);

    abstract protected void drawHourBrick(Canvas canvas);

    public void startAnimation() {

        // Subclasses that override startAnimation do not use this field.
        mInterpolatedTime = 0.0f;
        MoveAnimation move = new MoveAnimation();
        move.setDuration(duration);
        move.setInterpolator(new AccelerateDecelerateInterpolator());
        startAnimation(move);

    }

    private class MoveAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Stores each frame's progress and invalidates, so onDraw runs again.
            mInterpolatedTime = interpolatedTime;
            invalidate();
        }
    }

    public boolean isMoto() {
        return isMoto;
    }

    public void setIsMoto(boolean isMoto) {
        this.isMoto = isMoto;
    }

    /**
     * Only stores the code; it has no effect until a subclass reads it while drawing.
     */
    public void setLeftArcType(int leftArcType) {
        this.leftArcType = leftArcType;
    }

    public void setRightArcType(int rightArcType) {
        this.rightArcType = rightArcType;
    }

    public int getLeftArcType() {
        return leftArcType;
    }

    public int getRightArcType() {
        return rightArcType;
    }

    public int getTopType() {
        return topType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }
}
