package com.lannoria.flux_2d;

// error 32
        class SurfaceXYGrid$OurView$42 implements Runnable
        {
            final SurfaceXYGrid.OurView view;

            SurfaceXYGrid$OurView$42(SurfaceXYGrid.OurView view) {
                this.view = view;
            }

            @Override
            public void run()
            {
                // Only forwards to showErrorDialog32 on the enclosing SurfaceXYGrid and holds no
                // other state.
                view.this$0.showErrorDialog32();
            }
        }   // end Runnable
