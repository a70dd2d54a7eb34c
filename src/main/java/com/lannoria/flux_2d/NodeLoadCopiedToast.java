/*
 * Shows a short toast for a copied node load, passing view.grid.nodeLoadCopied to
 * toast_node_load_copied and sizing the text with toastText.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class NodeLoadCopiedToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    NodeLoadCopiedToast(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_node_load_copied, view.grid.nodeLoadCopied),
                Toast.LENGTH_SHORT);
        // The 0.2 vertical margin is a fraction of the container height; the horizontal margin
        // stays 0.
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
