/*
 * Paints a square dial centred in a w by h area. It draws a pie of segmentCount wedges, optional
 * edge ticks, cross ticks and dot marks along both axes, a centre circle, and finally outer rings.
 * draw recomputes size, radius, centre and bounds from w and h before any helper runs. The helpers
 * read those fields, so they give correct results only when called from draw.
 */
package com.cs.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class DialPainter {
	protected Paint fillPaint;
	protected Paint strokePaint;
	protected int width;
	protected int height;
	protected int size;
	protected int radius;
	protected int centerX;
	protected int centerY;
	protected float ratio;
	protected RectF bounds;
	protected Integer dotCount;
	protected int lineCount;
	protected float tickOffset;
	protected int lineScale;
	protected int segmentCount;
	protected float sweepAngle;
	protected int centerRadius;

	private int left() {
		return centerX - radius;
	}

	private int right() {
		return centerX + radius;
	}

	private int top() {
		return centerY - radius;
	}

	private int bottom() {
		return centerY + radius;
	}

	private void drawHLine(Canvas canvas, float l, float r) {
		canvas.drawLine(l, centerY, r, centerY, strokePaint);
	}

	private void drawVLine(Canvas canvas, float t, float b) {
		canvas.drawLine(centerX, t, centerX, b, strokePaint);
	}

	private void drawCrossTicks(Canvas canvas, int count, int len) {
		for (int i = 0; i < count; i++) {
			// The spacing is the gap between size*ratio and the smaller centre coordinate, split
			// into count steps. A 400 by 400 view with ratio 0.1 and count 4 gives |40 - 200| / 4
			// = 40 px, so ticks sit 0, 40, 80 and 120 px out along each axis.
			float lim = StrictMath.abs(size * ratio - ((centerX < centerY) ? centerX : centerY));
			lim = lim / count;
			canvas.drawLine(centerX - len, centerY + lim * i, centerX + len,
					centerY + lim * i, strokePaint);
			canvas.drawLine(centerX - len, centerY - lim * i, centerX + len,
					centerY - lim * i, strokePaint);
			canvas.drawLine(centerX + lim * i, centerY - len, centerX + lim
					* i, centerY + len, strokePaint);
			canvas.drawLine(centerX - lim * i, centerY - len, centerX - lim
					* i, centerY + len, strokePaint);
		}
	}

	private void drawDotTicks(Canvas canvas) {
		if (dotCount > 0) {
			// Integer division: size 400 gives a stroke of 1, and any size under 240 gives 0.
			strokePaint.setStrokeWidth(size * 1 / 240);
			drawCrossTicks(canvas, dotCount, Math.round(tickOffset));
		}
	}

	public void draw(Canvas canvas, int w, int h) {
		size = w < h ? w : h;
		radius = size / 2;
		width = w;
		height = h;
		centerX = w / 2;
		centerY = h / 2;
		bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY
				+ radius);

		fillPaint.setColor(Color.BLACK);
		strokePaint.setColor(Color.BLACK);

		fillPaint.setStrokeWidth(1f);
		float current = 0;
		for (int i = 0; i < segmentCount; i++) {
			// Wedges run clockwise from 0 degrees, each sweepAngle wide. Edge ticks are drawn
			// again after each wedge, so they end up above every wedge.
			canvas.drawArc(bounds, current, sweepAngle, true, fillPaint);
			current += sweepAngle;
			drawEdgeTicks(canvas);
		}

		drawDotTicks(canvas);

		drawLineMarks(canvas);

		drawCenterDot(canvas);

		fillPaint.setStrokeWidth(1f);
		float r = 1f;
		// outer rings with doubling stroke width until they leave the view
		do {
			// For size 400, r runs 1, 2, 4 up to 512, giving 10 rings. The loop stops once radius
			// + r exceeds size * 2.
			canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius + r,
					fillPaint);
			r = r + r;
			fillPaint.setStrokeWidth(r);
		} while (radius + r <= size * 2);
	}

	protected void drawEdgeTicks(Canvas canvas) {
		// Draws four ticks of length size * ratio from the dial's right, left, top and bottom
		// edges toward the centre; the stroke is size*8/480, which is 6 px for size 400.
		if (ratio > 0 && ratio < 0.5) {
			strokePaint.setStrokeWidth(size * 8 / 480);		
			drawHLine(canvas, right() - size * ratio, right());
			drawHLine(canvas, left(), left() + size * ratio);
			drawVLine(canvas, top(), top() + size * ratio);
			drawVLine(canvas, bottom() - size * ratio, bottom());
		}		
	}

	protected void drawLineMarks(Canvas canvas) {
		// Reset on every call, so a value assigned elsewhere never reaches drawDotGrid.
		lineScale = 3;
		if (lineCount > 0) {
			strokePaint.setStrokeWidth(1f);
			drawDotGrid(canvas, lineCount, size * lineScale / 480);
		}
	}

	protected void drawCenterDot(Canvas canvas) {
		if (centerRadius > 0) {
			strokePaint.setStrokeWidth(1f);
			// The radius scales with size: centerRadius 5 at size 480 gives 5 px.
			canvas.drawCircle(centerX, centerY, size * centerRadius / 480,
					strokePaint);			
		}
	}

	protected void drawDotGrid(Canvas canvas, int count, int len) {
		for (int i = 0; i < count; i++) {
			float lim = StrictMath.abs(size * ratio - ((centerX < centerY) ? centerX : centerY));
			lim = lim / count;
			canvas.drawCircle(centerX, centerY + lim * i, len, strokePaint);
			canvas.drawCircle(centerX, centerY - lim * i, len, strokePaint);
			canvas.drawCircle(centerX + lim * i, centerY, len, strokePaint);
			canvas.drawCircle(centerX - lim * i, centerY, len, strokePaint);
		}
	}

}
