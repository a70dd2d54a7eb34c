/*
 * Runnable that, when run, shows the max-plates-exceeded copy-term message as a short toast with a
 * 20% vertical margin, its text sized from the toastText dimension.
 */
package com.lannoria.flux_2d;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// max plates exceeded copy term
        class MaxPlatesExceededCopyTermToast implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            MaxPlatesExceededCopyTermToast(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                Toast toast = Toast.makeText(view.grid,
                        R.string.toast_max_plates_exceeded_copy_term,
                        Toast.LENGTH_SHORT);
                toast.setMargin(0.0f, 0.2f);
                LinearLayout linlay = (LinearLayout) toast.getView();
                // The message TextView is taken as child 0 of the toast's LinearLayout view;
                // getDimension already yields pixels, hence COMPLEX_UNIT_PX.
                TextView v = (TextView) linlay.getChildAt(0);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.toastText));
                toast.show();
            }
        }   // end Runnable
