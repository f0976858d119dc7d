/*
 * Forwards each action event it receives straight to the owning GeneralTab's onChooseImage
 * handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseImageListener implements ActionListener
{
   ChooseImageListener(GeneralTab t) { m_t = t; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_t.onChooseImage(e);
   }
   
   final GeneralTab m_t;
}
