/*
 * A button whose preferred size is fixed at the given width and height, 25 by 25 by default,
 * whatever its label or icon.
 */
package app.ui3;

import java.awt.Dimension;

import javax.swing.JButton;

public class SizedButton extends JButton
{
	private int width;
	private int height;

	public SizedButton()
	{
		this(25, 25);
	}

	public SizedButton(Dimension dim)
	{
		this(dim.width, dim.height);
	}

	public SizedButton(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
	
	public Dimension getPreferredSize()
	{
		return new Dimension(width, height);
	}
}
