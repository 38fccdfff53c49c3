/*
 * Callback that receives the view that was clicked.
 */
package com.mivorio.dev125069.app275356;

import android.view.View;

public interface ViewClickListener {
	void onClick(View targetView);
}
