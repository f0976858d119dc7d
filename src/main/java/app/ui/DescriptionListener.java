/*
 * Passes each action event it receives, unchanged, to GeneralTab.onDescriptionEntered.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DescriptionListener implements ActionListener
{
   DescriptionListener(GeneralTab t) { m_t = t; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_t.onDescriptionEntered(e);
   }
   
   final GeneralTab m_t;
}
