package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog43 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$112
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog43();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$112(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
