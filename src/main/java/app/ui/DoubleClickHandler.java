/*
 * Passes any click with a count of two or more to the BoardPanel's showKeyBindingTab; single
 * clicks are ignored.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHandler extends MouseAdapter {
    final BoardPanel target;
    DoubleClickHandler(BoardPanel v) { target = v; }
    public void mouseClicked(MouseEvent v) {
        if (v.getClickCount() >= 2) target.showKeyBindingTab(v);
    }
}
