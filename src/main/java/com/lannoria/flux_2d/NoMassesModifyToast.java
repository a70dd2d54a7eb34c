/*
 * Shows the no-masses-modify message in a short toast when run, with a 20% vertical margin and
 * text sized from the toastText dimension in pixels.
 */
package com.lannoria.flux_2d;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

        class NoMassesModifyToast
            implements Runnable
        {

            public void run()
            {
                Toast toast = Toast.makeText(ourView.grid, R.string.toast_no_masses_modify, 0);
                float x = 0.0F;

                float y = 0.2F;
                toast.setMargin(x, y);
                LinearLayout layout = (LinearLayout)toast.getView();
                // i doubles as the child index and as the unit 0, TypedValue.COMPLEX_UNIT_PX, used
                // by setTextSize.
                int i = 0;
                View view = layout.getChildAt(i);
                ((TextView)view).setTextSize(i, ourView.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }

            final SurfaceXYGrid.OurView ourView;

                NoMassesModifyToast(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
