package com.ixnelix.modelweaver.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnelix.modelweaver.JFrmPrj;
import com.ixnelix.modelweaver.Ui;
import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Before;
import org.junit.Test;

/** Publishing from the main window, on three frames of plain colours made for the test. */
public class PublishTest {
    private static final Color[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private static final String[] FILES = {PagePublisher.PAGE, PagePublisher.STRIP, PagePublisher.ARCHIVE};

    private JFrmPrj frame;
    private File out;
    private AbstractButton opener;

    @Before
    public void openFrames() throws Exception {
        out = Files.createTempDirectory ("published").toFile ();
        frame = Ui.frame ();
        opener = frame.publishButton;
        if (frame.fileList.getModel ().getSize () == COLORS.length) {
            return;
        }
        File dir = Files.createTempDirectory ("frames").toFile ();
        File[] files = new File[COLORS.length];
        for (int i = 0; i < files.length; i++) {
            BufferedImage image = new BufferedImage (80, 60, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics ();
            g.setColor (COLORS[i]);
            g.fillRect (0, 0, 80, 60);
            files[i] = new File (dir, "frame" + i + ".png");
            ImageIO.write (image, "png", files[i]);
        }
        Ui.load (frame, files, 0f, 0);
    }

    /**
     * Local: the strip (with the unregistered label), page and viewer land in the folder; the
     * page's viewer shows the strip's frames.
     */
    @Test(timeout = 60000)
    public void localPublishWritesAViewablePage() throws Exception {
        publish ("Local folder", out.getPath ());
        await (new File (out, PagePublisher.ARCHIVE));
        BufferedImage strip = ImageIO.read (new File (out, PagePublisher.STRIP));
        int dark = 0;
        for (int y = 0; y < strip.getHeight () / COLORS.length; y++) {
            for (int x = 0; x < strip.getWidth (); x++) {
                Color c = new Color (strip.getRGB (x, y));
                dark += c.getRed () + c.getGreen () + c.getBlue () < 200 ? 1 : 0;
            }
        }
        assertTrue ("an unregistered copy's label is on the frame", dark > 20);

        String page = new String (Files.readAllBytes (new File (out, PagePublisher.PAGE).toPath ()), "UTF-8");
        final Map<String, String> params = new HashMap<String, String> ();
        Matcher m = Pattern.compile ("(\\w+)=\"([^\"]*)\"").matcher (page.substring (0, page.indexOf ("<param")));
        while (m.find ()) {
            params.put (m.group (1), m.group (2));
        }
        m = Pattern.compile ("<param name=\"(\\w+)\" value=\"([^\"]*)\"").matcher (page);
        while (m.find ()) {
            params.put (m.group (1), m.group (2));
        }
        final URL base = out.toURI ().toURL ();
        // the viewer's classes come from the published archive alone, as in a browser
        ClassLoader loader = new URLClassLoader (new URL[] {new URL (base, params.get ("archive"))}, null);
        Applet viewer = (Applet) loader.loadClass (params.get ("code")).getDeclaredConstructor ().newInstance ();
        InvocationHandler browser = (proxy, method, args) -> {
            switch (method.getName ()) {
            case "getDocumentBase":
            case "getCodeBase":
                return base;
            case "getParameter":
                return params.get (args[0]);
            case "getAppletContext":
                return proxy;
            case "getImage":
                return java.awt.Toolkit.getDefaultToolkit ().getImage ((URL) args[0]);
            case "isActive":
                return Boolean.TRUE;
            default:
                return null;
            }
        };
        viewer.setStub ((AppletStub) Proxy.newProxyInstance (getClass ().getClassLoader (),
                new Class<?>[] {AppletStub.class, java.applet.AppletContext.class}, browser));
        viewer.setSize (Integer.parseInt (params.get ("width")), Integer.parseInt (params.get ("height")));
        viewer.init ();
        viewer.start ();
        Component panel = viewer.getComponent (0);
        panel.getClass ().getMethod ("pause").invoke (panel);
        for (int i = 0; i < COLORS.length; i++) {
            BufferedImage shown = new BufferedImage (viewer.getWidth (), viewer.getHeight (), BufferedImage.TYPE_INT_RGB);
            Graphics g = shown.getGraphics ();
            panel.paint (g);
            g.dispose ();
            Color c = new Color (shown.getRGB (4, 4));
            assertEquals ("frame " + i, COLORS[i],
                    new Color (c.getRed () / 128 * 255, c.getGreen () / 128 * 255, c.getBlue () / 128 * 255));
            panel.getClass ().getMethod ("nextFrame").invoke (panel);
        }
        viewer.stop ();
        viewer.destroy ();
    }

    /** FTP: the same files land in the folder of an FTP server on this machine. */
    @Test(timeout = 60000)
    public void ftpPublishPutsTheFilesOnTheServer() throws Exception {
        FtpServerFactory factory = new FtpServerFactory ();
        ListenerFactory listener = new ListenerFactory ();
        listener.setServerAddress ("127.0.0.1");
        listener.setPort (0);
        factory.addListener ("default", listener.createListener ());
        UserManager users = new PropertiesUserManagerFactory ().createUserManager ();
        BaseUser user = new BaseUser ();
        user.setName ("publisher");
        user.setPassword ("secret");
        user.setHomeDirectory (out.getPath ());
        user.setAuthorities (Arrays.<Authority>asList (new WritePermission ()));
        users.save (user);
        factory.setUserManager (users);
        FtpServer server = factory.createServer ();
        server.start ();
        try {
            int port = ((DefaultFtpServer) server).getListener ("default").getPort ();
            publish ("FTP server", "ftp://publisher:secret@127.0.0.1:" + port);
            await (new File (out, PagePublisher.ARCHIVE));
            assertEquals (Arrays.asList (FILES), sorted (out.list ()));
        } finally {
            server.stop ();
        }
    }

    /** Web: the same files reach a web server on this machine by HTTP PUT. */
    @Test(timeout = 60000)
    public void webPublishPutsTheFilesOnTheServer() throws Exception {
        final Map<String, byte[]> stored = new ConcurrentHashMap<String, byte[]> ();
        HttpServer server = HttpServer.create (new InetSocketAddress ("127.0.0.1", 0), 0);
        server.createContext ("/", exchange -> {
            String path = exchange.getRequestURI ().getPath ();
            if (exchange.getRequestMethod ().equals ("PUT")) {
                stored.put (path, exchange.getRequestBody ().readAllBytes ());
                exchange.sendResponseHeaders (201, -1);
            } else {
                exchange.sendResponseHeaders (404, -1);
            }
            exchange.close ();
        });
        server.start ();
        try {
            publish ("Web server", "http://127.0.0.1:" + server.getAddress ().getPort () + "/site");
            for (int i = 0; i < 500 && (stored.size () < 3 || publishing ()); i++) {
                Thread.sleep (20);
            }
            assertEquals (Arrays.asList ("/site/" + FILES[0], "/site/" + FILES[1], "/site/" + FILES[2]),
                    sorted (stored.keySet ().toArray (new String[0])));
        } finally {
            server.stop (0);
        }
    }

    /**
     * A custom size, set through Settings, sets the published frame size; publishing again without Overwrite is refused
     * with the program's message, and the files stay as they were.
     */
    @Test(timeout = 60000)
    public void customSizeTakesEffectAndNoOverwriteKeepsTheFiles() throws Exception {
        File strip = new File (out, PagePublisher.STRIP);
        opener = frame.settingsMenuItem; // File > Settings... publishes as the Publish button does
        publish ("Local folder", out.getPath (), 40);
        await (new File (out, PagePublisher.ARCHIVE));
        BufferedImage published = ImageIO.read (strip);
        assertEquals (40, published.getWidth ());
        assertEquals (3 * 30, published.getHeight ());
        byte[] before = Files.readAllBytes (strip.toPath ());

        publish ("Local folder", out.getPath (), 0);
        assertTrue (answer ().contains (PagePublisher.STRIP + " is already there"));
        await (strip);
        assertArrayEquals (before, Files.readAllBytes (strip.toPath ()));
    }

    /**
     * No destination, then an empty output path: the dialog shows the error and stays; Cancel
     * then puts back every setting changed in it, and nothing is written.
     */
    @Test(timeout = 60000)
    public void refusalsAndCancelWriteNothingAndKeepTheSettings() throws Exception {
        PublishSettings settings = PublishSettings.getInstance ();
        String before = describe (settings);
        PublishDialog d = openDialog ();
        set (d, "Local folder", false);
        set (d, "FTP server", false);
        set (d, "Web server", false);
        set (d, "Overwrite existing files", true);
        set (d, "Custom size", true);
        set (d, "path", out.getPath ());
        click (d, "Publish");
        assertTrue (answer ().contains ("destination"));
        set (d, "Local folder", true);
        set (d, "path", " ");
        click (d, "Publish");
        assertTrue (answer ().contains ("output path"));
        set (d, "Cancel", null);
        assertEquals (before, describe (settings));
        assertEquals (0, out.list ().length);
    }

    private static String describe(PublishSettings s) {
        return s.getLocalEnabled () + " " + s.getFtpEnabled () + " " + s.getWebEnabled () + " " + s.getOutputPath ()
                + " " + s.getOverwrite () + " " + s.getOpenAfterPublish () + " " + s.getConfirmClose () + " "
                + s.getMode () + " " + s.getImageSize () + " " + s.getJpegQuality ();
    }

    private PublishDialog openDialog() throws Exception {
        SwingUtilities.invokeLater (() -> opener.doClick ());
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows ()) {
                if (w instanceof PublishDialog && w.isShowing ()) {
                    return (PublishDialog) w;
                }
            }
            Thread.sleep (20);
        }
        throw new AssertionError ("no publish dialog " + frame.fileList.getModel ().getSize () + " " + frame.publishButton.isEnabled () + " " + Arrays.toString (Window.getWindows ()));
    }

