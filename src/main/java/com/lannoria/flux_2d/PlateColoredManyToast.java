/*
 * Shows a short toast with how many plates were colored, computed from grid.plateColoredFrom and
 * grid.plateColoredTo at the time run() executes.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// color plates
        class PlateColoredManyToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            PlateColoredManyToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // The range counts both ends, so the count is to minus from plus one: coloring
                // plates 3 through 5 gives 5 - 3 + 1 = 3, and equal ends give 1.
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_plate_colored_many,grid.plateColoredTo-grid.plateColoredFrom+1),
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
