/*
 * Shows a short toast reporting an added mass, formatting toast_mass_addded with
 * SurfaceXYGrid.numMasses and setting its text to the toastText size.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MassAddedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MassAddedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        // numMasses is a static field read when run() executes, so the toast shows the count at
        // that moment, not when the Runnable was built.
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_mass_addded, SurfaceXYGrid.numMasses),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
