/*
 * Binds an ItemVideoFinded's thumbnail, type, size and root views from a source view, and sends
 * clicks on the thumbnail and the root to its onViewClicked. unbind clears those fields and
 * listeners again. The source view must hold every listed id, since each required lookup throws
 * when one is missing, and unbind may run only once.
 */
package com.core.mp3.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class ItemVideoFinded_ViewBinding implements Unbinder {
	private ItemVideoFinded target;

	/**
	 * Kept so unbind can remove the click listener set here; itemRootClick serves the same role
	 * for the root view.
	 */
	private View thumbnailClick;

	private View itemRootClick;

	public ItemVideoFinded_ViewBinding(ItemVideoFinded target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.thumbnail_view, "field 'thumbnailView' and method 'onViewClicked'");
		target.thumbnailView = Utils.castView(view, R.id.thumbnail_view, "field 'thumbnailView'", ImageView.class);
		thumbnailClick = view;
		// Both click views call the same onViewClicked, so the handler tells them apart by the
		// view passed in; the debouncing listener drops repeat clicks that come in quick
		// succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mediaType = Utils.findRequiredViewAsType(source, R.id.mediaType, "field 'mediaType'", TextView.class);
		target.mediaSize = Utils.findRequiredViewAsType(source, R.id.mediaSize, "field 'mediaSize'", TextView.class);
		view = Utils.findRequiredView(source, R.id.item_root, "field 'itemRoot' and method 'onViewClicked'");
		target.itemRoot = Utils.castView(view, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
		itemRootClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		ItemVideoFinded target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.thumbnailView = null;
		target.mediaType = null;
		target.mediaSize = null;
		target.itemRoot = null;

		thumbnailClick.setOnClickListener(null);
		thumbnailClick = null;
		itemRootClick.setOnClickListener(null);
		itemRootClick = null;
	}
}
