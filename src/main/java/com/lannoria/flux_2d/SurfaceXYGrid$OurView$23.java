package com.lannoria.flux_2d;

// chart node error 21
        class SurfaceXYGrid$OurView$23 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$23(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog21 on the enclosing SurfaceXYGrid and holds no
                // other state.
                view.this$0.showErrorDialog21();
            }
        }   // end Runnable
