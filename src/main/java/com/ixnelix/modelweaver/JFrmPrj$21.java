/*
 * Reacts only to window closing, calling the frame's onWindowClosing without passing the event
 * along.
 */
package com.ixnelix.modelweaver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JFrmPrj$21 extends WindowAdapter {
    final JFrmPrj this$0;

    JFrmPrj$21(JFrmPrj frame) {
        this$0 = frame;
    }

    public void windowClosing(WindowEvent event) {
        this$0.onWindowClosing();
    }
}
