/*
 * Shows a short toast after a node is added, formatting toast_node_addded with the static
 * SurfaceXYGrid.numNodes as read at run time.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class NodeAddedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    NodeAddedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        // Must run on a thread with a Looper, such as the main thread, for Toast.makeText to
        // succeed.
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_node_addded, SurfaceXYGrid.numNodes),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
