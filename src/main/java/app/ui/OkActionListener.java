package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    final MainDialog target;
    OkActionListener(MainDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onOkClicked(v); }
}
