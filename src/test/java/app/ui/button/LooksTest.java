package app.ui.button;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

import org.junit.Test;

import app.ui.border.LoweredLineBorder;
import app.ui.border.RaisedLineBorder;
import app.ui.border.SideToggleBorder;
import com.jt.gui.ui.GessoBtnUI;

public class LooksTest {
	private static final int W = 40, H = 20;
	private static final int NORMAL = 0, ROLLOVER = 1, PRESSED = 2;
	private static final Color SHADOW = new Color(SystemColor.controlShadow.getRGB());

	private static BufferedImage paint(ButtonUI ui, int state) {
		JButton button = new JButton();
		button.setUI(ui);
		button.setBackground(Color.gray);
		button.setSize(W, H);
		ButtonModel model = button.getModel();
		model.setRollover(state == ROLLOVER);
		model.setArmed(state == PRESSED);
		model.setPressed(state == PRESSED);
		BufferedImage image = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		button.paint(g);
		g.dispose();
		return image;
	}

	private static void assertEdges(BufferedImage image, Color left, Color right) {
		assertEquals(left.getRGB(), image.getRGB(0, H / 2));
		assertEquals(right.getRGB(), image.getRGB(W - 1, H / 2));
	}

	@Test(timeout = 10000)
	public void coloredLookPaintsItsColorsByState() {
		ColoredButtonUI flat = new ColoredButtonUI(Color.red, Color.blue, ColoredButtonUI.STYLE_FLAT);
		assertEdges(paint(flat, ROLLOVER), Color.blue, Color.red);
		assertEdges(paint(flat, PRESSED), Color.red, Color.blue);
		assertEdges(paint(flat, NORMAL), Color.gray, Color.gray);
	}

	@Test(timeout = 10000)
	public void flatAndRolloverLooksPaintBevels() {
		assertEdges(paint(new FlatButtonUI(), NORMAL), Color.white, SHADOW);
		assertEquals(Color.black.getRGB(), paint(new FlatButtonUI(), ROLLOVER).getRGB(W - 1, H / 2));
		assertEdges(paint(new FlatButtonUI(), PRESSED), SHADOW, Color.white);
		assertEquals(Color.white.getRGB(), paint(new RolloverButtonUI(), ROLLOVER).getRGB(0, H / 2));
		assertEquals(Color.white.getRGB(), paint(new RolloverButtonUI(), PRESSED).getRGB(W - 1, H / 2));
		assertEdges(paint(new RolloverButtonUI(), NORMAL), Color.gray, Color.gray);
	}

	@Test(timeout = 10000)
	public void gessoLookFillsPerStateWithARaisedBorder() {
		GessoBtnUI ui = new GessoBtnUI(Color.green, Color.red, Color.yellow, Color.black, Color.white, GessoBtnUI.BORDER_RAISED, false);
		BufferedImage normal = paint(ui, NORMAL);
		assertEquals(Color.green.getRGB(), normal.getRGB(2, 2));
		assertEquals(Color.gray.getRGB(), normal.getRGB(0, H / 2)); // no border in the normal state
		BufferedImage rollover = paint(ui, ROLLOVER);
		assertEquals(Color.yellow.getRGB(), rollover.getRGB(2, 2));
		assertEdges(rollover, Color.white, Color.black);
		BufferedImage pressed = paint(ui, PRESSED);
		assertEquals(Color.red.getRGB(), pressed.getRGB(2, 2));
		assertEdges(pressed, Color.black, Color.white);
	}

	private static BufferedImage paint(Border border) {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		border.paintBorder(null, g, 0, 0, 10, 10);
		g.dispose();
		return image;
	}

	@Test(timeout = 10000)
	public void bordersPaintTheirLines() {
		BufferedImage raised = paint(new RaisedLineBorder(new Insets(1, 1, 1, 1), Color.red, Color.blue));
		assertEquals(Color.red.getRGB(), raised.getRGB(0, 4));
		assertEquals(Color.blue.getRGB(), raised.getRGB(9, 4));
		BufferedImage lowered = paint(new LoweredLineBorder(new Insets(1, 1, 1, 1), Color.red, Color.blue));
		assertEquals(Color.blue.getRGB(), lowered.getRGB(0, 4));
		assertEquals(Color.red.getRGB(), lowered.getRGB(9, 4));

		SideToggleBorder top = new SideToggleBorder(true, false, false, false);
		BufferedImage side = paint(top);
		assertEquals(Color.white.getRGB(), side.getRGB(4, 1));
		assertEquals(0, side.getRGB(4, 8) & 0xFFFFFF);
		assertEquals(0, side.getRGB(0, 4) & 0xFFFFFF);
		assertEquals(new Insets(2, 0, 0, 0), top.getBorderInsets(null));
	}
}
