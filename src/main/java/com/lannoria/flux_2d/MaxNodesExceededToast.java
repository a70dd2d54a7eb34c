/*
 * Shows a short toast with the fixed toast_max_nodes_exceeded message, using view.grid as the
 * Context and the view's resources for the text size.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class MaxNodesExceededToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    MaxNodesExceededToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid, R.string.toast_max_nodes_exceeded,
                Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        // Pixel unit, because getDimension already converts the dimension to pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
