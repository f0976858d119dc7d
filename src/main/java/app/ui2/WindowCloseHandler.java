package app.ui2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
    final AppController controller;

    WindowCloseHandler(AppController controller) {
        this.controller = controller;
    }

    public void windowClosing(WindowEvent event) {
        AppController.shutdown(controller);
    }
}
