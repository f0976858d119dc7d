/*
 * ActionListener that passes each action event unchanged to onRetry of the ActivationDialog given
 * at construction, so the dialog handles the retry button in an ordinary method.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationFrame_btnRetry_actionAdapter
    implements ActionListener
{
    private ActivationDialog dialog;

    ActivationFrame_btnRetry_actionAdapter(ActivationDialog activationframe)
    {
        dialog = activationframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onRetry(actionevent);
    }
}
