/*
 * Runnable whose run() only calls showErrorDialog12 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog12Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog12Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog12();
    }
}
