/*
 * Shows a long toast describing the tapped plate: its index, entries 1 to 3 of its static plateIJK
 * row, the plateA value passed in, and its plateThick entry. plateA is fixed at construction,
 * while the grid values are read when run() executes.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// snap plate to grid Toast
        class PlateDataToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;
            /**
             * Captured by the constructor, so the caller's computed value travels with the task.
             */
            final float plateA;

            PlateDataToast(SurfaceXYGrid.OurView view, float plateA) {
                this.view = view;
                this.plateA = plateA;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // Entry 0 of the plateIJK row is skipped; only indices 1, 2 and 3 appear, and
                // plateTapped must index both arrays.
                String msg = grid.getString(R.string.toast_plate_data,
                        grid.plateTapped, SurfaceXYGrid.plateIJK[grid.plateTapped][1],
                        SurfaceXYGrid.plateIJK[grid.plateTapped][2],
                        SurfaceXYGrid.plateIJK[grid.plateTapped][3],
                        plateA,
                        SurfaceXYGrid.plateThick[grid.plateTapped]);
                Toast toast = Toast.makeText(grid,msg,Toast.LENGTH_LONG);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
