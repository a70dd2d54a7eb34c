/*
 * Shows a short toast after several plate loads are deleted; the format argument is
 * view.grid.loadDeletedTo, read at run time, minus the finalJ fixed at construction.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class PlateLoadDeletedManyToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    private final int finalJ;
    PlateLoadDeletedManyToast(SurfaceXYGrid.OurView view, int finalJ) {
        this.view = view;
        this.finalJ = finalJ;
    }

    @Override
    public void run() {
        // Example: loadDeletedTo 12 and finalJ 10 give 2; equal values give 0.
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_plate_load_deleted_many,
                        view.grid.loadDeletedTo - finalJ), Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
