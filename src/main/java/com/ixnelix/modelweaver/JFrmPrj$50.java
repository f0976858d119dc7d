/*
 * Forwards each item state change, selected or deselected alike, to the frame's onToolBarMenuItem
 * method.
 */
package com.ixnelix.modelweaver;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JFrmPrj$50 implements ItemListener {
    final JFrmPrj this$0;

    JFrmPrj$50(JFrmPrj frame) {
        this$0 = frame;
    }

    public void itemStateChanged(ItemEvent event) {
        this$0.onToolBarMenuItem(event);
    }
}
