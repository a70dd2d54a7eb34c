/*
 * Runnable whose run() only calls showErrorDialog45 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog45Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog45Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog45();
    }
}
