/*
 * Runnable that shows the node-deleted-many message with a count of nodeDeletedTo minus the finalJ
 * given at construction, as a short toast with a 20% vertical margin and pixel-sized text.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// delete many nodes
        class NodeDeletedManyToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;
            /**
             * Fixed at construction, while nodeDeletedTo is read from the grid when run()
             * executes.
             */
            final int finalJ;

            NodeDeletedManyToast(SurfaceXYGrid.OurView view, int finalJ) {
                this.view = view;
                this.finalJ = finalJ;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // Example: nodeDeletedTo 10 and finalJ 4 give 6 as the format argument.
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_node_deleted_many,grid.nodeDeletedTo-finalJ),
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
