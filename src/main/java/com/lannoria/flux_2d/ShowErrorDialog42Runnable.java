/*
 * Runnable whose run() only calls showErrorDialog42 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowErrorDialog42Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowErrorDialog42Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showErrorDialog42();
    }
}
