/*
 * Shows a short toast naming the deleted material from view.grid.matlDeleted, with the toastText
 * size applied to its message.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaterialDeletedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaterialDeletedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        // run() must execute on a thread with a Looper, such as the main thread, because
        // Toast.makeText requires one.
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_material_deleted, view.grid.matlDeleted),
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
