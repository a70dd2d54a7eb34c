/*
 * Runnable that shows the node-copied message filled with the grid's nodeCopiedFrom and
 * nodeCopiedTo, as a short toast with a 20% vertical margin and text sized from toastText.
 */
package com.lannoria.flux_2d;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

        class NodeCopiedToast
            implements Runnable
        {

            public void run()
            {
                // Both values fill the format string in order, first from then to, and are read
                // when run() executes.
                Toast toast = Toast.makeText(ourView.grid, ourView.grid.getString(R.string.toast_node_copied, new Object[] {
                    Integer.valueOf(ourView.grid.nodeCopiedFrom), Integer.valueOf(ourView.grid.nodeCopiedTo)
                }), 0);
                float x = 0.0F;

                float y = 0.2F;
                toast.setMargin(x, y);
                LinearLayout layout = (LinearLayout)toast.getView();

                // 0 is child index and pixel unit.
                int i = 0;
                View view = layout.getChildAt(i);
                ((TextView)view).setTextSize(i, ourView.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }

            final SurfaceXYGrid.OurView ourView;

                NodeCopiedToast(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
