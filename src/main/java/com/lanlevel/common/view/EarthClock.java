/*
 * Draws a clock face: a black fill under a full-size background image and a core disc, a second
 * disc image passed through cutOutBitmap, a centre badge with the hour, a minute badge that
 * circles the centre at 6° per minute, and two cloud images. It overrides drawing hooks of
 * OriginalClock and reads the inherited time fields xhour and xmin. Every size is a fraction of h,
 * and every position hangs off the centerPoint set in onSizeChanged. drawMore then builds a
 * ClockWidgetView that shares this centre and size and draws it onto the same canvas, so the arcs
 * and the top and bottom images paint over the clock.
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
import android.graphics.Typeface;
import android.util.Log;

import com.lanlevel.common.R;
import com.lanlevel.common.adapter.EarthAdapter;
import com.lanlevel.common.bean.WeatherInfo;

public class EarthClock extends OriginalClock {
	/**
	 * Applied only to the hour and minute numbers.
	 */
	private final Typeface font;
	private Point point;
	private int textColor = Color.WHITE;
	/**
	 * Decoded once in the constructor and reused on every draw.
	 */
	private final Bitmap bgBitmap, realBgBitmap, hadBitmap, hourBitmap, minBitmap, cloud1Bitmap, cloud2Bitmap;
	private static final String TAG = "EarthClock";
	private WeatherInfo info;
	private EarthAdapter adapter;

	public EarthClock(Context context, WeatherInfo info) {
		super(context);
		// Reads this.context, which super(context) must already have set.
		font = Typeface.createFromAsset(this.context.getAssets(), "fonts/CenturyGothic.TTF");
		bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_core);
		realBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_bg);
		hadBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_surface);
		hourBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_hour);
		minBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_min);
		cloud1Bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.cloud_one);
		cloud2Bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.cloud_two);
		this.info = info;
		adapter = new EarthAdapter(context, info);
	}

	@Override
	protected void drawAllSector(Canvas canvas) {
		// Black first, then the background across a 0.5 h radius (the full height), then the core
		// disc at 0.334 h over it; each step paints over the one before.
		canvas.drawColor(Color.BLACK);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		float r = (float) ((0.334 * h));
		RectF rectf = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);

		float r1 = (float) ((0.5 * h));
		RectF rectf1 = new RectF(centerPoint.x - r1, centerPoint.y - r1, centerPoint.x + r1, centerPoint.y + r1);

		canvas.drawBitmap(realBgBitmap, null, rectf1, p);
		canvas.drawBitmap(bgBitmap, null, rectf, p);
	}

	@Override
	protected void drawHadSector(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		float r = (float) ((0.334 * h));
		RectF rectf = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);
		// Same 0.334 h square as the core disc, so this image lies exactly over it.
		Bitmap bitmap = cutOutBitmap(hadBitmap);
		canvas.drawBitmap(bitmap, null, rectf, p);
		// at the full hour, draw a line from the center to 12 o'clock
		if (xmin == 0) {

			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.parseColor("#FDFFFC"));
			// At h = 1000 the line is 7 px wide and 334 px long, running from the centre to the
			// disc edge.
			int line_w = (int) (0.007 * h);
			p.setStrokeWidth(line_w);
			int r0 = (int) (h * 0.334);
			canvas.drawLine(centerPoint.x, centerPoint.y, centerPoint.x, centerPoint.y - r0, p);
		}

	}

	@Override
	protected void drawHourBrick(Canvas canvas) {
		// Badge square 0.2 h across on the centre; r = 100 at h = 1000.
		int r = (int) (0.1 * h);
		Log.d(TAG, "centerPoint is " + centerPoint.toString());
		RectF rectF = new RectF(centerPoint.x - r, centerPoint.y - r, centerPoint.x + r, centerPoint.y + r);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		canvas.drawBitmap(hourBitmap, null, rectF, p);

		p.setColor(textColor);

		// larger text for single-digit hours
		int digits = String.valueOf(xhour).length();
		// With r = 100, hour 7 gets 130 px text and hour 12 about 116.7 px.
		if (1 == digits) {
			float textSize = (float) (1.3 * r);
			p.setTextSize(textSize);
		} else {
			float textSize = (float) (1.167 * r);
			p.setTextSize(textSize);
		}

		p.setTextAlign(Paint.Align.CENTER);
		Rect textBounds = new Rect();
		String numberStr = String.valueOf(xhour);
		p.getTextBounds(numberStr, 0, numberStr.length(), textBounds);
		int textHeight = textBounds.bottom - textBounds.top;
		p.setTypeface(font);
		// The baseline drops half the glyph height below the centre so the digits sit vertically
		// centred in the badge.
		canvas.drawText(numberStr, centerPoint.x, centerPoint.y + textHeight / 2, p);

	}

	@Override
	protected void drawMinBrick(Canvas canvas) {
		// Orbit radius 0.31 h, inside the 0.334 h disc; xmin 15 puts the badge at 3 o'clock, (cx +
		// r, cy).
		int r = (int) (0.31 * h);
		point = getMinPoint(r, xmin, centerPoint);
		int s_r = (int) (0.049 * h);
		RectF rectF = new RectF(point.x - s_r, point.y - s_r, point.x + s_r, point.y + s_r);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		canvas.drawBitmap(minBitmap, null, rectF, p);

		Paint p1 = new Paint();
		p1.setAntiAlias(true);

		// larger text for single-digit minutes
		int digits = String.valueOf(xmin).length();
		// At h = 1000 s_r is 49, so minute 5 gets 68.6 px text and minute 30 about 53.9 px.
		if (1 == digits) {
			float textSize = (float) (1.4 * s_r);
			p1.setTextSize(textSize);
		} else {
			float textSize = (float) (1.1 * s_r);
			p1.setTextSize(textSize);
		}

		p1.setColor(textColor);

		p1.setTextAlign(Paint.Align.CENTER);
		String numberStr = String.valueOf(xmin);
		Rect textBounds = new Rect();
		p1.getTextBounds(numberStr, 0, numberStr.length(), textBounds);
		int textHeight = textBounds.bottom - textBounds.top;

		p1.setTypeface(font);
		canvas.drawText(numberStr, point.x, point.y + textHeight / 2, p1);

	}

	@Override
	protected void drawMore(Canvas canvas) {
		// Base drawing first, so the clouds and the widget paint over it.
		super.drawMore(canvas);
		// skip the cloud the minute brick would overlap
		if (xmin > 8 && xmin < 15) {
			// drawCloud1 sits at the minute-11 position, so minutes 9 to 14 skip it; drawCloud2
			// sits at minute 41, so minutes 39 to 44 skip that one.
			drawCloud2(canvas);
		} else if (xmin > 38 && xmin < 45) {
			drawCloud1(canvas);
		} else {
			drawCloud1(canvas);
			drawCloud2(canvas);
		}

		// A new widget on each call; its geometry depends on the centre and size passed in below.
		ClockWidgetView widgetView = new ClockWidgetView(context, this.getLeftArcType(), this.getRightArcType(), this.topType, Color.RED);
		widgetView.setCenterPoint(centerPoint);

		// onSizeChanged is called directly so the widget has w and h before it draws, and
		// setCenterPoint above gives its onDraw a non-null centre.
		widgetView.measure(w, h);
		widgetView.layout(0, 0, w, h);
		widgetView.setDrawingCacheEnabled(true);
		widgetView.onSizeChanged(w, h, 0, 0);
		widgetView.setTopType(topType);
		// isMoto decides whether the widget draws its bottom image.
		widgetView.setHideBottom(isMoto);

		// Drawn onto this clock's canvas, over everything drawn earlier.
		widgetView.draw(canvas);

	}

	protected void drawCloud1(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		int r = (int) (0.235 * h);
		// Minute 11 is 66° from 12 o'clock, upper right; this method draws cloud2Bitmap.
		Point cloudPoint = getMinPoint(r, 11, centerPoint);
		int cloud_r = (int) (0.08 * h);
		RectF rectF = new RectF(cloudPoint.x - cloud_r, cloudPoint.y - cloud_r, cloudPoint.x + cloud_r, cloudPoint.y + cloud_r);
		p.setFilterBitmap(true);

		canvas.drawBitmap(cloud2Bitmap, null, rectF, p);

	}

	protected void drawCloud2(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		int r = (int) (0.282 * h);
		// Minute 41 is 246°, lower left; this method draws cloud1Bitmap.
		Point cloudPoint = getMinPoint(r, 41, centerPoint);
		int cloud_r = (int) (0.073 * h);
		RectF rectF = new RectF(cloudPoint.x - cloud_r, cloudPoint.y - cloud_r, cloudPoint.x + cloud_r, cloudPoint.y + cloud_r);
		p.setFilterBitmap(true);
		canvas.drawBitmap(cloud1Bitmap, null, rectF, p);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.d(TAG, "isMoto is " + isMoto);
		// Integer halves, e.g. 455 × 455 gives (227, 227); every draw method and the overlay
		// widget use this point.
		this.centerPoint = new Point(w / 2, h / 2);
		this.w = w;
		this.h = h;
		Log.d(TAG, "w is " + w + " h is " + h);
	}

	// Point at radius r from the center for the given minute (6 degrees per minute).
	protected Point getMinPoint(float r, int min, Point centerPoint) {
		// Minutes 0 to 60 map to 0 to 360°; negative values or minutes above 60 match no branch
		// and return (0, 0).
		int angle = min * 6;
		int x = 0;
		int y = 0;
		// Folds the angle into one quadrant as in ClockWidgetView.getMinPoint; e.g. minute 41 →
		// 246° → 24°, x = cx − r·cos 24°, y = cy + r·sin 24°.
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

}
