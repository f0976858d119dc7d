/*
 * Forwards every mouse press, not only completed clicks, to the MainDialog's onMenuButtonPressed.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHandler extends MouseAdapter {
    final MainDialog target;
    PressHandler(MainDialog v) { target = v; }
    public void mousePressed(MouseEvent v) { target.onMenuButtonPressed(v); }
}
