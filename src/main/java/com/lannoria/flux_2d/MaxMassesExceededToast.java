/*
 * Shows a short fixed toast that the mass limit is exceeded; it takes no format argument and uses
 * the grid only as Context.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaxMassesExceededToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaxMassesExceededToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid, R.string.toast_max_masses_exceeded,
                Toast.LENGTH_SHORT);
        // A vertical margin of 0.2 of the container height moves the toast up from its default
        // bottom placement.
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
