/*
 * Supplies the rows of a dashboard list. Each position pairs a title and a subtitle from
 * string-array resources with an icon from IconLoader. getView reuses rows through a
 * DashboardViewHolder kept as the row's tag. It shows a cached drawable at once; otherwise it
 * queues an IconRequest that carries a SoftImageTarget for that position, then starts or replaces
 * the loader thread. release and updateResources pass recycle and reload calls on to the loader.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;

public class DashboardAdapter extends BaseAdapter {
	private final Context context;
	private String[] titles;
	private String[] subtitles;
	private IconLoader imageLoader = null;
	private TypedArray typedArray;
	protected final LayoutInflater inflater;
	protected int rowLayout;
	protected int thumbnailId;
	protected int titleId;
	protected int subtitleId;
	private Bitmap placeholder = null;
	private int backgroundColor;

	/**
	 * The row layout and view ids default to the dashboard layout. Because they are protected and
	 * not final, a subclass can change them before any row is inflated.
	 */
	public DashboardAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rowLayout = R.layout.mivorio_dashboard_list_row;
		this.thumbnailId = R.id.dashboard_thumbnail;
		this.titleId = R.id.dashboard_title;
		this.subtitleId = R.id.dashboard_subtitle;

		final Resources resources = context.getResources();
		// Without resources, titles, subtitles and imageLoader stay null, and only the fallback
		// colour is set.
		if (resources != null) {
			titles = resources.getStringArray(R.array.activity_titles);
			subtitles = resources.getStringArray(R.array.activity_subtitles);
			imageLoader = new IconLoader(new LruDrawableCache(context),
					context);

			try {
				// A missing colour resource falls back to the same fixed RGB value used when there
				// are no resources.
				backgroundColor = resources.getColor(R.color.secondary_color);
			} catch (Resources.NotFoundException e) {
				backgroundColor = Color.rgb(0, 132, 193);
			}
		} else {
			backgroundColor = Color.rgb(0, 132, 193);
		}
	}

	/**
	 * Each resource is checked for null before it is freed, because the loader is created only
	 * when resources were found.
	 */
	public final void release()
	{
		if (typedArray != null)
		{
			typedArray.recycle();
		}
		if (imageLoader != null)
		{
			imageLoader.recycleIcons();
		}
	}
	
	/**
	 * A null context, a missing loader or null resources each make this a no-op.
	 */
	public final void updateResources(Context ctx)
	{
		if (ctx != null && imageLoader != null)
		{
			final Resources r = ctx.getResources();
			if (r!= null)
			{
				imageLoader.reloadIcons(r);
			}
		}
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id. That fits hasStableIds, because the arrays do not change
		// after construction.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		// A newly inflated row has its child views looked up once and stored in a holder tag, so
		// recycled rows skip findViewById.
		if (cv == null) {
			cv = inflater.inflate(rowLayout, parent, false);
			if (cv != null) {
				DashboardViewHolder dvh = new DashboardViewHolder();
				dvh.titleView = (TextView) cv
						.findViewById(titleId);
				dvh.subtitleView = (TextView) cv
						.findViewById(subtitleId);
				dvh.thumbnailView = (ImageView) cv
						.findViewById(thumbnailId);
				cv.setTag(dvh);
			}
		}

		if (cv != null) {
			DashboardViewHolder dvh = ((DashboardViewHolder) cv.getTag());
			if (dvh != null) {
				if (dvh.thumbnailView != null) {
					final ImageView iv = dvh.thumbnailView;
					final SoftImageTarget target = new SoftImageTarget(iv,
							position);
					// The image view is tagged with its position while its icon may still be
					// loading. The tag is cleared below when a cached drawable is shown at once.
					iv.setTag(Integer.valueOf(position));
					final IconLoader loader = imageLoader;
					Drawable d = null;
					if (loader.cache.containsDrawable(position)) {
						d = loader.cache.getDrawable(position);
					}
					if (d == null) {
						// queue the icon to be loaded on the loader thread
						final IconRequest request = new IconRequest(loader);
						request.iconIndex = position;
						request.callback = target;
						loader.pendingRequests.add(request);
						// A Java thread can be started only once. A NEW thread is started, a
						// TERMINATED one is replaced by a new Thread on the same runnable, and a
						// running one is left alone.
						if (loader.loaderThread.getState() == Thread.State.NEW) {
							loader.loaderThread.start();
						} else if (loader.loaderThread.getState() == Thread.State.TERMINATED) {
							loader.loaderThread = new Thread(loader.loaderRunnable);
							loader.loaderThread.start();
						}
					}
					if (d != null) {
						iv.setImageDrawable(d);
						iv.setTag(null);
					} else {
						// Clearing the bitmap stops a recycled row from showing the icon of the
						// row it held before.
						iv.setImageBitmap(null);
					}
				}

				if (dvh.subtitleView != null) {
					String txt = subtitles[position];
					dvh.subtitleView.setText(txt);
					// An empty subtitle is set to GONE so it takes no space in the row.
					if (txt.equals("")) {
						dvh.subtitleView.setVisibility(View.GONE);
					} else {
						dvh.subtitleView.setVisibility(View.VISIBLE);
					}
				}

				if (dvh.titleView != null) {
					final String s = titles[position];
					dvh.titleView.setText(s);
				}
			}
		}

		return cv;
	}

}
