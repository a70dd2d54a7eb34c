package com.lannoria.flux_2d;

        /**
         * Deferred call to showErrorDialog14a on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$12
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showErrorDialog14a();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$12(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
