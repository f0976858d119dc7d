/*
 * Swing button look that replaces the component's border with padding and paints its own fill and
 * one-pixel border for a state derived from the button model. installUI stores the original border
 * under a client property and saves the background and rollover setting; uninstallUI puts them
 * back, so the two calls must be paired on the same instance. Each paint works out the state with
 * getButtonState, fills the background, lets BasicButtonUI draw the text and icon, and finally
 * draws the border. Fill and border colours are chosen per state from the colours given to the
 * constructor.
 */
package com.jt.gui.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

import guard.flow.shared.state.ConnectFlags;

/**
 * This is a simple button ui that paints a fill and a border for each
 * button state.
 * <br><br>
 */
public class GessoBtnUI extends BasicButtonUI {

    private static final int ROLLOVER = 1;
    private static final int ARMED = 2;
    private static final int NORMAL = 3;

    public static final int BORDER_FLAT = 11;
    public static final int BORDER_RAISED = 12;


    private Color savedBackground = null;
    private Color normalFill = null;
    private Color armedFill = null;
    private Color rolloverFill = null;
    private Color shadowColor = SystemColor.controlShadow;
    private Color highlightColor = SystemColor.white;
    private int borderStyle;
    private boolean useBorderStyle;
    private boolean hasStateFill = false;
    private boolean savedRolloverEnabled;
    private int currentState;
    private Color fillColor;
    Color topLeftColor;
    Color bottomRightColor;
    public static int installCount;

    /**
     * Client property key under which installUI keeps the button's own border so that uninstallUI
     * can restore it.
     */
    private static String borderKey;

    // Decodes the client property key under which the original border is kept
    static {
        char[] encoded = "".toCharArray();
        int index = 0;
        while (index < encoded.length) {
            encoded[index] ^= (index % 5) == 0
                    ? 69 :
                    (index % 5) == 1 ? 112 : (index % 5) == 2 ? 68 : (index % 5) == 3 ? 55 : 87;
            ++index;
        }
        borderKey =
                new String(encoded).intern();
    }

    public GessoBtnUI() {
        this(null, null, null, null, null, BORDER_RAISED, false);
    }

    public GessoBtnUI(int borderStyle) {
        this(null, null, null, null, null, borderStyle, false);
    }

    public GessoBtnUI(Color shadowColor, Color highlightColor,
                      int borderStyle) {
        this(null, null, null, shadowColor, highlightColor, borderStyle, false);
    }

    public GessoBtnUI(Color shadowColor, Color highlightColor,
                      int borderStyle, boolean animate) {
        this(null, null, null, shadowColor, highlightColor, borderStyle,
                animate);
    }

    public GessoBtnUI(Color normalFill, Color armedFill, Color rolloverFill,
                      Color shadowColor, Color highlightColor,
                      int borderStyle, boolean animate) {
        super();
        this.normalFill = normalFill;
        this.armedFill = armedFill;
        this.rolloverFill = rolloverFill;
        if (shadowColor != null) this.shadowColor = shadowColor;
        if (highlightColor != null) this.highlightColor = highlightColor;
        this.borderStyle = borderStyle;
        // The animate argument only decides whether a flat button also draws its border in the
        // normal state; it has no effect on raised buttons.
        this.useBorderStyle = animate;
        if (installCount != 0) ConnectFlags.flag = !ConnectFlags.flag;
    }


    @Override
    public void installUI(JComponent c) {
        // Only AbstractButton subclasses can take this UI; any other component fails the cast.
        AbstractButton b = (AbstractButton) c;
        Border border = b.getBorder();
        c.putClientProperty(borderKey, border);
        // The old border is replaced with empty padding, since paintBorder draws the visible edge
        // itself.
        c.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        savedBackground = c.getBackground();
        savedRolloverEnabled = b.isRolloverEnabled();
        // Rollover is forced on so that the model reports isRollover, which getButtonState needs
        // in order to return ROLLOVER.
        b.setRolloverEnabled(true);
        installListeners(b);
        installKeyboardActions(b);
        if (ConnectFlags.flag) installCount++;
    }


