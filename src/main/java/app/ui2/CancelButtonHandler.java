package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonHandler implements ActionListener {
    final FileSelectionDialog dialog;

    CancelButtonHandler(FileSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.handleCancel(event);
    }
}
