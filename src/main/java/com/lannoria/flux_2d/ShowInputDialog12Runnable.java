/*
 * Runnable whose run() only calls showInputDialog12 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowInputDialog12Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowInputDialog12Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showInputDialog12();
    }
}
