/*
 * Button UI delegate that gives the button a thin empty border and paints its own edges over
 * BasicButtonUI's rendering. It draws a flat white and grey outline at rest, a two-pixel raised
 * edge on rollover, a sunken edge when pressed, and background-colored edges when disabled. Nested
 * labeled blocks pick the drawing by breaking out to the step for each state, and while
 * ColoredButtonUI.installCount is zero each state returns right after its own step. installUI and
 * uninstallUI must be paired, because the original border is kept in a client property.
 */
package app.ui.button;

import java.awt.Color;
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

public class FlatButtonUI
   extends BasicButtonUI {
   private static final int STATE_NORMAL = 1;
   private static final int STATE_ROLLOVER = 2;
   private static final int STATE_PRESSED = 3;
   private static final int STATE_DISABLED = 4;
   private boolean contained = false;
   /**
    * Holds the rollover setting saved by installUI so that uninstallUI can restore it.
    */
   private boolean rolloverWasEnabled = false;

   public FlatButtonUI() {
   }

   /**
    * Installs without calling super.installUI: it saves the border, sets an empty 0/2/0/2 border,
    * turns rollover on so isRollover can report hover, and adds the listeners.
    */
   @Override
   public void installUI(JComponent c) {
      AbstractButton button = (AbstractButton) c;
      Border border = button.getBorder();
      c.putClientProperty(savedBorderKey, border);
      c.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      rolloverWasEnabled = button.isRolloverEnabled();
      button.setRolloverEnabled(true);
      installListeners(button);
   }

   @Override
   public void uninstallUI(JComponent c) {
      Border border = (Border) c.getClientProperty(savedBorderKey);
      c.putClientProperty(savedBorderKey, null);
      c.setBorder(border);
      ( (AbstractButton) c).setRolloverEnabled(rolloverWasEnabled);
      uninstallListeners( (AbstractButton) c);
   }

   @Override
   public void paint(Graphics g, JComponent c) {
       // The shared counter is read once before painting, and every branch below tests this
       // snapshot.
       int m=ColoredButtonUI.installCount;
      super.paint(g, c);

      AbstractButton button = (AbstractButton) c;
      Dimension size = button.getSize();
      disabledBorder:
      {
         pressedBorder:
         {
            rolloverBorder:
            {
               // Each break jumps to the step after the named block: rollover goes to the
               // highlights, pressed to the shadow colors, and disabled to the background repaint.
               // The normal state draws its outline here and returns just below.
               if (m == 0) {
                  switch (getState(c, button.getModel())) {
                     case STATE_NORMAL:
                        g.setColor(SystemColor.white);
                        g.drawLine(0, 0, 0, size.height-2);
                        g.drawLine(0, 0, size.width - 2, 0);
                        g.setColor(SystemColor.controlShadow);
                        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
                        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
                        break;
                     case STATE_ROLLOVER:
                        break rolloverBorder;
                     case STATE_PRESSED:
                        break pressedBorder;
                     case STATE_DISABLED:
                        break disabledBorder;
                     default:
                        return;
                  }
               }
               // Reached after the normal outline or whenever installCount is non-zero; in the
               // non-zero case execution falls through every later step.
               if (m == 0) {
                  return;
               }
            }
            // DRAW HIGHLIGHTS
            g.setColor(SystemColor.white);
            g.drawLine(0, 0, 0, size.height - 2);
            g.drawLine(0, 0, size.width - 2, 0);
            // The inner controlShadow lines, one pixel in from the right and bottom, together with
            // the outer black lines give the two-pixel raised edge; on a 30x16 button the inner
            // lines are column 28 and row 14.
            g.setColor(SystemColor.controlShadow);
            g.drawLine(size.width - 2, 1, size.width - 2, size.height - 2);
            g.drawLine(1, size.height - 2, size.width - 2, size.height - 2);
            g.setColor(Color.black);
            g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
            g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
            // END DRAW HIGHLIGHTS
            if (m == 0) {
               return;
            }
         }
         // DRAW SHADOW COLOR
         g.setColor(SystemColor.controlShadow);
         g.drawLine(0, 0, 0, size.height - 2);
         g.drawLine(0, 0, size.width - 2, 0);
         g.setColor(SystemColor.white);
         g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
         g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
         // END DRAW SHADOW COLOR
         if (m == 0) {
            return;
         }
      }
      // Disabled buttons get all four outer edges in the background color. When installCount is
      // non-zero this step runs after the highlight and shadow steps, so only the inner
      // controlShadow lines from the rollover step remain visible.
      g.setColor(button.getBackground());
      g.drawLine(0, 0, 0, size.height - 2);
      g.drawLine(0, 0, size.width - 2, 0);
      g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
      g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
   }

   /**
    * With installCount zero, the checks run in the order disabled, pressed, rollover, normal;
    * unlike ColoredButtonUI, selection is not consulted. Otherwise returns 1 or 0 by enabled
    * state, which paint does not switch on in that case.
    */
   private int getState(JComponent c, ButtonModel model) {
      int m=ColoredButtonUI.installCount;
      int state = STATE_DISABLED;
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
               state = STATE_NORMAL;
            }
         }
         return state;
      }

      return enabled ? 1 : 0;
   }

   @Override
   public boolean contains(JComponent c, int x, int y) {
      Rectangle bounds = new Rectangle(0, 0, c.getWidth(), c.getHeight());
      // Hit-tests against the full bounds and keeps the latest result in contained.
      contained = bounds.contains(x, y);
      return contained;
   }

   /**
    * The client-property key under which installUI stores the original border, set by the static
    * block below.
    */
   private static String savedBorderKey;

   // XOR-decodes the property key
   static {
      char[] array = "".toCharArray();
      final int length = array.length;
      int i = 0;
      // Uses the same index-mod-5 XOR scheme as ColoredButtonUI, but with its own five constants.
      while (i < length) {
         array[i] ^= (i % 5 == 0) ? 66 :
             (i % 5 == 1) ? 127 :
             (i % 5 == 2) ? 44 : (i % 5 == 3) ? 30 : 42;
         i++;
      }
      savedBorderKey = new String(array).intern();
   }
}
