/*
 * Builds an exit confirmation dialog that also promotes two fixed apps and a remotely loaded list
 * of more apps. showDialog creates it with a category and two Pair items. onCreate binds both
 * items, registers the dialog with the shared RemoteLoader and asks it to load the category's
 * config, and keeps the more-apps row disabled until updateButtonState(true) arrives and supplies
 * the loaded AppList. Taps go to the ExitListener: yes confirms exit, the app icons select their
 * Record, the info button asks for more apps, and the more-apps row opens AppsDialog on the loaded
 * list.
 */
package com.cs.exitdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.data.Record;
import com.cs.exitdialog.model.AppList;
import com.cs.exitdialog.model.Pair;
import com.cs.remote.ButtonStateListener;
import com.cs.remote.RemoteLoader;

public class ExitDialog extends Dialog implements ButtonStateListener {


	/**
	 * Null until onCreate runs, which is why updateButtonState checks it before use.
	 */
	LinearLayout otherAppsLayout;
	private TextView moreAppsText;
	private Activity activity;
	private Pair app1Item;
	private Pair app2Item;
	private ExitListener listener;
	private String category;
	/**
	 * Set only when updateButtonState(true) is received; AppsDialog is opened with whatever value
	 * it holds at that moment.
	 */
	private AppList selectedAppList;
	
	public interface ExitListener {
		void onMoreAppsClicked();
		void onAppSelected(Record item);
		void onExitConfirmed();
	}
	
	private ExitDialog(Activity activity,
					   String category,
					   Pair app1Item,
					   Pair app2Item) {
		super(activity);
		this.activity = activity;
		this.category = category;
		this.app1Item = app1Item;
		this.app2Item = app2Item;
	}

	public void setListener(ExitListener listener) {
		this.listener = listener;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Resources.Layouts.layout_exit_dialog);

        moreAppsText = (TextView) findViewById(Resources.Ids.tvMoreApps);
        Button yesButton = (Button) findViewById(Resources.Ids.btnYes);
        Button noButton = (Button) findViewById(Resources.Ids.btnNo);
        ImageButton cancelButton = (ImageButton) findViewById(Resources.Ids.ivBtnCancel);
        ImageButton infoButton = (ImageButton) findViewById(Resources.Ids.ivBtnInfo);
        otherAppsLayout = (LinearLayout) findViewById(Resources.Ids.lytBtnOther);
        ImageView otherAppsIcon = (ImageView) findViewById(Resources.Ids.iconBtnOther);
        TextView questionText = (TextView) findViewById(Resources.Ids.tvQuestionTxt);
        // The dialog registers itself before asking for the config, so a state change reported
        // during loadConfig already reaches it.
        RemoteLoader.getInstance().setListener(this);
        RemoteLoader.getInstance().loadConfig(category);
        otherAppsLayout.setEnabled(false);

        ImageView app1Icon = (ImageView) findViewById(Resources.Ids.ivApp1);
    	ImageView app2Icon = (ImageView) findViewById(Resources.Ids.ivApp2);
		TextView app1New = (TextView) findViewById(Resources.Ids.tvNew1);
		TextView app1Name = (TextView) findViewById(Resources.Ids.tvApp1);
		TextView app2Name = (TextView) findViewById(Resources.Ids.tvApp2);
		TextView app2New = (TextView) findViewById(Resources.Ids.tvNew2);

		// Both items must be non-null and carry a record, since the bindings dereference them
		// without checks.
		bindAppView(app1Icon, app1Name, app1New, app1Item.record);
		bindAppView(app2Icon, app2Name, app2New, app2Item.record);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the dialog is already dismissed when
                // onExitConfirmed runs.
                dismiss();
                if (listener != null) {
                    listener.onExitConfirmed();
                }
            }
        });
        
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMoreAppsClicked();
            }
        });

        otherAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AppsDialog.showDialog(activity, selectedAppList, listener);
            }
        });

        app1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (listener != null) {
					listener.onAppSelected(app1Item.record);
				}
            }
        });

        app2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (listener != null) {
					listener.onAppSelected(app2Item.record);
				}
            }
        });

		otherAppsIcon.setColorFilter(activity.getResources().getColor(Resources.Colors.all_play_apps_color));
		cancelButton.setColorFilter(activity.getResources().getColor(Resources.Colors.gray_dark));
		infoButton.setColorFilter(activity.getResources().getColor(Resources.Colors.gray_dark));

		final String text = activity.getString(Resources.Strings.txt_want_exit);
		// Long prompts get at least two lines. A 25-character text sets minLines to 2, while one
		// of 20 characters or fewer keeps the layout's own setting.
		if (text.length() > 20) {
			questionText.setMinLines(2);
		}
    }
	
	private void bindAppView(ImageView imageView,
							 TextView textView,
							 TextView newLabel,
							 Record appRecord) {
		// order is used as a drawable resource id for the icon, while the name is resolved from
		// tag through getStringByName.
		imageView.setImageResource(appRecord.order);
		textView.setText(ExitDialog.getStringByName(activity, appRecord.tag));
		newLabel.setVisibility(appRecord.enabled ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Looks up a string resource by name in the app's own package. getIdentifier returns 0 when no
	 * such string exists, so an unknown name yields an empty string rather than an exception.
	 */
	public static String getStringByName(Activity activity, String name) {
		final String packageName = activity.getPackageName();
		final int resId = activity.getResources().getIdentifier(name, "string", packageName);
		if (resId > 0) {
			return activity.getString(resId);
		}
		return "";
	}


	public static void showDialog(Activity activity,
                                  String category,
                                  Pair app1Item,
                                  Pair app2Item,
                                  ExitListener listener) {
		if (!activity.isFinishing()) {
			final ExitDialog dialog = new ExitDialog(activity, category, app1Item, app2Item);
			dialog.setListener(listener);
			dialog.show();
		}
	}

	/**
	 * index goes to the Pair and the rest to the Record. The Record constructor takes name before
	 * pkgName, which is the reverse of this method's parameter order.
	 */
	public static Pair createItem(Integer index,
                                  String apkID,
                                  String pkgName,
                                  String name,
                                  String icon,
                                  Integer order,
                                  Boolean enabled,
                                  Integer level) {
		return new Pair(index, new Record(apkID, name, pkgName, icon, order, enabled, level));
	}

	@Override
	public void updateButtonState(boolean enabled) {
		// A call before onCreate, while the layout is still null, is ignored.
		if (otherAppsLayout != null) {
			otherAppsLayout.setEnabled(enabled);
			if (enabled) {
				// The config is read from RemoteLoader only on enable, so the list kept here is
				// the one current at that moment.
				selectedAppList = RemoteLoader.getInstance().getConfig();
				moreAppsText.setTextColor(activity.getResources().getColor(Resources.Colors.all_play_apps_color));
			} else {
				moreAppsText.setTextColor(activity.getResources().getColor(Resources.Colors.gray_dark));
			}
		}
	}
}
