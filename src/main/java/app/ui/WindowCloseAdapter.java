/*
 * Adapter that forwards a window-closing event to its MainDialog's onWindowClosing, which records
 * result 2 and disposes it.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {

    final MainDialog dialog;

    WindowCloseAdapter(MainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.onWindowClosing(e);
    }

}
