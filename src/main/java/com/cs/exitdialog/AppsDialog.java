/*
 * Shows the full list of promoted apps from an AppList in a dialog and forwards each tapped row's
 * Record to the ExitListener. onCreate wires the RecyclerView to an AppListAdapter over
 * appList.items. The cancel and close buttons both just dismiss, while the info button asks the
 * listener for more apps.
 */
package com.cs.exitdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.cs.exitdialog.model.AppList;
import com.cs.exitdialog.model.Pair;

public class AppsDialog extends Dialog implements AppListAdapter.AppClickListener {

	private ExitDialog.ExitListener listener;
	private Activity activity;
	private AppList appList;
	private RecyclerView recyclerView;
	private AppListAdapter adapter;

	/**
	 * Private, so callers go through showDialog and its finishing check.
	 */
	private AppsDialog(Activity activity,
					   AppList appList,
					   ExitDialog.ExitListener listener) {
		super(activity);
		this.activity = activity;
		this.appList = appList;
		this.listener = listener;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Resources.Layouts.layout_apps_dialog);

		recyclerView = (RecyclerView) findViewById(Resources.Ids.rvProgram);
		adapter = new AppListAdapter(activity, appList.items, this);
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(manager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

        ImageButton cancelButton = (ImageButton) findViewById(Resources.Ids.ivBtnCancel);
        ImageButton infoButton = (ImageButton) findViewById(Resources.Ids.ivBtnInfo);
        Button closeButton = (Button) findViewById(Resources.Ids.btnClose);

		cancelButton.setColorFilter(activity.getResources().getColor(Resources.Colors.gray_dark));
		infoButton.setColorFilter(activity.getResources().getColor(Resources.Colors.gray_dark));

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
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

	public static void showDialog(Activity activity,
							      AppList appList,
							      ExitDialog.ExitListener listener) {
		// Skips showing when the activity is finishing, since a dialog on a window that is going
		// away can fail with a bad token error.
		if (!activity.isFinishing()) {
			final AppsDialog dialog = new AppsDialog(activity, appList, listener);
			dialog.show();
		}
	}

	@Override
	public void onItemClick(int position) {
		// The adapter was built on this same list, so its adapter positions index it directly.
		final Pair pair = appList.items.get(position);
		if (listener != null) {
			// The dialog stays open after a selection; only the buttons dismiss it.
			listener.onAppSelected(pair.record);
		}
	}
}
