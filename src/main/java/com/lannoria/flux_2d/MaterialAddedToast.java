/*
 * Shows a short toast after a material is added, formatting toast_material_addded with the static
 * SurfaceXYGrid.numMatls read at run time.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaterialAddedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaterialAddedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_material_addded, SurfaceXYGrid.numMatls),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        // The casts expect the default toast layout: a LinearLayout whose first child is the
        // message TextView, whose size is then overridden.
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
