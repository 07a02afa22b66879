/*
 * Binds a list of Pair items into RecyclerView rows. Each row shows a name looked up as a string
 * resource by the record's tag, a description from code, a new badge from enabled, a star image
 * from level, and an icon downloaded from the Firebase Storage location in note. A tap on a row
 * reports the row's adapter position to the AppClickListener given at construction, and AppsDialog
 * maps that position back into the same list.
 */
package com.cs.exitdialog;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cs.exitdialog.model.Pair;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

	private List<Pair> items;
	private Activity activity;
	private AppClickListener itemListener;

	public static class AppViewHolder extends RecyclerView.ViewHolder {

		public TextView nameText;
		public TextView descText;
		public TextView newBadge;
		public ImageView iconImage;
		public ImageView starsImage;

		public AppViewHolder(View itemView, final AppClickListener listener) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(Resources.Ids.tvProgramName);
			descText = (TextView) itemView.findViewById(Resources.Ids.tvProgramDesc);
			newBadge = (TextView) itemView.findViewById(Resources.Ids.tvNew);
			iconImage = (ImageView) itemView.findViewById(Resources.Ids.ivProgramImg);
			starsImage = (ImageView) itemView.findViewById(Resources.Ids.ivStars);
			iconImage.setVisibility(View.VISIBLE);

			final LinearLayout layout = (LinearLayout) itemView.findViewById(Resources.Ids.layoutItem);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at tap time rather than captured at bind time, so it
					// follows a holder that has been reused for another row.
					if (listener != null) listener.onItemClick(AppViewHolder.this.getAdapterPosition());
				}
			});
		}
	}

	public interface AppClickListener {
		public void onItemClick(int position);
	}

	public AppListAdapter(Activity activity,
						  List<Pair> items, AppClickListener itemListener) {
		this.items = items;
		this.activity = activity;
		this.itemListener = itemListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because inflateViewHolder, the only holder factory here, always builds an
		// AppViewHolder.
		bindItem((AppViewHolder) holder, position);
	}

	public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater
				.from(parent.getContext())
				.inflate(Resources.Layouts.layout_app_item, parent, false);
		// Every holder shares the one listener passed to the constructor.
		return new AppViewHolder(view, itemListener);
	}

	/**
	 * A null count leaves whatever image the recycled view already shows. 3 and 4 pick their own
	 * drawables, and every other value, such as 1 or 5, shows five stars.
	 */
	private void setStarRating(ImageView imageView, Integer starCount) {
		if (starCount != null) {
			switch (starCount) {
				case 3: {
					imageView.setImageResource(Resources.Drawables.ic_three_starts);
					break;
				}
				case 4: {
					imageView.setImageResource(Resources.Drawables.ic_four_starts);
					break;
				}
				default: {
					imageView.setImageResource(Resources.Drawables.ic_five_star);
					break;
				}
			}
		}
	}

	/**
	 * This method updates the data for a view holder
	 * based on the given position in the data set
	 *
	 * @param holder   the holder to update
	 * @param position the position of the data the holder represents
	 */
	public void bindItem(AppViewHolder holder, int position) {

		final Pair pair = items.get(position);
		holder.nameText.setText(ExitDialog.getStringByName(activity, pair.record.tag));
		holder.descText.setText(pair.record.code);
		holder.newBadge.setVisibility(pair.record.enabled ? View.VISIBLE : View.INVISIBLE);
		setStarRating(holder.starsImage, pair.record.level);
		final ImageView iconImage = holder.iconImage;

		// The download URL is resolved asynchronously. On success Glide loads it into the
		// ImageView captured above; on failure the not-found drawable is shown instead.
		FirebaseStorage.getInstance().getReferenceFromUrl(pair.record.note)
				.getDownloadUrl()
				.addOnSuccessListener(new OnSuccessListener<Uri>() {
					@Override
					public void onSuccess(Uri downloadUrl) {
						Glide
								.with(activity)
								.load(downloadUrl)
								.into(iconImage);
					}
				}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception exception) {
				iconImage.setImageResource(Resources.Drawables.img_not_found);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Reads the list passed to the constructor, which is held by reference.
		return items.size();
	}
}
