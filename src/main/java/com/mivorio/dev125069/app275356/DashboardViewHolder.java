/*
 * Holds the child views of a dashboard row so getView looks them up only once.
 */
package com.mivorio.dev125069.app275356;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int extra = 0;
}
