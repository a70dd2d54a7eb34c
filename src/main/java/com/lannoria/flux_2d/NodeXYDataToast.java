/*
 * Shows a long toast with the tapped node's index and its x and y from the static
 * SurfaceXYGrid.nodeXY array. All three are read at run time, so nodeTapped must then be a valid
 * nodeXY index, or the lookup throws.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// snap node to grid Toast
        class NodeXYDataToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            NodeXYDataToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                String msg = grid.getString(R.string.toast_node_xy_data,
                        grid.nodeTapped, SurfaceXYGrid.nodeXY[grid.nodeTapped].x,
                        SurfaceXYGrid.nodeXY[grid.nodeTapped].y);
                // LENGTH_LONG gives time to read the three values.
                Toast toast = Toast.makeText(grid, msg, Toast.LENGTH_LONG);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                // Pixel unit because getDimension already applies display scaling.
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
