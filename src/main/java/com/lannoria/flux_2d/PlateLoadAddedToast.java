/*
 * Shows a short toast after a plate load is added, filling toast_plate_load_addded with the static
 * SurfaceXYGrid.numPlateLoads at the time run() executes.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class PlateLoadAddedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    PlateLoadAddedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_plate_load_addded,
                        SurfaceXYGrid.numPlateLoads), Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        // getDimension gives pixels, hence the PX unit, so the size is not converted twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
