/*
 * Shows a full-screen start menu with one promoted app image, three app thumbnails and four
 * buttons, and forwards every tap to a MenuListener. launch must run first. It stores the listener
 * and the start class name in static fields and puts the four Records into the intent, and
 * onCreate reads them back. Images and buttons slide in with staggered delays. If building the
 * menu throws, the error is logged and the activity named by the start class name is opened
 * instead.
 */
package com.cs.csmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.cs.data.Record;
import com.cs.logging.ExceptionLogger;

public class MenuActivity extends Activity implements View.OnClickListener {
	private Record promoApp;
	private Record app1;
	private Record app2;
	private Record app3;
	/**
	 * 0 means the buttons keep their default background. readIntentExtras fills this from the
	 * buttonBackgroundKey extra, which launch does not add, so it stays 0 unless another caller
	 * puts that extra.
	 */
	private Integer buttonBackgroundRes = 0;
	private Boolean started = false;
	private ImageView appImage1;
	private ImageView appImage2;
	private ImageView appImage3;
	/**
	 * Static, so the listener given to launch reaches the instance the system creates, and every
	 * instance reads the same value.
	 */
	private static MenuListener menuListener;
	/**
	 * Fully qualified class name given to Class.forName in resolveStartClass when the menu cannot
	 * be built.
	 */
	private static String startClassName;
	public static String buttonBackgroundKey = "button_background";
	public static String crossAppKey = "cross_app";
	public static String crossApp1Key = "cross_app1";
	public static String crossApp2Key = "cross_app2";
	public static String crossApp3Key = "cross_app3";

	public interface MenuListener {
		void onStartApp(Activity activity);

		void onMenuAppSelected(Record app);

		void onExit(Activity activity);

		void onShare(Record app);

		void onEula();

		void onMenuShown(Activity menuActivity);
	}

