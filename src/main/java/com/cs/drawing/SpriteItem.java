/*
 * Holds one bitmap sprite with its screen rectangle, grid coordinates for both orientations,
 * margins and display flags. ItemLayout reads the coordinates and flags and writes the rectangle
 * through setBounds. draw then scales the bitmap into that rectangle, and contains tests touch
 * points against it.
 */
package com.cs.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class SpriteItem {
	private Rect bounds;
	private boolean dirty;
	private int anchorX;
	private int offsetX;
	private int anchorY;
	private int offsetY;
	private Bitmap bitmap;
	private Bitmap highlightBitmap;
	private boolean locked;
	private boolean focused;
	private boolean showHighlight;
	private boolean hitTestable;
	private boolean clickable;
	private boolean visible;
	private int marginLeft;
	private int marginTop;
	private boolean drawable;
	private DialPainter group;

	public SpriteItem(Bitmap bmp) {
		dirty = false;
		locked = false;
		focused = false;
		showHighlight = false;
		hitTestable = true;
		drawable = true;
		this.bitmap = bmp;
		bounds = new Rect();
		// -1 marks an anchor that has not been set; the offsets default to 0.
		this.anchorX = -1;
		this.anchorY = -1;
		this.visible = true;
		this.clickable = true;
		this.marginLeft = 0;
		this.marginTop = 0;
		this.group = null;
	}
	
	public boolean getVisible() {
		return visible;
	}

	public boolean getClickable() {
		return clickable;
	}

	public int getAnchorX() {
		return anchorX;
	}

	public void setAnchorX(int anchor) {
		this.anchorX = anchor;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offset) {
		this.offsetX = offset;
	}

	public int getAnchorY() {
		return anchorY;
	}

	public void setAnchorY(int anchor) {
		this.anchorY = anchor;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(int offset) {
		this.offsetY = offset;
	}
	
	public int getMarginLeft() {
		return marginLeft;
	}
	
	public int getMarginTop() {
		return marginTop;
	}

	public DialPainter getGroup() {
		return group;
	}

	public void setBounds(int l, int t, int r, int b) {
		bounds.set(l, t, r, b);
	}

	public boolean getHitTestable() {
		return hitTestable;
	}

	public void setHitTestable(boolean hitTestable) {
		this.hitTestable = hitTestable;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public void draw(Canvas canvas) {
		if (canvas != null && getDrawable()) {
			if (this.bitmap != null) {
				// Without a main bitmap nothing is drawn, even in highlight mode. With
				// highlighting on, only highlightBitmap is drawn, and nothing at all if it is
				// null. Either bitmap is stretched to fill bounds.
				if (!this.showHighlight) {
					canvas.drawBitmap(this.bitmap, null, this.bounds, null);
				} else if (this.highlightBitmap != null) {
					canvas.drawBitmap(this.highlightBitmap, null, this.bounds,
							null);
				}
			}
		}
	}

	public void setBitmap(Bitmap value) {
		this.bitmap = value;
	}

	public boolean contains(float x, float y) {
		if (this.bounds == null || getHitTestable() == false) {
			return false;
		} else {
			// The comparisons are strict, so points on an edge count as outside; items that are
			// not hit-testable never match.
			return x > this.bounds.left && x < this.bounds.right
					&& y > this.bounds.top && y < this.bounds.bottom;
		}
	}

	public int getBitmapHeight() {
		// Returns 0 when there is no bitmap; the width getter below does the same.
		if (this.bitmap == null) {
			return 0;
		}
		return this.bitmap.getHeight();
	}

	public int getBitmapWidth() {
		if (bitmap == null) {
			return 0;
		}
		return this.bitmap.getWidth();
	}
	
	public boolean getDrawable() {
		return drawable;
	}

	public void setDrawable(boolean drawable) {
		this.drawable = drawable;
	}
}
