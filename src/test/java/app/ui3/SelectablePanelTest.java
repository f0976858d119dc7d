package app.ui3;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SelectablePanelTest {

	private static void mouse(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	// key events go to the focus owner, so the component's own key listeners get them here
	private static void key(Component c, int id, int code, int modifiers) {
		KeyEvent e = new KeyEvent(c, id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED);
		for (java.awt.event.KeyListener l : c.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED) l.keyPressed(e); else l.keyReleased(e);
		}
	}

	private static ResizableBox box(SelectablePanel panel, int x, int y) {
		ResizableBox box = new ResizableBox();
		box.setSelectionListener(panel);
		panel.add(box);
		box.setBounds(x, y, 60, 40);
		return box;
	}

	@Test(timeout = 10000)
	public void boxesMoveResizeAndOnlyOneStaysSelected() {
		SelectablePanel panel = new SelectablePanel();
		panel.setLayout(null);
		ResizableBox a = box(panel, 10, 10);
		ResizableBox b = box(panel, 100, 10);
		List<PropertyChangeEvent> fired = new ArrayList<>();
		a.addPropertyChangeListener("", fired::add);

		// a press selects the box, shows its handles and deselects the other one
		mouse(a, MouseEvent.MOUSE_PRESSED, 30, 20);
		assertTrue(a.isResizing());
		assertFalse(b.isResizing());
		mouse(b, MouseEvent.MOUSE_PRESSED, 30, 20);
		assertTrue(b.isResizing());
		assertFalse(a.isResizing());
		assertTrue(a.isEnabled());

		// drag inside the box moves it
		mouse(a, MouseEvent.MOUSE_MOVED, 30, 20);
		mouse(a, MouseEvent.MOUSE_PRESSED, 30, 20);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 40, 25);
		assertEquals(new Rectangle(20, 15, 60, 40), a.getBounds());
		assertEquals(new Point(20, 15), fired.get(fired.size() - 1).getNewValue());

		// drag on the bottom-right handle of the selected box resizes it
		mouse(a, MouseEvent.MOUSE_MOVED, 58, 38);
		mouse(a, MouseEvent.MOUSE_PRESSED, 58, 38);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 78, 48);
		assertEquals(new Rectangle(20, 15, 80, 50), a.getBounds());

		// the top-left handle never lets the box shrink below a handle
		mouse(a, MouseEvent.MOUSE_MOVED, 2, 2);
		mouse(a, MouseEvent.MOUSE_PRESSED, 2, 2);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 200, 200);
		assertEquals(new Rectangle(94, 59, 6, 6), a.getBounds());

		// arrows move by 1, with Ctrl by 10
		key(a, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, 0);
		key(a, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, InputEvent.CTRL_DOWN_MASK);
		assertEquals(new Point(93, 69), a.getLocation());

		// a box that is not selected shows no handles, so it only moves
		mouse(b, MouseEvent.MOUSE_PRESSED, 30, 20);
		mouse(a, MouseEvent.MOUSE_MOVED, 58, 38);
		mouse(a, MouseEvent.MOUSE_PRESSED, 2, 2);
		mouse(a, MouseEvent.MOUSE_DRAGGED, 5, 2);
		assertEquals(new Rectangle(96, 69, 6, 6), a.getBounds());
	}

	private static void post(java.awt.AWTEvent e) {
		java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
	}

	private static void await(java.util.function.BooleanSupplier condition) throws Exception {
		boolean[] done = { false };
		while (!done[0]) {
			Thread.sleep(20);
			javax.swing.SwingUtilities.invokeAndWait(() -> done[0] = condition.getAsBoolean());
		}
	}

	@Test(timeout = 20000)
	public void ctrlTogglesOneBoxInAShownWindowAndPanelFocusClearsAll() throws Exception {
		MouseEvent.getMouseModifiersText(0); // class init before a window shows (AWT lock)
		javax.swing.JFrame frame = new javax.swing.JFrame();
		SelectablePanel panel = new SelectablePanel();
		ResizableBox[] boxes = new ResizableBox[2];
		try {
			javax.swing.SwingUtilities.invokeAndWait(() -> {
				panel.setLayout(null);
				boxes[0] = box(panel, 10, 10);
				boxes[1] = box(panel, 100, 10);
				frame.setUndecorated(true);
				frame.add(panel);
				frame.setBounds(0, 0, 200, 100);
				frame.setVisible(true);
			});
			ResizableBox a = boxes[0], b = boxes[1];
			int[] time = { 0 };
			java.util.function.Consumer<Component> press = c -> post(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, ++time[0], 0, 30, 20, 1, false, MouseEvent.BUTTON1));
			java.util.function.IntConsumer ctrl = id -> post(new KeyEvent(a, id, ++time[0], id == KeyEvent.KEY_PRESSED ? InputEvent.CTRL_DOWN_MASK : 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));

			press.accept(a);
			await(() -> a.isResizing() && !b.isResizing() && a.isFocusOwner());
			ctrl.accept(KeyEvent.KEY_PRESSED);
			press.accept(b);
			await(() -> a.isResizing() && b.isResizing() && b.isFocusOwner());
			press.accept(a); // toggled once, though it gains the focus
			await(() -> !a.isResizing() && b.isResizing() && a.isFocusOwner());
			press.accept(a);
			await(() -> a.isResizing() && b.isResizing());
			ctrl.accept(KeyEvent.KEY_RELEASED);
			press.accept(b);
			await(() -> !a.isResizing() && b.isResizing());
			assertFalse(panel.isSelected());

			javax.swing.SwingUtilities.invokeAndWait(panel::requestFocus);
			await(() -> !a.isResizing() && !b.isResizing() && panel.isSelected());
			java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
			javax.swing.SwingUtilities.invokeAndWait(() -> panel.paint(shot.getGraphics()));
			assertEquals(java.awt.Color.blue.getRGB(), shot.getRGB(2, 48)); // the mark halfway down the left edge
		} finally {
			frame.dispose();
		}
	}

	@Test(timeout = 10000)
	public void boxMadeWithAnImageShowsIt() {
		java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = photo.getGraphics();
		g.setColor(java.awt.Color.red);
		g.fillRect(0, 0, 10, 10);
		ResizableBox box = new ResizableBox(photo);
		box.setBounds(0, 0, 60, 40);
		java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
		box.paint(shot.getGraphics());
		assertEquals(java.awt.Color.red.getRGB(), shot.getRGB(30, 20));
	}
}
