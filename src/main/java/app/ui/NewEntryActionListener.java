package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewEntryActionListener implements ActionListener {
    final MainDialog target;
    NewEntryActionListener(MainDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onNewEntry(v); }
}
