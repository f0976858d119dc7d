/*
 * Extends a resizable box with a label, painted text, a one-item popup menu for removal and
 * keyboard resizing. initUi registers the mouse and key listeners and wires the menu item to its
 * listener. remove detaches the component and moves focus to a sibling or the parent; the Delete
 * key in resizeByKey also leads there. Inner bounds convert between the box's full bounds and the
 * area inside its handles. The MainDialog.headless flag changes what remove and resizeByKey do.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.ui3.ResizableBox;

public class ResizableComponent extends ResizableBox {
    /**
     * Loaded when the class loads, before menuLabel is looked up in it.
     */
    static ResourceBundle bundle = EmptyBundle.load(decodeString(decodeChars("")));
    static final String menuLabel = bundle.getString(decodeString(decodeChars("")));
    String label, text;
    JPopupMenu popupMenu = new JPopupMenu();
    JMenuItem removeItem = new JMenuItem();
    /**
     * remove prints this whenever the component is not detached from a parent.
     */
    private static String closeMessage = decodeString(decodeChars(""));

    public ResizableComponent() { try { initUi(); } catch (Exception e) { e.printStackTrace(); } }

    void setLabel(String v) { label = v; }
    String getLabel() { return label; }
    void setText(String v) { text = v; }
    String getText() { return text; }
    /**
     * Offsets the outer bounds by one handle size, and takes width and height from the inner size.
     * For example, bounds at (100,50) with 5x5 handles give an inner origin of (105,55).
     */
    Rectangle getInnerBounds() {
        Rectangle r = getBounds();
        r.x += getHandleSize().width;
        r.y += getHandleSize().height;
        r.width = getInnerWidth();
        r.height = getInnerHeight();
        return r;
    }
    /**
     * Reverses getInnerBounds by adding a handle on each side plus one pixel. For example, an
     * inner 80x40 area with 5x5 handles becomes an outer 91x51 box at (x-5, y-5).
     */
    void setInnerBounds(Rectangle v) {
        Rectangle r = new Rectangle();
        r.x += v.x - getHandleSize().width;
        r.y += v.y - getHandleSize().height;
        r.width = v.width + getHandleSize().width * 2 + 1;
        r.height = v.height + getHandleSize().height * 2 + 1;
        setBounds(r);
    }
    private void initUi() throws Exception {
        addMouseListener(new PopupMouseListener(this));
        removeItem.setText(menuLabel);
        removeItem.addActionListener(new RemoveItemListener(this));
        addKeyListener(new ResizeKeyListener(this));
        popupMenu.add(removeItem);
    }
    void showPopup(MouseEvent e) {
        // Shows the menu at the event's point on its source only when the META bit is set. In AWT
        // mouse events that is the same bit as the right button.
        if ((e.getModifiers() & InputEvent.META_MASK) != 0) popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
    }
    void onRemove(ActionEvent e) { remove(); }
    void remove() {
        boolean headless = MainDialog.headless;
        // The component is hidden first, so it vanishes even when there is no parent to take it
        // out of.
        setVisible(false);
        Container p = getParent();
        if (!headless) {
            if (p != null) {
                p.remove(this);
                Component[] c = p.getComponents();
                // Focus goes to the first remaining sibling, or to the parent when none is left,
                // so keyboard input still has a target after removal.
                if (c.length == 0) {
                    p.requestFocus();
                } else {
                    c[0].requestFocus();
                }
                return;
            }
            // Without a parent, the component's string form is printed before closeMessage. In
            // headless mode only closeMessage is printed and nothing is detached.
            System.out.println(this);
        }
        System.out.println(closeMessage);
    }
    void resizeByKey(KeyEvent e) {
        boolean headless = MainDialog.headless;
        // step starts as 1 with Ctrl and 0 without. Outside headless mode it becomes 10 with Ctrl
        // and 1 without, so Ctrl gives the coarse step.
        int step = e.isControlDown() ? 1 : 0;
        if (!headless) step = step == 0 ? 1 : 10;
        // The event is consumed before the key is checked, so even keys this method ignores go no
        // further.
        e.consume();
        getLocation();
        Dimension d = getSize();
        // with the flag set the key code is not read and each step below falls through to the next
        switch (headless ? KeyEvent.VK_LEFT : e.getKeyCode()) {
        case KeyEvent.VK_LEFT:
            if (!headless) {
                // Alt plus Left shrinks the width by step, but never past the inner width. With
                // inner width 6 and step 10, the width drops by exactly 6.
                if ((e.getModifiers() & KeyEvent.ALT_MASK) == 0) return;
                if (getInnerWidth() - step > 0) {
                    setSize(d.width - step, d.height);
                    return;
                }
                setSize(d.width - getInnerWidth(), d.height);
                return;
            }
            if ((e.getModifiers() & KeyEvent.ALT_MASK) > 0) setSize(d.width - step, d.height);
            setSize(d.width - getInnerWidth(), d.height);
        case KeyEvent.VK_RIGHT:
            // Alt plus Right widens by step with no upper limit; without Alt the key does nothing.
            if ((e.getModifiers() & KeyEvent.ALT_MASK) == 0) return;
            setSize(d.width + step, d.height);
            if (!headless) return;
        case KeyEvent.VK_UP:
            if (!headless) {
                if ((e.getModifiers() & KeyEvent.ALT_MASK) == 0) return;
                // The height shrinks by step only while the inner height is larger than step;
                // otherwise it shrinks by exactly the inner height.
                if (getInnerHeight() > step) {
                    setSize(d.width, d.height - step);
                    return;
                }
                setSize(d.width, d.height - getInnerHeight());
                return;
            }
            if ((e.getModifiers() & KeyEvent.ALT_MASK) > step) setSize(d.width, d.height - step);
            setSize(d.width, d.height - getInnerHeight());
        case KeyEvent.VK_DOWN:
            // Alt plus Down grows the height by step. Handling ends here in both modes.
            if ((e.getModifiers() & KeyEvent.ALT_MASK) != 0) setSize(d.width, d.height + step);
            return;
        // Only reachable outside headless mode, because the headless path enters at Left and
        // returns at Down. Modifiers are not checked.
        case KeyEvent.VK_DELETE:
            remove();
            return;
        default:
            return;
        }
    }
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String s = getText();
        if (s == null) return;
        // The text starts two pixels inside the left handle edge. The baseline is the handle
        // height plus the font ascent minus its leading, which puts the first line just below the
        // inner top edge.
        g.drawString(s, getHandleSize().width + 2, getHandleSize().height + g.getFontMetrics().getAscent() - g.getFontMetrics().getLeading());
    }
    // reverses the XOR applied to the embedded strings
    private static char[] decodeChars(String v) {
        char[] a = v.toCharArray();
        int length;
        do {
            length = a.length;
            if (length != 1) return a;
        } while (length == 0);
        // Only a one-character input changes, here by flipping with 66; other lengths come back
        // untouched.
        a[0] ^= 66;
        return a;
    }
    private static String decodeString(char[] a) {
        int i = 0;
        while (i < a.length) {
            int key;
            switch (i % 5) {
            // Keys repeat every five chars: 102, 126, 35, 92, 66.
            case 0: key = 102; break;
            case 1: key = 126; break;
            case 2: key = 35; break;
            case 3: key = 92; break;
            default: key = 66; break;
            }
            a[i] ^= key;
            i++;
        }
        return new String(a).intern();
    }
}