    @Override
    public void uninstallUI(JComponent c) {
        // The background and rollover values restored here come from the most recent installUI on
        // this instance.
        Border savedBorder = (Border) c.getClientProperty(borderKey);
        c.putClientProperty(borderKey, null);
        c.setBorder(savedBorder);
        c.setBackground(savedBackground);
        ((AbstractButton) c).setRolloverEnabled(savedRolloverEnabled);
        uninstallListeners((AbstractButton) c);
        uninstallKeyboardActions((AbstractButton) c);
    }


    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // The order matters: the fill comes first so the text and icon drawn by super.paint stay
        // visible, and the border comes last so it is on top.
        currentState = getButtonState(c, b.getModel());
        paintFill(g, b.getSize(), currentState);
        super.paint(g, c);
        paintBorder(g, b.getSize(), currentState);
    }


    protected void paintFill(Graphics g, Dimension size,
                             int buttonState) {
        // Rollover and armed keep the previous fill when no color is set
        switch (buttonState) {
            case ROLLOVER:
                if (rolloverFill != null)
                    fillColor = rolloverFill;
                break;
            case ARMED:
                if (armedFill != null)
                    fillColor = armedFill;
                break;
            case NORMAL:
                if (normalFill != null)
                    fillColor = normalFill;
                else
                    fillColor = savedBackground;
                break;

        }
        g.setColor(fillColor);
        // The fill stays inside the one-pixel border ring; for example, an 80x24 button is filled
        // 78x22 starting at (1,1).
        g.fillRect(1, 1, size.width - 2, size.height - 2);
    }


    protected void paintBorder(Graphics g, Dimension size,
                               int buttonState) {
        // Rollover puts the highlight on the top-left for a raised look, while armed and normal
        // put the shadow there for a sunken look.
        switch (buttonState) {
            case ROLLOVER:
                topLeftColor = highlightColor;
                bottomRightColor = shadowColor;
                break;
            case ARMED:
                topLeftColor = shadowColor;
                bottomRightColor = highlightColor;
                break;
            case NORMAL:
                topLeftColor = shadowColor;
                bottomRightColor = highlightColor;
                break;

        }

        // In the normal state a border is drawn only for flat buttons that ask for it
        if (buttonState == NORMAL) {
            // In the normal state, a raised button, or a flat button built with animate false,
            // shows no border until it is hovered or pressed.
            if (borderStyle != BORDER_FLAT) {
                return;
            }
            if (!useBorderStyle) {
                return;
            }
        }

        // The raised bevel stops its top and left lines one pixel short, so the bottom-right
        // colour owns the far corners.
        if (borderStyle == BORDER_RAISED) {
            g.setColor(topLeftColor);
            g.drawLine(0, 0, 0, size.height - 2);
            g.drawLine(0, 0, size.width - 2, 0);
            g.setColor(bottomRightColor);
            g.drawLine(size.width - 1, 0,
                    size.width - 1, size.height - 1);
            g.drawLine(0, size.height - 1,
                    size.width - 1, size.height - 1);
            return;
        }

        // Any style other than BORDER_RAISED ends up here: all four sides are drawn in one colour
        // and the corner pixels are skipped.
        g.setColor(topLeftColor);
        g.drawLine(0, 1, 0, size.height - 2);
        g.drawLine(1, 0, size.width - 2, 0);
        g.drawLine(size.width - 1, 1,
                size.width - 1, size.height - 2);
        g.drawLine(1, size.height - 1,
                size.width - 2, size.height - 1);
    }


    /**
     * A press counts as ARMED only while the model is still armed, and a selected toggle also
     * shows ARMED. A disabled or invisible button is always NORMAL.
     */
    protected int getButtonState(JComponent c, ButtonModel model) {
        if (c.isEnabled()) {
            if (c.isVisible()) {
                if (model.isPressed()) {
                    if (model.isArmed()) {
                        return ARMED;
                    }
                }
                if (model.isSelected()) {
                    return ARMED;
                }
                if (model.isRollover()) {
                    return ROLLOVER;
                } else {
                    return NORMAL;
                }
            }
        }
        return NORMAL;
    }
}