	/**
	 * Use this rather than starting the activity directly, because only this method sets the
	 * listener and the start class. The Records travel as Bundle serializables, so Record must be
	 * Serializable.
	 */
	public static void launch(Context context, Record promoApp, Record app1,
			Record app2, Record app3, String startClassName,
			MenuListener menuListener) {
		MenuActivity.menuListener = menuListener;
		MenuActivity.startClassName = startClassName;
		Bundle bundle = new Bundle();
		bundle.putSerializable(MenuActivity.crossAppKey, promoApp);
		bundle.putSerializable(MenuActivity.crossApp1Key, app1);
		bundle.putSerializable(MenuActivity.crossApp2Key, app2);
		bundle.putSerializable(MenuActivity.crossApp3Key, app3);

		Intent intentMenuActivity = new Intent(context, MenuActivity.class);
		intentMenuActivity.putExtras(bundle);
		context.startActivity(intentMenuActivity);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			buttonBackgroundRes = intent.getIntExtra(buttonBackgroundKey, 0);
			// A missing extra leaves a Record null; onCreate then throws when it reads its order,
			// which sends control to the catch block.
			promoApp = (Record) intent.getSerializableExtra(crossAppKey);
			app1 = (Record) intent.getSerializableExtra(crossApp1Key);
			app2 = (Record) intent.getSerializableExtra(crossApp2Key);
			app3 = (Record) intent.getSerializableExtra(crossApp3Key);			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(MenuIds.Layouts.cs_start_layout);

			readIntentExtras();
			
			if (menuListener != null) {
				// Runs before any view is filled, so the listener gets the activity even if a
				// later step fails.
				menuListener.onMenuShown(MenuActivity.this);
			}

			ImageView promoImage = (ImageView) findViewById(MenuIds.Ids.imageView);
			// The order field of each Record is used as a drawable resource id for its image.
			Bitmap promoBitmap = BitmapFactory.decodeResource(
					getResources(), promoApp.order);
			promoImage.setImageBitmap(promoBitmap);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int height = metrics.heightPixels;

			// The promo image gets one fifth of the screen height; for example, a 1920 px tall
			// screen gives 384 px.
			promoImage.getLayoutParams().height = height / 5;
			promoImage.requestLayout();

			appImage1 = (ImageView) findViewById(MenuIds.Ids.ivApp1);
			appImage2 = (ImageView) findViewById(MenuIds.Ids.ivApp2);
			appImage3 = (ImageView) findViewById(MenuIds.Ids.ivApp3);

			Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
					app1.order);
			appImage1.setImageBitmap(bitmap1);
			appImage1.setOnClickListener(this);
			
			Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
					app2.order);
			appImage2.setImageBitmap(bitmap2);
			appImage2.setOnClickListener(this);
			
			Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(),
					app3.order);
			appImage3.setImageBitmap(bitmap3);
			appImage3.setOnClickListener(this);
			
			// The index times 100 ms staggers the start. Thumbnails begin at 0, 100 and 200 ms,
			// and the buttons below at 0 to 300 ms.
			slideInFromLeft(0, appImage1);
			slideInFromLeft(1, appImage2);
			slideInFromLeft(2, appImage3);
			
			Button btStart = (Button) findViewById(MenuIds.Ids.btStart);
			Button btRate = (Button) findViewById(MenuIds.Ids.btRate);
			Button btShare = (Button) findViewById(MenuIds.Ids.btshare);
			Button btExit = (Button) findViewById(MenuIds.Ids.btExit);
			applyButtonBackground(btStart, buttonBackgroundRes);
			applyButtonBackground(btRate, buttonBackgroundRes);
			applyButtonBackground(btShare, buttonBackgroundRes);
			applyButtonBackground(btExit, buttonBackgroundRes);
			
			btStart.setOnClickListener(this);
			btRate.setOnClickListener(this);
			btShare.setOnClickListener(this);
			btExit.setOnClickListener(this);
			findViewById(MenuIds.Ids.linkEula).setOnClickListener(this);

			slideInFromRight(0, btStart);
			slideInFromRight(1, btRate);
			slideInFromRight(2, btShare);
			slideInFromRight(3, btExit);
		} catch (Exception ex) {
			ExceptionLogger.getInstance().logWithTag(Log.ERROR, "MenuActivity", "menuonCreate continue");
			ExceptionLogger.getInstance().logException(this, ex, false);
			// Any failure during setup, such as a null Record or a missing view, skips the menu
			// and opens the start class directly; if that class cannot be resolved, nothing is
			// started here.
			Class<?> cls = resolveStartClass();
			if (cls != null) {
				Intent startIntent = new Intent(this, cls);
				startActivity(startIntent);
			}
		}
	}

	private Class<?> resolveStartClass() {
		Class<?> cls = null;
		try {
			// A null or unknown name throws here; the failure is logged with the true flag and
			// null is returned.
			cls = Class.forName(startClassName);
		} catch (Exception ex) {
			ExceptionLogger.getInstance().logWithTag(Log.ERROR, "MenuActivity", "menuonCreate stoped");
			ExceptionLogger.getInstance().logException(this, ex, true);
		}
		return cls;
	}

	private void applyButtonBackground(Button btn, Integer resId) {
		// Only a non-zero resource replaces the background; the height is then reduced by 2 px
		// from whatever getHeight reports at that moment.
		if (resId != 0) {
			btn.setBackgroundResource(resId);
			int h = btn.getHeight();
			btn.setHeight(h - 2);
		}
	}

	private void slideInFromLeft(int delay, View view) {
		// Starts three of the view's own widths to the left and moves to its laid-out position
		// over 900 ms, slowing near the end.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -3.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f); // new
													// TranslateAnimation(xFrom,xTo,
													// yFrom,yTo)
		animation.setDuration(900); // animation duration
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartOffset(delay * 100);
		view.startAnimation(animation);
	}

	private void slideInFromRight(int delay, View view) {
		// Same as slideInFromLeft, but it starts 33 own widths to the right.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 33.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f); // new
													// TranslateAnimation(xFrom,
													// xTo, yFrom,yTo)
		animation.setDuration(900); // animation duration
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartOffset(delay * 100);
		view.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		try {
			if (menuListener != null) {
				int id = v.getId();
				// Rate and share both act on the promoted Record, while each thumbnail selects its
				// own Record; ids with no branch are ignored.
				if (id == MenuIds.Ids.btStart) {
					menuListener.onStartApp(MenuActivity.this);
				} else if (id == MenuIds.Ids.btRate) {
					menuListener.onMenuAppSelected(promoApp);
				} else if (id == MenuIds.Ids.btshare) {
					menuListener.onShare(promoApp);
				} else if (id == MenuIds.Ids.btExit) {
					menuListener.onExit(MenuActivity.this);
				} else if (id == MenuIds.Ids.ivApp1) {
					menuListener.onMenuAppSelected(app1);
				} else if (id == MenuIds.Ids.ivApp2) {
					menuListener.onMenuAppSelected(app2);
				} else if (id == MenuIds.Ids.ivApp3) {
					menuListener.onMenuAppSelected(app3);
				} else if (id == MenuIds.Ids.linkEula) {
					menuListener.onEula();
				}
			}
		} catch (Exception ex) {
			// Exceptions from listener callbacks are logged with the false flag and do not leave
			// onClick.
			ExceptionLogger.getInstance().logException(MenuActivity.this, ex, false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back does not finish the activity by itself;
		// leaving is up to onExit.
		if (menuListener != null) {
			menuListener.onExit(MenuActivity.this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
		} catch (Exception ex) {
			ExceptionLogger.getInstance().logException(MenuActivity.this, ex, true);
		}
	}

	@Override
	public void onDestroy() {
		try {			
			// Clearing the static field also drops the listener for any other live instance. It is
			// kept when the menu is only recreated for a configuration change.
			if (!isChangingConfigurations()) menuListener = null;
		} catch (Exception ex) {
			ExceptionLogger.getInstance().logException(MenuActivity.this, ex, true);
		}
		super.onDestroy();	
	}

}
