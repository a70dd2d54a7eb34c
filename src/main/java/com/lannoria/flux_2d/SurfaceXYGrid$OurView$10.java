package com.lannoria.flux_2d;

        /**
         * Deferred call to showErrorDialog13 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$10
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showErrorDialog13();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$10(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
