/*
 * ListView placed inside PullToRefreshListView that forwards setEmptyView to the wrapper, so the
 * wrapper controls the empty view. The wrapper can still reach ListView's own empty-view handling
 * through onClick, which calls super.setEmptyView. getContextMenuInfo is overridden only to make
 * it public.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements ViewClickListener {
    final PullToRefreshListView pullView;

    public InnerListView(PullToRefreshListView pullView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullView = pullView;
    }

    @Override
    public final void onClick(View view) {
        super.setEmptyView(view);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View view) {
        this.pullView.setEmptyView(view);
    }
}
