/*
 * Shows a short toast after several node loads are deleted, formatting
 * toast_node_load_deleted_many with view.grid.loadDeletedTo minus the finalJ given at
 * construction.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class NodeLoadDeletedManyToast implements Runnable {
    private final SurfaceXYGrid.OurView view;
    /**
     * Fixed when the Runnable is made, unlike loadDeletedTo, which is read only when run()
     * executes.
     */
    private final int finalJ;
    NodeLoadDeletedManyToast(SurfaceXYGrid.OurView view, int finalJ) {
        this.view = view;
        this.finalJ = finalJ;
    }

    @Override
    public void run() {
        // For example, loadDeletedTo 9 and finalJ 5 pass 4 as the format argument.
        Toast toast = Toast.makeText(view.grid,
                view.grid.getString(R.string.toast_node_load_deleted_many,
                        view.grid.loadDeletedTo - finalJ), Toast.LENGTH_SHORT);
        toast.setMargin(0, 0.2f);
        LinearLayout vg = (LinearLayout) toast.getView();
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.toastText));
        toast.show();
    }
}
