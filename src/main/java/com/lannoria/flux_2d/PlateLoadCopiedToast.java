/*
 * Shows a short toast for a copied plate load, using view.grid.copyPlateLoad as the format
 * argument of toast_plate_load_copied.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class PlateLoadCopiedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    PlateLoadCopiedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_plate_load_copied, view.grid.copyPlateLoad),
                Toast.LENGTH_SHORT);
        // Zero horizontal margin and a vertical margin of 0.2 of the container height raise the
        // toast above the bottom edge.
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
