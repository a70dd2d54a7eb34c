package com.lannoria.flux_2d;

// error 24a
        class SurfaceXYGrid$OurView$30 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$30(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog24a on the enclosing SurfaceXYGrid and holds no
                // other state.
                view.this$0.showErrorDialog24a();
            }
        }   // end Runnable
