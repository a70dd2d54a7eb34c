package com.lannoria.flux_2d;

        /**
         * Deferred call to showErrorDialog15 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$16
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showErrorDialog15();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$16(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
