/*
 * Draws over the camera preview: a center image set from outside, an optional full-view main
 * sprite, a selected sprite from a list, and sprites placed by an ItemLayout grid. Most fields are
 * static, so every instance shares the sprites, the layout and the center image, and each new
 * instance replaces the layout. onDraw paints in a fixed order with the center image first, so the
 * rest lands on top of it. Every touch is consumed without any action.
 */
package com.cs.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.cs.ui2.ActionListener;
import com.cs.ui.controls.MoaConfig;

import java.util.List;
import java.util.Vector;

public class OverlayView extends SurfaceView {
  
   private static RectF tempRect = new RectF();
    
   private static Paint paint = null;
   
   /**
    * Sprites for the selected-image mode. current indexes into this list.
    */
   protected static List<SpriteItem> list = null;
   
   protected static SpriteItem main = null;

   /**
    * Index of the sprite drawn by drawSelected. The list must have an entry at this index.
    */
   protected static Integer current = 0; 
 
   /**
    * Receives bitmaps from setImage. The setCenterImage methods create it with no bitmap, and
    * setImage does nothing before that.
    */
   protected static SpriteItem centerImg = null;

   protected static Bitmap bmp = null;

   protected static int mode = 0;

   protected static ItemLayout layout = null;
  
   private Paint textPaint = null;

   protected ActionListener actionListener = null;
   
   private Integer zoom = 0;
   
   /**
    * Gates drawScaled. It starts true and is set again whenever the selected sprite is placed in
    * square mode.
    */
   protected boolean needsLayout = true;
   
   private long startTime = 0;

   /**
    * True until a setCenterImageWithoutAdjust call switches the selected sprite from the whole
    * view to a centered square.
    */
   private boolean centered = true;
   
   private static Rect rect;

   private static Rect cropRect;
   
   private int upMargin = 0;
   
   private int downMargin = 0;
   
   private double ratioSmall = 0.08;
   
   private double ratioTiny = 0.05;
   
   private double ratioLarge = 0.8;
   
   private double ratioQuarter = 0.25;
   
   private int highlightColor = Color.RED;
   
   private int padding = 10;
   
   private int spacing = 5;
   
   private boolean basicDraw = false;
   
   public void setBasicdraw(boolean value) {
      this.basicDraw = value;
   }
   
   public void setMainVisible(boolean value) {
     if (main != null) {
        main.setDrawable(value);
     }
   }
   
   public void setMoaConfig(MoaConfig config) {
       this.moaConfig = config;
   }
   
   public void setUpMargins(Integer value) {
      this.upMargin = value;
   }
   
   public void setDownMargins(Integer value) {
      this.downMargin = value;
      postInvalidate();
   }
   
   /**
    * Decodes the resource into a new sprite, sets its anchors and offsets, and registers it with
    * the shared layout under the same index.
    */
   public void setElementRect(Integer index, int anchorX, int rightX, int anchorY, int bottomY) {
      SpriteItem item = createElement(index);
      item.setAnchorX(anchorX);
      item.setOffsetX(rightX);
      
      item.setAnchorY(anchorY);
      item.setOffsetY(bottomY);
      layout.putItem(index, item);
   }
   
   /**
    * Only the first call creates the main sprite; later calls ignore their index.
    */
   public void setCenterImage(Integer index) {
      if (main == null) {
         main = createElement(index);
      }
      
      if (centerImg == null) {
         centerImg = new SpriteItem(null);
      }
   }
   
   /**
    * Switches to square placement. It seeds the list with one sprite only when no list exists yet,
    * so the index is ignored afterwards.
    */
   public void setCenterImageWithoutAdjust(Integer index) {
      this.centered = false;
      cropRect = new Rect();
      rect = new Rect();
     
      if (list == null) {
         list = new Vector<SpriteItem>();
         list.add(createElement(index));
      }
      
      if (centerImg == null) {
         centerImg = new SpriteItem(null);
      }
   }
   
   /**
    * Unlike the single-index form, this appends to an existing list, so every call adds all the
    * given indexes again.
    */
   public void setCenterImageWithoutAdjust(List<Integer> items) {
      this.centered = false;
      cropRect = new Rect();
      rect = new Rect();
     
      if (list == null) {
         list = new Vector<SpriteItem>();
      }
      
      for (Integer index : items) {
         list.add(createElement(index));
      }
      
      if (centerImg == null) {
         centerImg = new SpriteItem(null);
      }
   }

   /**
    * Replaces the shared ItemLayout with a grid of the given size. keepAspect is passed to the
    * layout when onDraw first sets its viewport.
    */
   public OverlayView(Context context, ActionListener actionListener, float gridColumns, float gridRows, boolean keepAspect) {
      super(context);
      this.actionListener = actionListener;
      this.layout = new ItemLayout(gridColumns, gridRows);

      this.initPaints();
      
      this.keepAspect = keepAspect;
   }
   
   /**
    * setWillNotDraw(false) is needed because a SurfaceView does not call onDraw by default.
    */
   public void initPaints() {
      startTime = System.currentTimeMillis(); 
      this.paint = new Paint();
      
      this.textPaint = new Paint();
      textPaint.setARGB(255, 200, 0, 0);
      textPaint.setTextSize(60);
      setWillNotDraw(false);
   }
   
   public void setBmp(Bitmap bmp) {
      OverlayView.bmp = bmp;
   }
   
   protected int getShortScreen() {
      return (getWidth() < getHeight()) ? getWidth() : getHeight();
   }
   
   private int getLongScreen() {
      return (getWidth() < getHeight()) ? getHeight() : getWidth();
   }

