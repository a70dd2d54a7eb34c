/*
 * Wraps a call to showInputDialog31 on the held view's grid in a Runnable.
 */
package com.lannoria.flux_2d;

class ShowInputDialog31Runnable implements Runnable
{
	final SurfaceXYGrid.OurView this$1;
	
	ShowInputDialog31Runnable(final SurfaceXYGrid.OurView this$1)
	{
		this.this$1 = this$1;
	}
	
	@Override
	public void run()
	{
		this.this$1.grid.showInputDialog31();
	}
}
