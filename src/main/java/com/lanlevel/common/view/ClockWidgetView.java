/*
 * Draws overlays around a round clock face: two progress arcs on the left and right edges with an
 * icon beside each, an item at the top, and a week-number image at the bottom. WidgetArcAdapter
 * instances supply each arc's fill fraction, track color and icon, and MyTime supplies the month
 * and day text. Every size is a fraction of the height h stored by onSizeChanged, measured around
 * a centerPoint that the owner must set with setCenterPoint before drawing. The week-number bitmap
 * is picked once in the constructor, so it shows the week number at the time of construction.
 */
package com.lanlevel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.lanlevel.common.R;
import com.lanlevel.common.adapter.WidgetArcAdapter;
import com.lanlevel.common.adapter.WidgetTopAdapter;
import com.lanlevel.common.func.MyTime;
import com.lanlevel.common.impl.InfoUtilsImpl;

public class ClockWidgetView extends View {
	/**
	 * Set only by onSizeChanged; until then every radius, stroke and text size below works out to
	 * zero.
	 */
	protected float w, h;

	/**
	 * Not derived here; it must come from setCenterPoint before onDraw, which dereferences it on
	 * its first line.
	 */
	protected Point centerPoint;

	/**
	 * Still false when the constructor runs, so the bottom bitmap is loaded even if the bottom is
	 * later hidden.
	 */
	private boolean hideBottom = false;
	WidgetArcAdapter arcAdapter1, arcAdapter2;
	WidgetTopAdapter topAdapter;
	private Bitmap bottomBitmap, calBitmap;
	protected final int funcColor;
	public static String TAG = "ClockWidgetView";

	private int topType;

