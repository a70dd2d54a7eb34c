package com.lannoria.flux_2d;

// error 26
        class SurfaceXYGrid$OurView$37 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$37(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog26 on the enclosing SurfaceXYGrid and holds no
                // other state.
                view.this$0.showErrorDialog26();
            }
        }   // end Runnable
