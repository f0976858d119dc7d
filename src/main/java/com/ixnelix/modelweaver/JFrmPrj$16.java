/*
 * Overrides only componentResized, forwarding resize events to the frame's onPreviewResized; other
 * component events do nothing.
 */
package com.ixnelix.modelweaver;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JFrmPrj$16 extends ComponentAdapter {
    final JFrmPrj this$0;

    JFrmPrj$16(JFrmPrj frame) {
        this$0 = frame;
    }

    public void componentResized(ComponentEvent event) {
        this$0.onPreviewResized(event);
    }
}