	public ClockWidgetView(Context context, int leftArctype, int rightArctype, int topType, int funcColor) {
		super(context);
		arcAdapter1 = new WidgetArcAdapter(context, leftArctype, new InfoUtilsImpl());
		arcAdapter2 = new WidgetArcAdapter(context, rightArctype, new InfoUtilsImpl());
		this.topAdapter = new WidgetTopAdapter(context, topType, new InfoUtilsImpl());
		// Both arcs fill with the left adapter's color.
		this.funcColor = arcAdapter1.getHadColor();
		this.topType = topType;
		// Used only by drawTop when the top type is DATE.
		calBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_cal);
		if (!hideBottom) {
			int week = MyTime.getWeekNumber(context);
			Log.d(TAG, "week is " + week);
			// Week numbers 1 to 7 each pick their own image; any other value falls back to the
			// seventh image.
			switch (week) {
			case 1:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_one);
				break;
			case 2:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_two);
				break;
			case 3:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_three);
				break;
			case 4:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_four);
				break;

			case 5:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_five);
				break;

			case 6:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_six);
				break;

			case 7:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_seven);
				break;

			default:
				bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_week_seven);

				break;
			}
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Layers are painted in call order, so later calls cover anything earlier ones drew in the
		// same place.
		Log.d(TAG, "centerPoint is " + centerPoint.toString());
		drawArcLeft(canvas);
		drawArcRight(canvas);
		drawTop(canvas);
		if (!hideBottom) {
			drawBottom(canvas);
		}
	}

	protected void drawArcLeft(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth((float) (0.01 * h));
		p.setAntiAlias(true);
		// At h = 1000 the radius is 438 and the stroke 10; Canvas arcs count clockwise from 3
		// o'clock, so the track starts at 143° and spans 104° up the left side to 247°.
		float r = (float) (438 / 1000.0 * h);
		RectF rectF = null;
		Log.d(TAG, "arcAdapter1 is " + arcAdapter1.getPercentage());
		// The fill sweep scales the 104° track; e.g. percentage 0.5 gives 52°, growing from the
		// lower end at 143°.
		float angle = arcAdapter1.getPercentage() * 104;
		rectF = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);
		// The track is drawn first and the fill over it; in the reverse order the track would hide
		// the fill.
		p.setColor(arcAdapter1.getBgColor());
		canvas.drawArc(rectF, 143, 104, false, p);
		p.setColor(this.funcColor);
		canvas.drawArc(rectF, 143, angle, false, p);
	}

	// Draws the right arc, then the icons of both arcs.
	protected void drawArcRight(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth((float) (10 / 1000.0 * h));
		p.setAntiAlias(true);
		// Radius 437 at h = 1000; the track runs from -68° to 36°, the right side of the face.
		float r = (float) (437 / 1000.0 * h);
		RectF rectF = null;
		// E.g. percentage 0.25 gives 26°, so the fill spans 10° to 36°.
		float angle = arcAdapter2.getPercentage() * 104;
		rectF = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);

		p.setColor(arcAdapter2.getBgColor());
		canvas.drawArc(rectF, -68, 104, false, p);
		p.setColor(this.funcColor);
		// filled part grows upward from the bottom end of the arc
		canvas.drawArc(rectF, 36 - angle, angle, false, p);

		// getMinPoint counts clockwise from 12 o'clock, 90° ahead of Canvas arcs, so the left arc
		// covers 233° to 337° there and 223° puts its icon 10° past the lower end.
		Point p1 = getMinPoint(r, 223, centerPoint);
		// Icon squares are 0.075 h across, 37.5 px each side of the point at h = 1000.
		float icon_r = (float) (0.0375 * h);
		RectF rectf = new RectF(p1.x - icon_r, p1.y - icon_r, p1.x + icon_r, p1.y + icon_r);
		p.setFilterBitmap(true);

		canvas.drawBitmap(arcAdapter1.getIconBitmap(), null, rectf, p);

		// The right arc's lower end is 126° on this scale, so 136° places its icon 10° past it.
		Point p2 = getMinPoint(r, 136, centerPoint);
		RectF rectf2 = new RectF(p2.x - icon_r, p2.y - icon_r, p2.x + icon_r, p2.y + icon_r);
		canvas.drawBitmap(arcAdapter2.getIconBitmap(), null, rectf2, p);
	}

	protected void drawTop(Canvas canvas) {
		// DATE draws a calendar image with the month and day over it; any other type draws the
		// week-number image at the top instead.
		if (topType == WidgetTopAdapter.DATE) {
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setFilterBitmap(true);

			float r = (float) ((0.417 * h));
			float s_r = (float) (0.104 * h);
			// Square 0.208 h across, centred 0.417 h above the centre.
			RectF rectf = new RectF(centerPoint.x - s_r, centerPoint.y - r - s_r, centerPoint.x + s_r, centerPoint.y - r + s_r);
			canvas.drawBitmap(calBitmap, null, rectf, p);

			String monStr = MyTime.getUSMon();
			p.setColor(Color.WHITE);
			p.setTextSize((float) (0.05 * h));
			p.setTextAlign(Paint.Align.CENTER);
			String numberStr = String.valueOf(monStr);
			Rect textBounds = new Rect();
			p.getTextBounds(numberStr, 0, numberStr.length(), textBounds);
			int textHeight = textBounds.bottom - textBounds.top;

			// save and restore confine the -15° rotation to this text, so later drawing stays
			// upright.
			canvas.save();
			// Pivot is half the text height above the baseline at centerPoint.y - r, so the month
			// tilts about its own middle.
			canvas.rotate(-15, centerPoint.x, centerPoint.y - r - textHeight / 2);
			canvas.drawText(monStr, centerPoint.x, centerPoint.y - r, p);
			canvas.restore();

			String dayNum = MyTime.getDayNumber() + "";
			p.setTextSize((float) (0.04 * h));
			numberStr = String.valueOf(dayNum);
			Rect dayBounds = new Rect();
			p.getTextBounds(numberStr, 0, numberStr.length(), dayBounds);
			textHeight = dayBounds.bottom - dayBounds.top;
			canvas.save();

			canvas.rotate(-15, centerPoint.x, centerPoint.y - r + textHeight / 2);
			// The baseline is one text height plus 0.01 h below the month's, which puts the day
			// number under the month.
			canvas.drawText(dayNum, centerPoint.x, centerPoint.y - r + textHeight + (int) (0.01 * h), p);

			canvas.restore();
		} else {
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setFilterBitmap(true);

			float r = (float) ((0.417 * h));
			float s_r = (float) (0.15 * h);
			RectF rectf = new RectF(centerPoint.x - s_r, centerPoint.y - r - s_r, centerPoint.x + s_r, centerPoint.y - r + s_r);
			// Same image as drawBottom, 0.3 h across and centred 0.417 h above the centre.
			canvas.drawBitmap(bottomBitmap, null, rectf, p);
		}
	}

	protected void drawBottom(Canvas canvas) {

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);

		float r = (float) ((0.407 * h));
		float s_r = (float) (0.15 * h);
		// Square 0.3 h across centred 0.407 h below the centre, 0.01 h nearer the centre than the
		// top image.
		RectF rectf = new RectF(centerPoint.x - s_r, centerPoint.y + r - s_r, centerPoint.x + s_r, centerPoint.y + r + s_r);
		canvas.drawBitmap(bottomBitmap, null, rectf, p);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Stores the size only; the centre is left to the caller, whereas EarthClock derives its
		// centre here.
		this.w = w;
		this.h = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	// Point at radius r from the center, angle in degrees clockwise from 12 o'clock.
	protected Point getMinPoint(float r, int angle, Point centerPoint) {
		// Angles below 0 or above 360 match no branch and return (0, 0).
		int x = 0;
		int y = 0;
		// Each branch folds the angle into 0 to 90° within its quadrant and applies that
		// quadrant's signs; e.g. 136° becomes 44°, giving x = cx + r·sin 44°, y = cy + r·cos 44°,
		// below and right of the centre, rounded by Math.rint.
		if (angle >= 0 && angle <= 90) {
			angle = 90 - angle;
			x = (int) Math.rint(centerPoint.x + r * Math.cos(Math.toRadians(angle)));
			y = (int) Math.rint(centerPoint.y - r * Math.sin(Math.toRadians(angle)));
		} else if (angle > 90 && angle <= 180) {
			angle = 180 - angle;
			x = (int) Math.rint(centerPoint.x + r * Math.sin(Math.toRadians(angle)));
			y = (int) Math.rint(centerPoint.y + r * Math.cos(Math.toRadians(angle)));
		} else if (angle > 180 && angle <= 270) {
			angle = 270 - angle;
			x = (int) Math.rint(centerPoint.x - r * Math.cos(Math.toRadians(angle)));
			y = (int) Math.rint(centerPoint.y + r * Math.sin(Math.toRadians(angle)));
		} else if (angle > 270 && angle <= 360) {
			angle = 360 - angle;
			x = (int) Math.rint(centerPoint.x - r * Math.sin(Math.toRadians(angle)));
			y = (int) Math.rint(centerPoint.y - r * Math.cos(Math.toRadians(angle)));
		}
		return new Point(x, y);
	}

	public boolean isHideBottom() {
		return hideBottom;
	}

	public void setHideBottom(boolean hideBottom) {
		// Takes effect on the next onDraw; the bitmap itself was loaded in the constructor.
		this.hideBottom = hideBottom;
	}

	public void setCenterPoint(Point centerPoint) {
		this.centerPoint = centerPoint;
	}

	public int getTopType() {
		return topType;
	}

	public void setTopType(int topType) {
		// drawTop reads this on every draw; topAdapter keeps the type given to the constructor.
		this.topType = topType;
	}
}
