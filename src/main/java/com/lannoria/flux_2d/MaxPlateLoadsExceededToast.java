/*
 * Shows a short toast with the fixed toast_max_plate_loads_exceeded message, sized by toastText
 * and lifted by a 0.2 vertical margin.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaxPlateLoadsExceededToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaxPlateLoadsExceededToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        // The message takes no format arguments, so the resource-id overload of makeText is enough
        // here.
        Toast toast = Toast.makeText(view.grid, R.string.toast_max_plate_loads_exceeded,
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
