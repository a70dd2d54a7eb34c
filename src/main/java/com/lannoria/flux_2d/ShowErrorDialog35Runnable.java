/*
 * Runnable whose run() only calls showErrorDialog35 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog35Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog35Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog35();
    }
}
