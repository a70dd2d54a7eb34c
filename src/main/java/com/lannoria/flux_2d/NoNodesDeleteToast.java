/*
 * Runnable showing the no-nodes-delete message as a short toast with a 20% vertical margin;
 * setTextSize unit 0 means pixels, matching getDimension.
 */
package com.lannoria.flux_2d;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class NoNodesDeleteToast implements Runnable
{
	final SurfaceXYGrid.OurView this$1;
	
	NoNodesDeleteToast(final SurfaceXYGrid.OurView this$1)
	{
		this.this$1 = this$1;
	}
	
	@Override
	public void run()
	{
		final Toast toast = Toast.makeText(this.this$1.grid, R.string.toast_no_nodes_delete, Toast.LENGTH_SHORT);
		// 0.2f is a fraction of the container height.
		toast.setMargin(0.0f, 0.2f);
		((TextView)((LinearLayout)toast.getView()).getChildAt(0)).setTextSize(0, this.this$1.getResources().getDimension(R.dimen.toastText));
		toast.show();
	}
}