   /**
    * These helpers describe a centered square whose side is the short side of the view. Example: a
    * 1080x1920 portrait view gives left 0, top (1920 - 1080) / 2 = 420, right 1080 and bottom 420
    * + 1080 = 1500.
    */
   private int leftMargin(int shortScreen, int longScreen) {
     if (isPortrait()) {
       return 0;
     } else {
       return (longScreen - shortScreen)/2;
     }
   }
   
   private int topMargin(int shortScreen, int longScreen) {
     if (isPortrait()) {
       return (longScreen - shortScreen)/2;
     } else {
       return 0;
     }
   }
   
   private int rightEdge(int shortScreen, int longScreen) {
     if (isPortrait()) {
       return shortScreen;
     } else {
       return leftMargin(shortScreen, longScreen)+shortScreen;
     }
   }
   
   private int bottomEdge(int shortScreen, int longScreen) {
     if (isPortrait()) {
       return topMargin(shortScreen, longScreen)+shortScreen;
     } else {
       return shortScreen;
     }
   }

   private void updateCurrentBounds(int shortScreen, int longScreen) {
      if (!centered) {
        this.needsLayout = true;
        list.get(current).setBounds(leftMargin(shortScreen, longScreen), topMargin(shortScreen, longScreen), 
                                    rightEdge(shortScreen, longScreen), bottomEdge(shortScreen, longScreen));
      } else {
        list.get(current).setBounds(0, 0, getWidth(), getHeight());  
      }
   }
   
   protected boolean keepAspect;
   
   private void updateCenterRect() {
      centerImg.setBounds(0, 0, getWidth(), getHeight());
   }

   /**
    * Draws the current list sprite, then its group across the whole view, but only when no
    * MoaConfig is set.
    */
   private void drawSelected(Canvas canvas, int shortScreen, int longScreen) {
        if (list != null) {
          updateCurrentBounds(shortScreen, longScreen);
          list.get(current).draw(canvas);
          
          if (list.get(current).getGroup() != null && moaConfig == null) {
             list.get(current).getGroup().draw(canvas, getWidth(), getHeight());
          }
        }
   }

   private void drawImage(Canvas canvas) {
      if (centerImg != null && centerImg.getBitmap() != null) { 
          updateCenterRect();
          centerImg.draw(canvas);
      }
   }
   
   /**
    * Makes two passes over the bound items. The first finds the smallest fitted text scale,
    * starting from 2000. The second draws every item at that one scale so text sizes match.
    * Example: fits of 1.5 and 0.8 draw both items at 0.8.
    */
   private void drawScaled(Canvas canvas, int shortScreen) {
      if (needsLayout) {
         float minScale = 2000;
         
         for (Integer index : layout.getBoundIds()) {
            float scale = layout.computeBounds(index, upMargin).fitTextSize();
            if (minScale > scale) {
               minScale = scale;
            }
         }
         
         for (Integer index : layout.getBoundIds()) {
             layout.computeBounds(index, upMargin).draw(canvas, minScale);
         }
      }
   }
   
   protected void drawLayoutItems(Canvas canvas) {
      for (Integer index : layout.getItemIds()) {
         SpriteItem item = layout.layoutItem(index, upMargin, downMargin);
         item.draw(canvas);
      }
   }
   
   public SpriteItem getElement(Integer index) {
      return layout.getItem(index);
   }
   
   /**
    * Draws nothing of its own while basicDraw is set. The layout's viewport is set from the
    * current size only when it has none.
    */
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (!basicDraw) {
         if (!layout.hasViewport()) {
            layout.setViewport(getWidth(), getHeight(), keepAspect);
         }
         
         int shortScreen = getShortScreen();
         int longScreen = getLongScreen();
         drawImage(canvas);
         
         if (main != null) {
            main.setBounds(0, 0, getWidth(), getHeight());
            main.draw(canvas);
         }
      
         drawSelected(canvas, shortScreen, longScreen);
         drawLayoutItems(canvas);
         drawScaled(canvas, shortScreen);
      }
   }
   
   private Double xAxis = 0.0;
   
   private Float scaleValue = 0.0f;

   /**
    * Stores the value and schedules a redraw.
    */
   public void setXAxis(Double value) {
      if (getWidth() > getHeight()) {
         getHeight();
         getWidth();
      } else {
         getWidth();
         getHeight();
      }
      xAxis = value;
      postInvalidate();  
   }
   
   public boolean isPortrait() {
     return (getWidth() < getHeight());
   }

   private MoaConfig moaConfig = null;

   /**
    * A null value keeps the old zoom, but a redraw is still scheduled. Fractions are truncated, so
    * 2.9 becomes 2.
    */
   public void setZoom(Double value) {
      if (value != null) {
         zoom = value.intValue();
      }
      postInvalidate();
   }
   
   /**
    * A null resource id gives a sprite without a bitmap.
    */
   protected SpriteItem createElement(Integer resId) {
      Bitmap bmp = null;
      
      if (resId != null) {
         bmp = BitmapFactory.decodeResource(this.getResources(), resId);
      }
      
      return new SpriteItem(bmp);
   }
   
   public void setImage(Bitmap value) {
      if (centerImg != null) {
         centerImg.setBitmap(value);
         postInvalidate();
      }
   }

   /**
    * Switches drawing and hit testing together for each layout item. The center image and list
    * sprites are not affected.
    */
   public void setAllVisible(boolean value) {
      for (Integer index : layout.getItemIds()) {
         layout.getItem(index).setDrawable(value);
         layout.getItem(index).setHitTestable(value);
      }
      postInvalidate();
   }

   /**
    * Returning true consumes every touch here without acting on it.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return true;
   } 
   
}
