/*
 * Task run on the thread started by kill: shows a warning dialog over the main frame, then queues
 * the shutdown step on the Swing event thread.
 */
package register;

import com.ixnelix.modelweaver.Modelweaver;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.dialog.MessageDialog;

class ServerKilling$1 implements Runnable {

    public void run(){
        try {
            {
                char[] ff="".toCharArray();
                for(int __i = 0, __len = ff.length; __len > __i; ++__i){
                    ff[__i] = (char) (ff[__i] ^ (1* __i % 5==0?106:1* __i % 5==1?74:1* __i % 5==2?107:1* __i % 5==3?64:18));
                }

                String ggg = new String(ff).intern();
            	// Any exception from the dialog is printed and swallowed, so the shutdown below is
            	// still queued.
            	MessageDialog.show(Modelweaver.frame, JOptionPane.WARNING_MESSAGE, ggg);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // invokeLater puts the hiding and disposing of the frame on the event thread, which Swing
        // requires for component changes.
        SwingUtilities.invokeLater(new ServerKilling$1$1(this));
    }

    final ServerKilling owner;

    ServerKilling$1(ServerKilling owner){
        super();
        this.owner = owner;
    }
}
