package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionHandler implements ActionListener {
    final AppController controller;

    SecondActionHandler(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        controller.handleSecondAction(event);
    }
}
