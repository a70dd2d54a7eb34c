/*
 * Shows a short toast reporting deleted loads, formatting grid.loadDeleted into
 * toast_node_load_deleted when run() is called. The margin raises the toast by 0.2 of the
 * container height, and its first text child is resized to the toastText dimension.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// load(s) deleted
        class NodeLoadDeletedToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            NodeLoadDeletedToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_node_load_deleted,grid.loadDeleted),
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                // Pixel unit matches getDimension, which returns an already scaled pixel value.
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