    private void publish(String destination, String path) throws Exception {
        publish (destination, path, 0);
    }

    /** Publishes to the one destination at the path, not opening the result; width 0: original size. */
    private void publish(String destination, String path, final int width) throws Exception {
        final PublishDialog d = openDialog ();
        for (String name : new String[] {"Local folder", "FTP server", "Web server"}) {
            set (d, name, name.equals (destination));
        }
        set (d, "Open after publish", false);
        set (d, "Custom size", width > 0);
        set (d, "path", path);
        if (width > 0) {
            SwingUtilities.invokeAndWait (() -> {
                Container row = find (d, "Custom size").getParent ();
                ((JFormattedTextField) row.getComponent (1)).setValue (Integer.valueOf (width));
                ((JFormattedTextField) row.getComponent (3)).setValue (Integer.valueOf (width * 3 / 4));
            });
        }
        click (d, "Publish");
    }

    private static void click(final Container c, final String text) {
        SwingUtilities.invokeLater (() -> ((AbstractButton) find (c, text)).doClick ());
    }

    /** Sets the check box, or the path field ("path"), or clicks the button (value null), and waits. */
    private static void set(final Container c, final String text, final Object value) throws Exception {
        SwingUtilities.invokeAndWait (() -> {
            Component comp = find (c, text);
            if (comp instanceof JTextField) {
                ((JTextField) comp).setText ((String) value);
            } else if (value == null) {
                ((AbstractButton) comp).doClick ();
            } else {
                ((AbstractButton) comp).setSelected ((Boolean) value);
            }
        });
    }

    private static Component find(Container c, String text) {
        for (Component child : c.getComponents ()) {
            if (child instanceof AbstractButton && text.equals (((AbstractButton) child).getText ())
                    || child instanceof JTextField && !(child instanceof javax.swing.JFormattedTextField)
                            && text.equals ("path")) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find ((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Closes the next error box and returns its message. */
    private static String answer() throws Exception {
        return String.valueOf (Ui.answer (JOptionPane.OK_OPTION));
    }

    /** Waits for the file that the publish writes last, and for the publish to end. */
    private static void await(File last) throws InterruptedException {
        for (int i = 0; i < 500 && (!last.exists () || publishing ()); i++) {
            Thread.sleep (20);
        }
    }

    private static boolean publishing() {
        for (Thread t : Thread.getAllStackTraces ().keySet ()) {
            if (t instanceof PublishOp && t.isAlive ()) {
                return true;
            }
        }
        return false;
    }

    private static java.util.List<String> sorted(String[] names) {
        Arrays.sort (names);
        return Arrays.asList (names);
    }
}
