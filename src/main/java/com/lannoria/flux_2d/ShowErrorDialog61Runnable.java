/*
 * Runnable whose run() only calls showErrorDialog61 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog61Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog61Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog61();
    }
}
