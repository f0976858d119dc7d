package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
    final MainDialog target;
    ApplyActionListener(MainDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onApply(v); }
}
