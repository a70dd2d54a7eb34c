package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog61 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$123
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog61();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$123(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
