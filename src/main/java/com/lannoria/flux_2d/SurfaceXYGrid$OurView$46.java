package com.lannoria.flux_2d;

// error 34a
        class SurfaceXYGrid$OurView$46 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$46(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog34a on the enclosing SurfaceXYGrid and holds no
                // other state.
                view.this$0.showErrorDialog34a();
            }
        }   // end Runnable
