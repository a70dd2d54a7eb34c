package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog53a on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$121
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog53a();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$121(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
