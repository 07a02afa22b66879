/*
 * Makes a SeekBar vertical by swapping width and height during measuring and size changes,
 * rotating the canvas before drawing, and mapping touch y to progress so that the top of the bar
 * is the maximum.
 */
package com.cs.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		c.rotate(-90);
		// After the -90 degree rotation, shifting by the view height brings the horizontal bar
		// back into view.
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// For example, with max 100, height 400 and a touch at y 100, progress becomes 100 -
			// 25 = 75.
			setProgress(getMax()
					- (int) (getMax() * event.getY() / getHeight()));
			Log.i("Progress", getProgress() + "");
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return true;
	}

	protected VerticalSeekBar(Context context) {
		super(context);
	}
}
