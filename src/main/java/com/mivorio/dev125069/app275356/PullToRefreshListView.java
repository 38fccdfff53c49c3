package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InnerListView(this, context, attrs);
        // The attributes carry this view's own id, which the inner list must not share.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected final boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        return listView.getCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
    }

    /**
     * The list shows this view in its place while it has no entries.
     */
    public final void setEmptyView(View emptyView) {
        ((ViewClickListener) getRefreshableView()).onClick(emptyView);
    }
}
