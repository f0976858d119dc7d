/*
 * Forwards every list selection change event to the owning frame's onListSelectionChanged method,
 * holding no state of its own.
 */
package com.ixnelix.modelweaver;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JFrmPrj$10 implements ListSelectionListener {
    final JFrmPrj this$0;

    JFrmPrj$10(JFrmPrj frame) {
        this$0 = frame;
    }

    public void valueChanged(ListSelectionEvent event) {
        this$0.onListSelectionChanged(event);
    }
}
