/*
 * ActionListener that passes each action event unchanged to onImportALF of the ActivationDialog
 * given at construction, so the dialog handles ALF import in an ordinary method.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationFrame_btnImportALF_actionAdapter
    implements ActionListener
{
    private ActivationDialog dialog;

    ActivationFrame_btnImportALF_actionAdapter(ActivationDialog activationframe)
    {
        dialog = activationframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onImportALF(actionevent);
    }
}
