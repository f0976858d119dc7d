package app.ui3;

import java.awt.Component;

import app.ui2.OpacityFilter;

/**
 * The filter that dims a locked or transparent DraggableImagePanel: the
 * panel's image with the given alpha (0 to 255), as OpacityFilter makes it.
 */
class DimFilter extends OpacityFilter
{
	DimFilter(Component component, int alpha)
	{
		super(alpha);
	}
}
