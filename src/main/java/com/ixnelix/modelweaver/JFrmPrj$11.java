/*
 * Relays each property change event it receives to the frame's onDividerMoved method unchanged.
 */
package com.ixnelix.modelweaver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class JFrmPrj$11 implements PropertyChangeListener {
    final JFrmPrj this$0;

    JFrmPrj$11(JFrmPrj frame) {
        this$0 = frame;
    }

    public void propertyChange(PropertyChangeEvent event) {
        this$0.onDividerMoved(event);
    }
}
