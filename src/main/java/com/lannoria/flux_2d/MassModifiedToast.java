/*
 * Shows a short toast for a modified mass, filling toast_mass_modified with view.grid.massModified
 * as it stands when run() executes.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MassModifiedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MassModifiedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_mass_modified, view.grid.massModified),
                Toast.LENGTH_SHORT);
        // Horizontal margin is 0 and vertical margin is 0.2, a fraction of the container height,
        // which lifts the toast off its default bottom position.
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
