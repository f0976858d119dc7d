/*
 * Button UI delegate that puts a thin empty border on the button while installed and paints its
 * own one-pixel edges over BasicButtonUI's rendering. It draws nothing at rest, a raised edge on
 * rollover, and a sunken edge when the button is pressed or selected; the style decides the
 * lower-right colors. installUI keeps the previous border in a client property that uninstallUI
 * restores, so the two must be paired on the same component. The static installCount steers every
 * branch: while it is zero the state logic applies, and installUI raises it by one whenever
 * ConnectFlags.connected is true; FlatButtonUI and RolloverButtonUI read the same counter.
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

import core.runtime.state.flags.ConnectFlags;

public class ColoredButtonUI
extends BasicButtonUI {
  /**
   * These are the states getState returns; their values don't overlap the style constants, which
   * paint switches on after a rollover.
   */
  private static final int STATE_ROLLOVER = 1;
  private static final int STATE_PRESSED = 2;
  private static final int STATE_DEFAULT = 3;

  public static final int STYLE_RAISED = 11;
  public static final int STYLE_FLAT = 12;

  /**
   * These defaults apply unless the constructor receives non-null replacements.
   */
  private Color shadowColor = SystemColor.controlShadow;
  private Color highlightColor = SystemColor.white;
  private int style = 0;
  private boolean contained = false;
  /**
   * Holds the rollover setting the button had before installUI forced it on, so that uninstallUI
   * can put it back.
   */
  private boolean rolloverWasEnabled;
  public static int installCount;

  public ColoredButtonUI() {
    this(null, null, STYLE_FLAT);
  }

  /**
   * While installCount is zero, each non-null color argument replaces its default. Otherwise
   * highlightColor is taken whenever shadowColor is non-null, and shadowColor is ignored. style is
   * stored as given; a value other than STYLE_RAISED or STYLE_FLAT leaves the lower-right edges in
   * highlight on rollover and in shadow when pressed.
   */
  public ColoredButtonUI(Color shadowColor, Color highlightColor, int style) {
    Color c = shadowColor;
    if ( installCount == 0) {
      if (c != null) {
        this.shadowColor = shadowColor;
      }
      c = highlightColor;
    }
    if (c != null) {
      this.highlightColor = highlightColor;
    }
    this.style = style;
  }

   /**
    * super.installUI is not called. This method saves the border, sets an empty 0/2/0/2 border,
    * and forces rollover on so the model can report hover, then installs BasicButtonUI's
    * listeners.
    */
   @Override
   public void installUI(JComponent c) {
      int m = installCount;
      AbstractButton button = (AbstractButton) c;
      Border border = button.getBorder();
      c.putClientProperty(savedBorderKey, border);
      c.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      rolloverWasEnabled = button.isRolloverEnabled();
      button.setRolloverEnabled(true);
      installListeners(button);
        // installCount grows from the value read at entry, by one for each install made while
        // connected is set.
        if (ConnectFlags.connected) {
          installCount = ++m;
      }
   }

   @Override
   public void uninstallUI(JComponent c) {
      // Reads the saved border before clearing the property, then restores the border and the
      // rollover setting that installUI changed.
      Border border = (Border) c.getClientProperty(savedBorderKey);
      c.putClientProperty(savedBorderKey, null);
      c.setBorder(border);
      ( (AbstractButton) c).setRolloverEnabled(rolloverWasEnabled);
      uninstallListeners( (AbstractButton) c);
   }

   /**
    * super.paint draws the text and icon first, so these lines sit on top. For a pressed flat
    * 40x20 button with installCount zero, shadow covers column 0 rows 0..18 and row 0 cols 0..38,
    * and highlight covers column 39 and row 19.
    */
   @Override
   public void paint(Graphics g, JComponent c) {
      // do the stuff from BasicButtonUI
      int m=installCount;
      super.paint(g, c);

      AbstractButton button = (AbstractButton) c;
      Dimension size = button.getSize();
      int state = getState(c, button.getModel());
      pressed:
      {
         // With installCount zero: at rest paint returns with nothing drawn, rollover draws
         // highlight on the top and left and continues below, and pressed or selected jumps past
         // the block to the shadow top-left lines.
         if (m == 0) {
            switch (state) {
               case STATE_ROLLOVER:
                  g.setColor(highlightColor);
                  g.drawLine(0, 0, 0, size.height-2);
                  g.drawLine(0, 0, size.width - 2, 0);
                  // Reuses state to carry the style into the next switch, so only STYLE_RAISED or
                  // STYLE_FLAT can match there.
                  state=style;
                  break;
               case STATE_PRESSED:
                  break pressed;
               default:
                  return;
            }
         }
         // When installCount is non-zero, the first switch is skipped and state is 1 or 0, which
         // matches neither style. The right and bottom lines then keep whatever color g currently
         // holds, and the shadow top-left lines below are drawn as well.
         switch (state) {
            case STYLE_RAISED:
               if (m==0) {
                  g.setColor(highlightColor);
               } else {
                  g.setColor(shadowColor);
               }
               break;
            case STYLE_FLAT:
               g.setColor(shadowColor);
               break;
            default:
               break;
         }
         g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
         g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
         if (m==0) {
            return;
         }
      }
      g.setColor(shadowColor);
      g.drawLine(0, 0, 0, size.height-2);
      g.drawLine(0, 0, size.width - 2, 0);
      if (m==0) {
         switch (style) {
            case STYLE_RAISED:
               if (m==0) {
                  g.setColor(shadowColor);
               } else {
                  g.setColor(highlightColor);
               }
               break;
            case STYLE_FLAT:
               g.setColor(highlightColor);
               break;
            default:
               break;
         }
         g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
         g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
      }
   }

   /**
    * With installCount zero, returns one of the three states, treating selected like pressed and a
    * disabled button as the default state. Otherwise returns 1 when enabled and 0 when disabled.
    */
   private int getState(JComponent c, ButtonModel model) {
      int m = installCount;
      int state = STATE_DEFAULT;
      boolean enabled = c.isEnabled();
      if (m == 0) {
         if (enabled) {
            if (model.isPressed() || model.isSelected()) {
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
      Rectangle bounds = new Rectangle(0, 0, c.getWidth(), c.getHeight());
      contained = bounds.contains(x, y);
      return contained;
   }

   /**
    * The client-property key under which installUI parks the original border; the static block
    * below sets it when the class initializes.
    */
   private static String savedBorderKey;

   // XOR-decodes the property key
   static {
      char[] array = "".toCharArray();
      int length = array.length;
      int i = 0;
      // Each char is XORed with one of five constants picked by its index mod 5, and the result is
      // interned.
      while (i < length) {
         array[i] ^= (i % 5 == 0) ? 61 :
             (i % 5 == 1) ? 58 :
             (i % 5 == 2) ? 68 : (i % 5 == 3) ? 3 : 53;
         i++;
      }
      ColoredButtonUI.savedBorderKey = new String(array).intern();
    }
 }
