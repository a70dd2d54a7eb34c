/*
 * Shows a short fixed toast_max_materials_exceeded message with a 0.2 vertical margin and
 * toastText-sized text.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaxMaterialsExceededToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaxMaterialsExceededToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid, R.string.toast_max_materials_exceeded,
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        // The first child of the default toast layout is taken as the message TextView so that its
        // text size can be set.
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
