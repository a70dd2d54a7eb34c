/*
 * Shows a short toast for a modified plate load, formatting toast_plate_load_modified with
 * view.grid.loadModified as read when run() executes.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class PlateLoadModifiedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    PlateLoadModifiedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        // view.grid serves as the Context for both the toast and the string lookup.
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_plate_load_modified, view.grid.loadModified),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
