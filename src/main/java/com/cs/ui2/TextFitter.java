/*
 * Fits one line of text to a width and draws it centred in a left, right, top and bottom box,
 * using one static Paint shared by all instances. fitTextSize shrinks the stored size in whole
 * steps until the measured width fits maxWidth, and draw centres the text at whatever size it is
 * given.
 */
package com.cs.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TextFitter {
	private float maxWidth;
	private float textSize;
	private String text;
	private float x;
	private float y;
	private float left;
	private float right;
	private float top;
	private float bottom;
	private boolean visible;
	/**
	 * Shared by every instance and resized on each measure or draw call, so its text size is
	 * whatever the last call set.
	 */
	private static Paint paint = new Paint();

	public float getLeft() {
		return left;
	}

	public float getRight() {
		return right;
	}

	public void setLeft(float theLeft) {
		this.left = theLeft;
	}

	public void setRight(float theRight) {
		this.right = theRight;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float theBottom) {
		this.bottom = theBottom;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float theTop) {
		this.top = theTop;
	}
	public  float getX(){
		return  x;
	}
	public  float getY(){
		return  y;
	}

	public float fitTextSize() {
		// With maxWidth at zero or below, the size comes back unchanged. Otherwise, text measuring
		// 120 at size 20 with maxWidth 100 drops to 19, 18 and so on until its measurement is at
		// most 100.
		if(maxWidth > 0) {
			paint.setTextSize(textSize);
			while (paint.measureText(text) > maxWidth) {
				this.textSize--;
				paint.setTextSize(this.textSize);
			}
		}
		return textSize;
	}

	public void draw(Canvas canvas, float size) {
		if (canvas != null && isVisible()) {
			paint.setTextSize(size);
			int x = centerX(text, Typeface.DEFAULT, size, (int) (this.getRight() - this.getLeft()));
			int y = centerY(text, Typeface.DEFAULT, size, (int) (this.getBottom() - this.getTop()));
			// Adds the box top and half the text size to the vertical gap to get the baseline y
			// that drawText expects.
			y = y + (int) (this.getTop() + paint.getTextSize() / 2);
			canvas.drawText(text, this.getLeft() + x, y, paint);
		}
	}

	public int centerX(String text, Typeface tf, float textSize, int boxWidth){
		return (int)((boxWidth - paint.measureText(text)) / 2);
	}

	public int centerY(String text, Typeface tf, float textSize, int boxHeight){
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return (int)((boxHeight - rect.height()) / 2);
	}

	public boolean isVisible() {
		return visible;
	}
}
