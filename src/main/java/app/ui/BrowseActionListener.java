package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseActionListener implements ActionListener {
    final MainDialog target;
    BrowseActionListener(MainDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onNewEntry(v); }
}
