/*
 * Routes every action event to the frame's onSortByDateMenuItem method, adding no behaviour of its
 * own.
 */
package com.ixnelix.modelweaver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JFrmPrj$40 implements ActionListener {
    final JFrmPrj this$0;

    JFrmPrj$40(JFrmPrj frame) {
        this$0 = frame;
    }

    public void actionPerformed(ActionEvent event) {
        this$0.onSortByDateMenuItem(event);
    }
}
