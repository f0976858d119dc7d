package app.ui2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
    final FileSelectionDialog controller;

    WindowCloseHandler(FileSelectionDialog controller) {
        this.controller = controller;
    }

    public void windowClosing(WindowEvent event) {
        FileSelectionDialog.shutdown(controller);
    }
}
