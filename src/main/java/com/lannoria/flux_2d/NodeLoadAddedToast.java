/*
 * Shows a short toast announcing an added load, formatting the static SurfaceXYGrid.numLoads into
 * toast_node_load_addded. The count is read when run() executes, not when the object is built, so
 * it reflects the grid at that moment.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// load added
        class NodeLoadAddedToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            NodeLoadAddedToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_node_load_addded,SurfaceXYGrid.numLoads),Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                // getDimension already returns scaled pixels, so the pixel unit keeps the size
                // from being scaled a second time.
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
               toast.show();
            }
        }   // end Runnable
