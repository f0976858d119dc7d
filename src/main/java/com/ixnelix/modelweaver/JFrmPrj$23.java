/*
 * Overrides only componentResized, forwarding it to the frame's onWindowResized; moves, shows and
 * hides are ignored.
 */
package com.ixnelix.modelweaver;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JFrmPrj$23 extends ComponentAdapter {
    final JFrmPrj this$0;

    JFrmPrj$23(JFrmPrj frame) {
        this$0 = frame;
    }

    public void componentResized(ComponentEvent event) {
        this$0.onWindowResized(event);
    }
}
