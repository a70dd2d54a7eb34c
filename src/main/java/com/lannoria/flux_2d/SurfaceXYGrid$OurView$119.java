package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog52 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$119
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog52();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$119(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
