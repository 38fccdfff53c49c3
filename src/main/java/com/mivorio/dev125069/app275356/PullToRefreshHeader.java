/*
 * Header view for a pull-to-refresh list. It shows a text label with either an arrow or a progress
 * spinner. The caller moves it between states: animateToPull and showReleaseLabel swap the label
 * and turn the arrow through 180 degrees one way or back. showRefreshing hides the arrow and shows
 * the spinner, and resetPull brings the arrow back for the next pull.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;

public final class PullToRefreshHeader extends FrameLayout {

	private final ImageView arrowView;
	private final Animation rotateDown;
	private final Animation rotateUp;
	private String pullLabel;
	private final ProgressBar progressBar;
	private String refreshingLabel;
	private String releaseLabel;
	private final TextView textView;

	public PullToRefreshHeader(Context context, int mode, String releaseLabel,
			String pullLabel, String refreshingLabel) {
		super(context);

		// Inflating with this view as the root attaches the layout to it and returns this header,
		// so the lookups below search its children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_header, this);
		textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header
				.findViewById(R.id.pull_to_refresh_progress);
		LinearInterpolator linearinterpolator = new LinearInterpolator();
		// Pivots relative to the view itself, so 0.5 and 0.5 rotate the arrow about its centre.
		// Fill-after holds it at the end angle.
		rotateUp = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateUp.setInterpolator(linearinterpolator);
		// Both rotations last 150 ms and turn at constant speed.
		rotateUp.setDuration(150L);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateDown.setInterpolator(linearinterpolator);
		rotateDown.setDuration(150L);
		rotateDown.setFillAfter(true);
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		// Mode 2 shows an up arrow; any other mode shows the down arrow.
		switch (mode) {
		case 2:
			arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	public final void animateToPull() {
		textView.setText(pullLabel);
		// Clearing first stops any running rotation, so the new one begins from its own start
		// angle.
		arrowView.clearAnimation();
		arrowView.startAnimation(rotateDown);
	}

	/**
	 * No animation is started or cleared here, so the arrow keeps whatever angle its last rotation
	 * left.
	 */
	public final void resetPull() {
		textView.setText(pullLabel);
		// The arrow returns and the spinner takes no space.
		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * The setters change only the stored labels; the text view shows a new label at the next state
	 * call that uses it.
	 */
	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public final void showRefreshing() {
		textView.setText(refreshingLabel);
		arrowView.clearAnimation();
		// The hidden arrow keeps its space while the spinner shows.
		arrowView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void showReleaseLabel() {
		textView.setText(releaseLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(rotateUp);
	}

}
