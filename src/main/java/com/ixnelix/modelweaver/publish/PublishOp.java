/*
 * Publishes one image on a background thread. It first disables the frame's controls on the event
 * dispatch thread, then asks PublisherFactory for a Publisher for each destination enabled in the
 * shared PublishSettings and calls publish on each in turn. If they all finish and the settings
 * ask for it, the frame opens the result. A PublishException is shown in an error dialog and other
 * exceptions are printed; the finally block always restores the frame's state.
 */
package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.ImageInfo;
import com.ixnelix.modelweaver.JFrmPrj;
import com.ixnelix.modelweaver.PrcState;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.ixnelix.registertoolkit.language.MultiLanguage;

public class PublishOp extends Thread {
    private JFrmPrj frame;
    private ImageInfo imageInfo;
    
    private Runnable disableControls;
    private Runnable enableControls;

    private static String[] strings =
        new String[] {
          "".intern (),
          "".intern (),
        };

    /**
     * Constructor for <code>PublishOp</code>.
     */
    public PublishOp() {
    }

    /**
     * Creates a <code>PublishOp</code> object.
     */
    public PublishOp(JFrmPrj frame, ImageInfo imageInfo) {
        this.frame = frame;
        this.imageInfo = imageInfo;
        // Both runnables are built against the same frame, so disabling and re-enabling act on the
        // same set of controls.
        this.disableControls = new PublishOp$1 (this, frame);
        this.enableControls = new PublishOp$2 (this, frame);
    }

    /**
     * Sets up and runs the <code>Publisher</code>s that perform the actual
     * publishing of the <code>ImageInfo</code> object. Disables and enables
     * relevant frame controls during the process.
     * 
     * @see Thread#run()
     */
    public void run() {
    	boolean enable = PublishDialog.skipChecks;

        try {
            // invokeAndWait blocks this thread until the controls are disabled; if that call
            // fails, the error is printed and publishing continues.
            SwingUtilities.invokeAndWait (this.disableControls);
        } catch (Exception e) {
            e.printStackTrace ();
        }

        PublishSettings settings = PublishSettings.getInstance ();
        ArrayList publishList = new ArrayList ();

        // Publishers are added in a fixed order, local, then FTP, then web, one per enabled
        // setting; with all three off, only the open-after-publish step runs.
        if (!enable && (settings.getLocalEnabled ())) {
            publishList.add (PublisherFactory.createPublisher (
                    Publisher.TYPE_LOCAL, this.frame));
        }

        if (!enable && (settings.getFtpEnabled ())) {
            publishList.add (PublisherFactory.createPublisher (
                    Publisher.TYPE_FTP, this.frame));
        }

        if (!enable && (settings.getWebEnabled ())) {
            publishList.add (PublisherFactory.createPublisher (
                    Publisher.TYPE_WEB, this.frame));
        }

        int count = enable ? (settings.getLocalEnabled () ? 1 : 0)
                : publishList.size ();

        try {
            // Publishers run sequentially on this thread; the first one that throws stops the rest
            // and skips opening the result.
            for (int i = 0; i < count; i++) {
                ((Publisher)publishList.get (i)).publish (this.imageInfo);
                if (enable) {
                    return;
                }
            }

            if (settings.getOpenAfterPublish ()) {
                this.frame.openPublished ();
            }
        } catch (PublishException pe) {
            String message = pe.getMessage ();

            // The dialog text is the message, strings[1] and MultiLanguage's text for that
            // message, passed through Utility.wrapText with 300; the title is MultiLanguage's text
            // for strings[0].
            JOptionPane.showMessageDialog (this.frame,
                    Utility.wrapText (message + PublishOp.strings[1] +
                            MultiLanguage.getText (message), 300),
                    MultiLanguage.getText (PublishOp.strings[0]),
                    JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace ();
        } finally {
            // This runs on every exit, including the early return in the loop: memory labels
            // refresh, a collection is requested, progress resets to 0, and the controls come
            // back.
            PrcState.updateMemoryLabels ();
            System.gc ();

            this.frame.setProgress (0.0f);

            try {
                SwingUtilities.invokeAndWait (this.enableControls);
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }
    }
}
