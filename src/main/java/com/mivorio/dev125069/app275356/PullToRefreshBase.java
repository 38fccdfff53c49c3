/*
 * Runs the pull gesture as a state machine. state is PULL_TO_REFRESH while idle or pulled less
 * than the header's height, RELEASE_TO_REFRESH once pulled past it, and REFRESHING from release
 * until onRefreshComplete. The header comes first in the vertical layout, then the subclass's
 * view. A negative top padding hides the header, and a pull scrolls the layout to a negative y to
 * bring it in. Touches are taken from children only once a drag counts as a pull. Scroll
 * animations run one HeaderScroller at a time on the main-thread handler.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.mivorio.dev125069.app2753562015.R;

/**
 * A view with a header above it that a downward pull reveals. Pulled past the header's height and
 * released, it shows the refreshing state and hands the refresh to its Refreshable until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    private final Handler handler = new Handler();
    private final PullToRefreshHeader header;
    private final T refreshableView;
    private final int headerHeight;
    private final int touchSlop;
    /**
     * Changed only by pullTo, setRefreshing and onRefreshComplete.
     */
    int state = PULL_TO_REFRESH;
    private boolean beingDragged = false;
    private float initialY;
    private Refreshable refreshable;
    /**
     * The running scroll animation, if any; starting a new one cancels it first.
     */
    private HeaderScroller scroller;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        // A height of 0 with weight 1 lets the view fill whatever height the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        // The header sits above the top edge until a pull scrolls it in.
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();
        // Pulls the header's full height above the top edge; a 60 px header gives a top padding of
        // -60.
        setPadding(0, -headerHeight, 0, 0);
        header.resetPull();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    public final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go through to the children and no new pull can start.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                beingDragged = startsPull(event);
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, and the following events
        // come to onTouchEvent.
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch, as over an empty list.
                initialY = event.getY();
                // Claiming the down only when ready lets this view receive the moves that follow.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    beingDragged = startsPull(event);
                }
                if (beingDragged) {
                    pullTo(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A release past the header starts the refresh; a shorter pull just slides the
                    // header back out of sight.
                    if (state == RELEASE_TO_REFRESH) {
                        setRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * A move further down than the touch slop, while the view shows its top, starts a pull.
     */
    private boolean startsPull(MotionEvent event) {
        // Only a downward move counts, since y grows down the screen. With a touch slop of 8,
        // moving from 100 to 109 starts a pull.
        return isReadyForPull() && event.getY() - initialY > touchSlop;
    }

    private void pullTo(float y) {
        // The header follows the finger at half its speed.
        int scroll = Math.round(Math.min(initialY - y, 0) / 2.0f);
        setHeaderScroll(scroll);
        // The state flips both ways at the header's height: with an 80 px header, a scroll of -81
        // asks for release and -80 goes back to pull.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseLabel();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.animateToPull();
        }
    }

    private void setRefreshing() {
        state = REFRESHING;
        header.showRefreshing();
        // Keeps the whole header in view while the refresh runs.
        smoothScrollTo(-headerHeight);
        // Without a listener the header stays in the refreshing state until onRefreshComplete is
        // called, as FeedRefreshTask.onPostExecute does.
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        header.resetPull();
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.cancel();
        }
        // Nothing new starts when the view is already at the target, so smoothScrollTo(0) on a
        // resting view only cancels any running animation.
        if (getScrollY() != y) {
            scroller = new HeaderScroller(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }
}
