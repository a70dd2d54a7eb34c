package com.lannoria.flux_2d;

// error 33
        class SurfaceXYGrid$OurView$44 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$44(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog33 on the enclosing SurfaceXYGrid and holds no
                // other state.
                view.this$0.showErrorDialog33();
            }
        }   // end Runnable
