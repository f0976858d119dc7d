package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionHandler implements ActionListener {
    final FileSelectionDialog controller;

    SecondActionHandler(FileSelectionDialog controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        controller.handleSecondAction(event);
    }
}
