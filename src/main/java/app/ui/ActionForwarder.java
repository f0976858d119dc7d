/*
 * Hands every action event it receives, unchanged, to the ToolbarPanel's onAddItem handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final ToolbarPanel target;
    ActionForwarder(ToolbarPanel v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onAddItem(v); }
}
