/*
 * Shows a short toast naming the deleted plate load from view.grid.plateLoadDeleted, with a 0.2
 * vertical margin and toastText-sized message.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class PlateLoadDeletedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    PlateLoadDeletedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_plate_load_deleted,
                        view.grid.plateLoadDeleted), Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        // Relies on the default toast view, a LinearLayout whose first child holds the message
        // text.
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
