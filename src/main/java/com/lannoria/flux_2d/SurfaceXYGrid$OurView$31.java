package com.lannoria.flux_2d;

// error 24a
        class SurfaceXYGrid$OurView$31 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$31(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog24a on the enclosing SurfaceXYGrid, the same
                // dialog as its sibling.
                view.this$0.showErrorDialog24a();
            }
        }   // end Runnable
