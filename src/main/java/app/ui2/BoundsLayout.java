package app.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * A <code>BoundsLayout</code> leaves components at the bounds they already
 * have. Its preferred and minimum sizes enclose all visible components plus
 * the right and bottom insets and margins.
 */

public class BoundsLayout implements LayoutManager {
	private Insets margins;

	/**
	 * Creates a new BoundsLayout instance.
	 *
	 */
	public BoundsLayout() {
		this(0, 0, 0, 0);
	}

	/**
	 * Creates a new BoundsLayout instance with the specified
	 * insets to be used for preferred size and minimum size.
	 * @param top sets the top margin of the preferred size and minimum size
	 * @param left sets the left margin of the preferred size and minimum size
	 * @param bottom sets the bottom margin of the preferred size and minimum size
	 * @param right sets the right margin of the preferred size and minimum size
	 */
	public BoundsLayout(int top, int left, int bottom, int right) {
		this(new Insets(top, left, bottom, right));
	}

	/**
	 * Creates a new BoundsLayout instance with the specified insets
	 * to be used for preferred size and minimum size.
	 * @param margins sets the margins of the preferred size and minimum size
	 */
	public BoundsLayout(Insets margins) {
		this.margins = (Insets) margins.clone();
	}

	/**
	 * This method currently does no work
	 *
	 * @param name name of the component to be added
	 * @param c the Component to be added
	 */
	public void addLayoutComponent( String name, Component c )
	{
	}

	/**
	 * This method currently does no work
	 * @param c the component that is to be removed
	 */
	public void removeLayoutComponent( Component c )
	{
	}

	/**
	 * Gets the preferred layout size for the specified Container. The
	 * size is the union of the origin and the bounds of all visible
	 * <code>Component</code>s, extended by the right and bottom insets
	 * and margins.
	 *
	 * @param parent the container whose preferred layout size is to be determined
	 */
	public Dimension preferredLayoutSize( Container parent )
	{
		int state = RuntimeState.state;
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, 0);

		int ncomponents = parent.getComponentCount();

		// bounds is the union of all of the visible components
		Rectangle bounds = new Rectangle(0, 0);

		for (int icomponent = 0; icomponent < ncomponents; icomponent++)
		{
			Component component = parent.getComponent(icomponent);

			if (state != 0)
			{
				return (size);
			}

			if (component.isVisible())
			{
				bounds = bounds.union(component.getBounds());
			}
		}

		size.width += bounds.width + insets.right + margins.right;
		size.height += bounds.height + insets.bottom + margins.bottom;

		return (size);
	}


	/**
	 * Gets the minimum layout size of this Container, using the same
	 * algorithm for preferredLayoutSize.
	 *
	 * @param parent the container whose minimum layout size is to be determined
	 */
	public Dimension minimumLayoutSize( Container parent )
	{
		int state = RuntimeState.state;
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, 0);

		int ncomponents = parent.getComponentCount();

		// bounds is the union of all of the visible components
		Rectangle bounds = new Rectangle(0, 0);

		for (int icomponent = 0; icomponent < ncomponents; icomponent++)
		{
			Component component = parent.getComponent(icomponent);

			if (state != 0)
			{
				return (size);
			}

			if (component.isVisible())
			{
				bounds = bounds.union(component.getBounds());
			}
		}

		size.width += bounds.width + insets.right + margins.right;
		size.height += bounds.height + insets.bottom + margins.bottom;

		return (size);
	}


	/**
	 * This method currently does no work
	 * @param parent the container whose visible components are to be ignored
	 */
	public void layoutContainer( Container parent )
	{
	}
}
