/*
 * Places SpriteItems on a grid spread over the viewport given to setViewport. A cell is viewWidth
 * / gridColumns wide, and a row step is the viewport height minus an offset, divided by gridRows.
 * layoutItem picks grid coordinates by orientation, squares the cell by trimming its longer side,
 * applies margins and writes the result into the item's bounds. computeBounds applies the same
 * cell maths to stored TextFitter entries. setViewport must run first, since both sizes start at
 * 0.
 */
package com.cs.drawing;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.cs.ui2.TextFitter;

public class ItemLayout {
	private float gridColumns;
	private float gridRows;
	protected Map<Integer, SpriteItem> items;
	protected Map<Integer, TextFitter> boundsMap;
	private float viewWidth;
	private float viewHeight;
	private boolean initialized;
	private boolean centered;

	public ItemLayout(float gridColumns, float gridRows) {
		this.initialized = false;
		this.gridColumns = gridColumns;
		this.gridRows = gridRows;
		viewWidth = 0;
		viewHeight = 0;
		items = new HashMap<Integer, SpriteItem>();
		boundsMap = new HashMap<Integer, TextFitter>();
		centered = false;
	}

	public void setViewport(float w, float h, boolean center) {
		viewWidth = w;
		viewHeight = h;
		centered = center;		
	}
	
	public boolean hasViewport() {
		return viewWidth > 0 && viewHeight > 0; 
	}

	public void putItem(Integer i, SpriteItem si) {
		items.put(i, si);
	}

	/**
	 * Column width in pixels: viewWidth 480 with gridColumns 4 gives 120.
	 */
	public float columnOffset(int gridHeight) {
		return viewWidth / gridColumns;		
	}

	public float rowOffset(float gridWidth) {
		// The argument is subtracted from the height before it is split into rows: height 800,
		// argument 100 and gridRows 5 give 140.
		return (viewHeight - gridWidth) / gridRows;			
	}

	public Collection<Integer> getItemIds() {
		return items.keySet();
	}

	public Collection<Integer> getBoundIds() {
		return boundsMap.keySet();
	}

	public SpriteItem getItem(Integer i) {
		return items.get(i);
	}

	public TextFitter computeBounds(Integer i, Integer width) {
		// An id with no entry yields null, and the getX call below then throws.
		TextFitter tf = boundsMap.get(i);
		float cellSize = columnOffset(width);
		float leading = rowOffset(width);
		float cellX = tf.getX();
		float cellY = tf.getY();
		int left = computeLeft(cellX, cellY, cellSize, leading, 0);
		int top = computeTop(cellX, cellY, cellSize, leading, 0, width);
		int right = computeRight(cellX, cellY, cellSize, leading, 0);		
		int bottom = computeBottom(cellX, cellY, cellSize, leading, 0, width);		
		tf.setLeft(left);
		tf.setRight(right);
		tf.setTop(top);
		tf.setBottom(bottom);		
		return tf;
	}

	public boolean isWide() {
		return viewWidth > viewHeight;
	}

	public SpriteItem layoutItem(Integer i, Integer width, Integer height) {
		SpriteItem si = items.get(i);

		float cellSize = columnOffset(width + height);
		float leading = rowOffset(width + height);
		float cellX = si.getAnchorY();
		float cellY = si.getOffsetY();
		int left = 0;
		int top = 0;
		int right = 0;
		int bottom = 0;
		Boolean wide = isWide();
		// Landscape uses the Y anchor and offset as column and row, and portrait uses the X pair,
		// so an item can occupy a different cell in each orientation.
		if (wide) {
			cellX = si.getAnchorY();
			cellY = si.getOffsetY();
		} else {
			cellX = si.getAnchorX();
			cellY = si.getOffsetX();
		}
		// Example: a 480 by 800 viewport with 4 columns and 5 rows, width 100 and height 0, gives
		// cellSize 120 and leading 140. Column 1, row 2 then spans 120 to 240 across and 380 to
		// 520 down.
		left = computeLeft(cellX, cellY, cellSize, leading, 0);
		top = computeTop(cellX, cellY, cellSize, leading, 0, width);
		right = computeRight(cellX, cellY, cellSize, leading, 0);		
		bottom = computeBottom(cellX, cellY, cellSize, leading, 0, width);		

		int w = right - left;
		int h = bottom - top;
		int l = 0;
		int sl = 0;
		int t = 0;
		int st = 0;
		int ww = 0;		
		int hh = 0;
		// The longer side is trimmed equally at both ends, but only for a visible item when the
		// cell is tall, or a clickable item when it is wide. The 120 by 140 example loses 10 px
		// top and bottom and becomes 120 by 120.
		if (h > w) {
			ww = 0;
			hh = h - w;			
			if (si.getVisible()) {
				sl = 0;
				st = hh / 2;
			}
		} else {
			ww = w - h;
			hh = 0;			
			if (si.getClickable()) {
				sl = ww / 2;
				st = 0;
			}
		}
		
		if (si.getMarginTop() != 0) {
			// Margins shift the whole cell by whole multiples of the trimmed size; for example,
			// marginTop 1 moves the example down by (140 - 10) = 130 px.
			int tm = (h - st)  * si.getMarginTop();
			top = top  + tm;
			bottom = bottom + tm;
		}
		if (si.getMarginLeft() != 0) {
			int lm = (w - sl) * si.getMarginLeft();
			left = left  + lm;
			right = right + lm;
		}
		
		l = left + sl;
		t = top + st;
		right = right - sl;
		bottom = bottom - st;
		
		si.setBounds(l, t, right, bottom);

		return si;
	}
	
	private int computeTop(float cellX, float cellY, float cellSize, float leading, float pad, float width) {
		return (int)(cellY * leading + width);
	}

	private int computeBottom(float cellX, float cellY, float cellSize, float leading, float pad, float width) {		
		return (int) ((cellY + 1) * leading  + width);
	}

	private int computeLeft(float cellX, float cellY, float cellSize, float leading, float pad) {
		return (int)(cellX * cellSize + pad);
	}
		
	private int computeRight(float cellX, float cellY, float cellSize, float leading, float pad) {
		return (int) ((cellX + 1) * cellSize - pad);
	}

}
