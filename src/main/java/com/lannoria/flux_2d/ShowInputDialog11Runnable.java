/*
 * Runnable whose run() only calls showInputDialog11 on the grid held by the given view.
 */
package com.lannoria.flux_2d;

class ShowInputDialog11Runnable implements Runnable {
    private final SurfaceXYGrid.OurView view;
    ShowInputDialog11Runnable(SurfaceXYGrid.OurView view) { this.view = view; }

    @Override
    public void run() {
        view.grid.showInputDialog11();
    }
}
