package app.ui2;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

import app.ui3.SizedButton;
import com.jt.gui.VerticalFlowLayout;

public class LayoutsTest {

	private static JPanel panel(java.awt.LayoutManager layout, int count, int w, int h) {
		JPanel panel = new JPanel(layout);
		panel.setSize(100, 100);
		for (int i = 0; i < count; i++) {
			panel.add(new SizedButton(w, h));
		}
		panel.doLayout();
		return panel;
	}

	@Test(timeout = 10000)
	public void boundsLayoutKeepsBoundsAndEnclosesVisibleChildren() {
		JPanel panel = new JPanel(new BoundsLayout(5, 5, 7, 9));
		JButton a = new JButton(), b = new JButton(), hidden = new JButton();
		panel.add(a);
		panel.add(b);
		panel.add(hidden);
		a.setBounds(10, 10, 20, 20);
		b.setBounds(40, 5, 10, 30);
		hidden.setBounds(0, 0, 300, 300);
		hidden.setVisible(false);
		panel.doLayout();
		assertEquals(new Rectangle(40, 5, 10, 30), b.getBounds());
		assertEquals(new Dimension(59, 42), panel.getPreferredSize());
		assertEquals(new Dimension(59, 42), panel.getMinimumSize());
	}

	@Test(timeout = 10000)
	public void wrapFlowLayoutStacksAndWrapsToTheNextColumn() {
		JPanel panel = panel(new WrapFlowLayout(WrapFlowLayout.ALIGN_CENTER, 5, 5, false, false), 3, 20, 40);
		// each column is centred in the height it leaves over: 5 px, then 50 px
		assertEquals(new Point(5, 7), panel.getComponent(0).getLocation());
		assertEquals(new Point(5, 52), panel.getComponent(1).getLocation());
		assertEquals(new Point(30, 30), panel.getComponent(2).getLocation());
		assertEquals(new Dimension(20, 40), panel.getComponent(2).getSize());
		assertEquals(new Dimension(30, 140), panel.getPreferredSize());

		panel = panel(new WrapFlowLayout(), 2, 20, 40);
		assertEquals(new Rectangle(5, 50, 90, 40), panel.getComponent(1).getBounds());
	}

	@Test(timeout = 10000)
	public void verticalFlowLayoutFillsWidthAndStretchesTheLast() {
		JPanel panel = panel(new VerticalFlowLayout(VerticalFlowLayout.ALIGN_LEFT, 5, 5, true, true), 2, 20, 30);
		assertEquals(new Rectangle(5, 5, 90, 30), panel.getComponent(0).getBounds());
		assertEquals(new Rectangle(5, 40, 90, 60), panel.getComponent(1).getBounds());

		panel = panel(new VerticalFlowLayout(VerticalFlowLayout.ALIGN_RIGHT, 5, 5, false, false), 1, 20, 30);
		assertEquals(new Point(5, 65), panel.getComponent(0).getLocation());
	}
}
