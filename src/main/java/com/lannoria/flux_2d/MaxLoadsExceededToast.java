/*
 * Runnable that shows the max-loads-exceeded message as a short toast, with a vertical margin of
 * 20% of the container and text sized in pixels from the toastText dimension.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// max loads exceeded
        class MaxLoadsExceededToast implements Runnable
        {
            /**
             * Gives the Context (its grid) for the toast and the Resources for the text size.
             */
            final SurfaceXYGrid.OurView view;

            MaxLoadsExceededToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                Toast toast = Toast.makeText(view.grid,
                        R.string.toast_max_loads_exceeded,
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
