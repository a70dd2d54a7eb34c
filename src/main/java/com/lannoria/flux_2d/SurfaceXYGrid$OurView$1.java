package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog17 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$1
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog17();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$1(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
