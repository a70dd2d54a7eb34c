/*
 * Runnable that shows the node-charted message, filled with the grid's nodeCharted value, as a
 * short toast with a 20% vertical margin and pixel-sized text.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// chart node
        class NodeChartedToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            NodeChartedToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // nodeCharted is read when run() executes, not at construction, so it must be set
                // on the grid before this runs.
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_node_charted,grid.nodeCharted),
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
