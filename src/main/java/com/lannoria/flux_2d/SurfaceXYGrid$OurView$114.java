package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog44 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$114
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog44();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$114(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
