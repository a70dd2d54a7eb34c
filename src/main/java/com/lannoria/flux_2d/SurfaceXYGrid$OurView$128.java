package com.lannoria.flux_2d;

        /**
         * Deferred call to showSaveModelAsDialog on the SurfaceXYGrid that owns ourView.
         */
        class SurfaceXYGrid$OurView$128
            implements Runnable
        {

            public void run()
            {
                ourView.this$0.showSaveModelAsDialog();
            }

            final SurfaceXYGrid.OurView ourView;

                SurfaceXYGrid$OurView$128(SurfaceXYGrid.OurView ourView)
                {
                    this.ourView = ourView;
                }
        }
