/*
 * Shows a short toast that reports the deleted node. grid.nodeDeleted is read only when run()
 * executes, not when the task is built.
 */
package com.lannoria.flux_2d;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class NodeDeletedToast implements Runnable {
	final SurfaceXYGrid.OurView this$1;

	NodeDeletedToast(final SurfaceXYGrid.OurView this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void run() {
		final Toast toast = Toast.makeText(this.this$1.grid,
				this.this$1.grid.getString(R.string.toast_node_deleted, this.this$1.grid.nodeDeleted),
				Toast.LENGTH_SHORT);
		// The size unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
		// getDimension returns.
		toast.setMargin(0.0f, 0.2f);
		((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(0,
				this.this$1.getResources().getDimension(R.dimen.toastText));
		toast.show();
	}
}
