/*
 * Passes every item state change, in either direction, to the frame's onStatusBarMenuItem without
 * filtering.
 */
package com.ixnelix.modelweaver;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JFrmPrj$51 implements ItemListener {
    final JFrmPrj this$0;

    JFrmPrj$51(JFrmPrj frame) {
        this$0 = frame;
    }

    public void itemStateChanged(ItemEvent event) {
        this$0.onStatusBarMenuItem(event);
    }
}
