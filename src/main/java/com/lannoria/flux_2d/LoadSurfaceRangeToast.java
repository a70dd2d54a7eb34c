/*
 * Shows a short toast with the fixed load-surface-range message, lifted by a 0.2 vertical margin
 * and drawn at the app's toastText size.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class LoadSurfaceRangeToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    LoadSurfaceRangeToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid, R.string.toast_load_surface_range,
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        // getDimension already returns pixels, so the unit is PX to avoid scaling the size a
        // second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
