package com.lannoria.flux_2d;

        /**
         * Deferred call to showInputDialog42 on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$110
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showInputDialog42();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$110(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
