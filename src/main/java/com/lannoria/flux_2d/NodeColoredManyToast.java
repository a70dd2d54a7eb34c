/*
 * Runnable that shows the node-colored-many message with a count derived from the grid's
 * nodeColoredFrom and nodeColoredTo, as a short toast with a 20% vertical margin and pixel-sized
 * text.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// color nodes
        class NodeColoredManyToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            NodeColoredManyToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // The count is inclusive: from 3 to 7 gives 7 - 3 + 1 = 5; both fields are read at
                // run time.
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_node_colored_many,grid.nodeColoredTo-grid.nodeColoredFrom+1),
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
