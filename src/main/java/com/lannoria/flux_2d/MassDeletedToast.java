/*
 * Shows a short toast naming the deleted mass through view.grid.massDeleted, placed with a 0.2
 * vertical margin and sized by the toastText dimension.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MassDeletedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MassDeletedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_mass_deleted, view.grid.massDeleted),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        // The PX unit is used because getDimension has already converted the dimension to pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
