/*
 * Forwards each adjustment event to the frame's onFrameBarMoved method; it keeps no state beyond
 * the frame reference.
 */
package com.ixnelix.modelweaver;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class JFrmPrj$14 implements AdjustmentListener {
    final JFrmPrj this$0;

    JFrmPrj$14(JFrmPrj frame) {
        this$0 = frame;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        this$0.onFrameBarMoved(event);
    }
}
