/*
 * Shows a short toast for a modified material, using view.grid.modifyMatlID as the format argument
 * of toast_material_modified.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaterialModifiedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaterialModifiedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_material_modified, view.grid.modifyMatlID),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        // getDimension returns a pixel value, so COMPLEX_UNIT_PX applies it unchanged instead of
        // scaling it again.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
