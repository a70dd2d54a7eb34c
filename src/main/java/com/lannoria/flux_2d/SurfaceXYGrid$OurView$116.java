package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog45 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$116
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog45();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$116(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
