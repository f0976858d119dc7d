/*
 * Calls the BoardPanel's editText on any click whose count is two or more; single clicks do
 * nothing.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickEditHandler extends MouseAdapter {
    final BoardPanel target;
    DoubleClickEditHandler(BoardPanel v) { target = v; }
    public void mouseClicked(MouseEvent v) {
        if (v.getClickCount() >= 2) target.editText();
    }
}
