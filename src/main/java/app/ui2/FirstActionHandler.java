package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionHandler implements ActionListener {
    final FileSelectionDialog controller;

    FirstActionHandler(FileSelectionDialog controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        controller.handleFirstAction(event);
    }
}
