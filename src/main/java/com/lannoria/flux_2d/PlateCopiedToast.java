/*
 * Shows a short toast naming the source and destination plates of a copy, formatting
 * grid.plateCopiedFrom and grid.plateCopiedTo into toast_plate_copied in that order.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// plate(s) copied
        class PlateCopiedToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            PlateCopiedToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                SurfaceXYGrid grid = view.grid;
                // Both fields are read now, not at construction, so they must still hold this
                // copy's values when run() executes; the source fills the format's first
                // placeholder.
                Toast toast = Toast.makeText(grid,
                        grid.getString(R.string.toast_plate_copied,grid.plateCopiedFrom,grid.plateCopiedTo),
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
