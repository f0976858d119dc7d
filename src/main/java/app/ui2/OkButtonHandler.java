package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonHandler implements ActionListener {
    final FileSelectionDialog dialog;

    OkButtonHandler(FileSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.handleOk(event);
    }
}
