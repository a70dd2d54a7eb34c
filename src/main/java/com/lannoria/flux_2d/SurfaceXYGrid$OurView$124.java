package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog62 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$124
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog62();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$124(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
