/*
 * Makes closing the window act as a cancel by passing the dialog given at construction to
 * FileSelectionDialog.cancel.
 */
package app.ui2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
    final FileSelectionDialog dialog;

    WindowCloseHandler(FileSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent event) {
        FileSelectionDialog.cancel(dialog);
    }
}
