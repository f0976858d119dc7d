/*
 * Runs on the event thread: hides and disposes the main frame, ignoring any failure, then sets the
 * killed flag and exits the JVM.
 */
package register;

import com.ixnelix.modelweaver.Modelweaver;

class ServerKilling$1$1 implements Runnable {

    public void run(){
        try {
            Modelweaver.frame.setVisible(false);
            Modelweaver.frame.dispose();
        } catch (Exception e) {
            // ignore
        }
        
        ServerKilling.setKilled(true);
        System.exit(0);
    }

    final ServerKilling$1 outer;

    ServerKilling$1$1(ServerKilling$1 outer){
        super();
        this.outer = outer;
    }
}
