/*
 * Button UI delegate for buttons that show an edge only while the pointer is over them or they are
 * pressed: a raised white and grey edge on rollover, the reverse when pressed, and nothing
 * otherwise. While installed, it swaps the button's border for a thin empty one and keeps the
 * original in a client property for uninstallUI. Painting and state reading depend on the shared
 * ColoredButtonUI.installCount, and installUI flips ConnectFlags.connected when that counter is
 * non-zero.
 */
package app.ui.button;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

import core.runtime.state.flags.ConnectFlags;

public class RolloverButtonUI
	extends BasicButtonUI {
	private static final int STATE_ROLLOVER = 1;
	private static final int STATE_PRESSED = 2;
	private static final int STATE_DEFAULT = 3;
	private boolean contained = false;
	/**
	 * Holds the rollover setting saved by installUI so that uninstallUI can restore it.
	 */
	private boolean rolloverWasEnabled;

    public RolloverButtonUI() {
    }

    @Override
    public void installUI(JComponent c) {
   	// The counter is read before any other step, and the toggle at the end uses this value.
   	int m = ColoredButtonUI.installCount;
    	AbstractButton button = (AbstractButton) c;
    	Border border = button.getBorder();
    	c.putClientProperty(savedBorderKey, border);
   	c.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
   	rolloverWasEnabled = button.isRolloverEnabled();
   	button.setRolloverEnabled(true);
   	installListeners(button);
   	// Each install made with a non-zero counter inverts connected, so two such installs cancel
   	// out.
   	if (m != 0) {
   		ConnectFlags.connected = !(ConnectFlags.connected);
   	}
    }

    @Override
    public void uninstallUI(JComponent c) {
    	Border border = (Border) c.getClientProperty(savedBorderKey);
    	c.putClientProperty(savedBorderKey, null);
    	c.setBorder(border);
    	((AbstractButton) c).setRolloverEnabled(rolloverWasEnabled);
    	uninstallListeners((AbstractButton) c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
    	int s = ColoredButtonUI.installCount;
    	super.paint(g, c);
    	AbstractButton button = (AbstractButton) c;
    	Dimension size = button.getSize();
        end:
    	{
    		// With the counter zero, rollover draws the raised edge and returns, pressed breaks to
    		// the sunken edge after the block, and rest or disabled returns with nothing drawn.
    		// With the counter non-zero, the switch and the return are skipped, so every paint
    		// ends in the sunken edge.
    		if (s == 0) {
    			switch (getState(c, button.getModel())) {
    				case RolloverButtonUI.STATE_ROLLOVER :
    					g.setColor(SystemColor.white);
    					g.drawLine(0, 0, 0, size.height - 2);
    					g.drawLine(0, 0, size.width - 2, 0);
    					g.setColor(SystemColor.controlShadow);
    					g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
    					g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
    					break;
    				case RolloverButtonUI.STATE_PRESSED:
    					break end;
    				default :
    					{
    						return;
    					}
    			}
    		}
                if (s==0)
                                {
                  return;
                              }
    	}
    	// Draws the sunken edge; on a 24x24 button that is column 0 rows 0..22 and row 0 cols
    	// 0..22 in grey, then column 23 and row 23 in white.
    	g.setColor(SystemColor.controlShadow);
    	g.drawLine(0, 0, 0, size.height - 2);
    	g.drawLine(0, 0, size.width - 2, 0);
    	g.setColor(SystemColor.white);
    	g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
    	g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
    }

    /**
     * Pressed outranks rollover, and disabled or idle buttons both give STATE_DEFAULT. With a
     * non-zero counter, returns 1 or 0, a value paint never reaches in that case.
     */
    private int getState(JComponent c, ButtonModel model) {
    	int m = ColoredButtonUI.installCount;
    	int state = STATE_DEFAULT;
    	boolean enabled = c.isEnabled();
    	if (m == 0) {
    		if (enabled) {
    			if (model.isPressed()) {
    				state = STATE_PRESSED;
    			}
    			else if (model.isRollover()) {
    				state = STATE_ROLLOVER;
    			}
    			else {
    				state = STATE_DEFAULT;
    			}
    		}
    		return state;
    	}

    	return enabled ? 1 : 0;
    }

    @Override
    public boolean contains(JComponent c, int x, int y) {
    	// Hit-tests against the full bounds and keeps the latest result in contained.
    	Rectangle bounds = new Rectangle(0, 0, c.getWidth(), c.getHeight());
    	contained = bounds.contains(x, y);
    	return contained;
    }

    /**
     * The client-property key for the saved border, set by the static block below.
     */
    private static String savedBorderKey;

    // XOR-decodes the property key
    static {
    	char[] array = "".toCharArray();
    	int length = array.length;
    	int i = 0;
    	// Each char is XORed with one of five constants chosen by its index mod 5.
    	while (i < length) {
    		array[i] ^= (i % 5 == 0) ? 48 : (i % 5 == 1) ? 26 : (i % 5 == 2) ? 78 : (i % 5 == 3) ? 34 : 86;
    		i++;
    	}
    	savedBorderKey = new String(array).intern();
    }
}
