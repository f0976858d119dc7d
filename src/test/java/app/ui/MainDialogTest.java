package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.RangeValue;

public class MainDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    MainDialog dialog;

    /** A document made for the test: its files lie in a temporary folder. */
    static class Doc implements DocumentAccess {
        File dir, state, thumbnail, data, preview;
        String description = "first";
        Doc(File dir) {
            this.dir = dir;
            state = new File(dir, "state.dat");
            thumbnail = new File(dir, "thumb.png");
            data = new File(dir, "data.png");
            preview = new File(dir, "preview.png");
        }
        public void setStateFile(File f) { state = f; }
        public File getStateFile() { return state; }
        public void setThumbnailFile(File f) { thumbnail = f; }
        public File getThumbnailFile() { return thumbnail; }
        public void setDataFile(File f) { data = f; }
        public File getDataFile() { return data; }
        public void setPreviewFile(File f) { preview = f; }
        public File getPreviewFile() { return preview; }
        public void setDescription(String d) { description = d; }
        public String getDescription() { return description; }
        public File getDirectory() { return dir; }
        public File getOriginalFile() { File f = new File(dir, "entries"); f.mkdir(); return f; }
        public Dimension getSize() { return new Dimension(300, 200); }
    }

    @After
    public void dispose() {
        if (dialog != null)
            dialog.dispose();
    }

    static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    MainDialog open(Doc doc) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dialog = new MainDialog(null, "", false, doc);
            dialog.setVisible(true);
        });
        return dialog;
    }

    static void press(Component c, int keyCode, int modifiers) {
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners())
            l.keyPressed(e);
    }

    @Test(timeout = 30000)
    public void mainOpensTheDialog() throws Exception {
        int[] exit = { -1 };
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException();
            }
        });
        try {
            Thread main = new Thread(() -> {
                try {
                    MainDialog.main(new String[0]);
                } catch (SecurityException e) {
                    // System.exit, refused
                }
            });
            main.setDaemon(true);
            main.start();
            dialog = waitFor(MainDialog.class);
            assertEquals(4, dialog.tabs.getTabCount());
            dialog.cancelButton.doClick();
            main.join(10000);
            assertEquals(0, exit[0]);
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test(timeout = 30000)
    public void okReturnsZeroAndKeepsTheStateCancelReturnsTwo() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        int[] result = { -1 };
        Thread t = new Thread(() -> result[0] = MainDialog.showDialog(null, "", doc));
        t.setDaemon(true);
        t.start();
        dialog = waitFor(MainDialog.class);
        dialog.okButton.doClick();
        t.join(10000);
        assertEquals(0, result[0]);
        assertTrue(doc.getStateFile().isFile());

        doc.getStateFile().delete();
        t = new Thread(() -> result[0] = MainDialog.showDialog(null, "", doc));
        t.setDaemon(true);
        t.start();
        Thread.sleep(200);
        dialog = waitFor(MainDialog.class);
        // the showing thread wakes as the dialog hides: its result is already set then
        int[] atHide = { -1 };
        MainDialog shown = dialog;
        shown.addHierarchyListener(e -> { if (!shown.isShowing() && atHide[0] < 0) atHide[0] = shown.getResult(); });
        dialog.cancelButton.doClick();
        t.join(10000);
        assertEquals(2, result[0]);
        assertEquals(2, atHide[0]);
        assertTrue(!doc.getStateFile().exists());
    }

    @Test(timeout = 30000)
    public void aSaveThatFailsIsShown() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        open(doc);
        doc.dir = new File(tmp.getRoot(), "missing");
        String[] shown = { null };
        Thread answer = answerPrompt(p -> shown[0] = String.valueOf(p.getMessage()));
        dialog.okButton.doClick();
        answer.join(10000);
        assertTrue(String.valueOf(shown[0]).contains("missing"));
    }

    @Test(timeout = 30000)
    public void thumbnailIsPickedThroughTheChooser() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        File png = new File(tmp.getRoot(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        open(doc);
        Thread answer = new Thread(() -> {
            try {
                javax.swing.JFileChooser chooser = null;
                Window shown = null;
                while (chooser == null) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows())
                        if (chooser == null && w.isShowing() && w != dialog && w instanceof javax.swing.JDialog) {
                            shown = w;
                            chooser = find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JFileChooser.class);
                        }
                }
                javax.swing.JFileChooser c = chooser;
                // the chooser's modal loop must have begun before it is answered
                Thread.sleep(200);
                while (shown.isShowing()) {
                    SwingUtilities.invokeAndWait(() -> {
                        c.setSelectedFile(png);
                        c.approveSelection();
                    });
                    Thread.sleep(100);
                }
            } catch (Exception e) {
            }
        });
        answer.setDaemon(true);
        answer.start();
        find(dialog.generalPanel, JButton.class).doClick();
        answer.join(10000);
        assertEquals(png.getAbsolutePath(), dialog.generalPanel.thumbnailField.getText());
        assertEquals(8, dialog.generalPanel.thumbnailLabel.getIcon().getIconWidth());
    }

    @Test(timeout = 30000)
    public void theBoardsPreviewIsThePreviewFile() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(12, 9, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", doc.preview);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", doc.data);
        open(doc);
        assertEquals(12, new javax.swing.ImageIcon(dialog.controller.getPreview()).getIconWidth());
    }

    @Test(timeout = 30000)
    public void droppedToolMovesResizesAndIsRemoved() throws Exception {
        open(new Doc(tmp.getRoot()));
        BoardPanel board = dialog.boardTab.canvas;
        JButton tool = find(dialog.boardTab.header, JButton.class);
        SwingUtilities.invokeAndWait(() -> dialog.tabs.setSelectedComponent(dialog.boardTab));
        // the mouse drags the palette's tool onto the board, where it stays
        Robot robot = new Robot();
        robot.setAutoDelay(20);
        Point from = tool.getLocationOnScreen(), to = board.getLocationOnScreen();
        robot.mouseMove(from.x + 20, from.y + 20);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 20; i++)
            robot.mouseMove(from.x + 20 + (to.x + 60 - from.x - 20) * i / 20, from.y + 20 + (to.y + 50 - from.y - 20) * i / 20);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        ToolItem item = null;
        for (int i = 0; i < 250 && item == null; i++) {
            Thread.sleep(20);
            item = board.findItem(tool.getActionCommand());
        }
        assertNotNull(item);
        Thread.sleep(200);
        robot.waitForIdle();
        assertEquals(new Point(60, 50), item.getLocation());

        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 20, 20, 1, false, MouseEvent.BUTTON1));
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 30, 25, 1, false, MouseEvent.BUTTON1));
        assertEquals(new Point(70, 55), item.getLocation());

        int width = item.getWidth();
        press(item, KeyEvent.VK_RIGHT, InputEvent.ALT_DOWN_MASK);
        assertEquals(width + 1, item.getWidth());

        item.removeItem.doClick();
        assertNull(board.findItem(tool.getActionCommand()));
    }

    @Test(timeout = 30000)
    public void okKeepsToolsBindingsAndRangeForTheNextOpening() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        open(doc);
        JButton tool = find(dialog.boardTab.header, JButton.class);
        tool.doClick();
        ToolItem item = dialog.boardTab.canvas.findItem(tool.getActionCommand());
        item.setBounds(30, 40, 50, 60);
        dialog.keyBindingPanel.model.setValueAt(Integer.valueOf(KeyEvent.VK_Q), 1);
        dialog.rangePanel.maxScroll.setValue(15);
        dialog.okButton.doClick();

        open(doc);
        item = dialog.boardTab.canvas.findItem(tool.getActionCommand());
        assertEquals(new java.awt.Rectangle(30, 40, 50, 60), item.getBounds());
        assertEquals(KeyEvent.VK_Q, dialog.keyBindingPanel.model.getValue(1));
        assertEquals(15, dialog.controller.getRange().getMaximum().intValue());
    }

    @Test(timeout = 30000)
    public void keyBindingIsCaptured() throws Exception {
        KeyCaptureDialog confirm = new KeyCaptureDialog(); // packed, it holds its buttons
        assertTrue(confirm.okButton.getY() + confirm.okButton.getHeight() <= confirm.panel.getHeight());
        confirm.dispose();
        open(new Doc(tmp.getRoot()));
        KeyBindingPanel keys = dialog.keyBindingPanel;
        keys.list.setSelectedIndex(0);
        capture(keys, KeyEvent.VK_F5, true);
        assertEquals(KeyEvent.VK_F5, keys.model.getValue(0));
        assertEquals(KeyEvent.VK_F5, keys.keyField.getKeyCode());
        assertEquals(KeyEvent.getKeyText(KeyEvent.VK_F5), keys.keyField.getText());

        capture(keys, KeyEvent.VK_F6, false);
        assertEquals(KeyEvent.VK_F5, keys.model.getValue(0));
    }

    /** Answers the next prompt beside the dialog with OK, once its modal loop has begun, after {@code reply} has seen it. */
    private Thread answerPrompt(java.util.function.Consumer<JOptionPane> reply) {
        Thread answer = new Thread(() -> {
            try {
                Window prompt = null;
                JOptionPane pane = null;
                while (pane == null) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows())
                        if (pane == null && w.isShowing() && w != dialog && w instanceof javax.swing.JDialog) {
                            prompt = w;
                            pane = find(((javax.swing.JDialog) w).getContentPane(), JOptionPane.class);
                        }
                }
                JOptionPane p = pane;
                // the pane resets its value when it has shown: answer after that
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> { });
                while (prompt.isShowing()) {
                    SwingUtilities.invokeAndWait(() -> {
                        reply.accept(p);
                        p.setValue(JOptionPane.OK_OPTION);
                    });
                    Thread.sleep(100);
                }
            } catch (Exception e) {
            }
        });
        answer.setDaemon(true);
        answer.start();
        return answer;
    }

    /** Presses the key in the capture dialog that the panel's button opens, then OK or cancel. */
    private static void capture(KeyBindingPanel keys, int key, boolean ok) throws InterruptedException {
        Thread answer = new Thread(() -> {
            try {
                KeyCaptureDialog d = waitFor(KeyCaptureDialog.class);
                press(d.keyField, key, 0);
                (ok ? d.okButton : d.cancelButton).doClick();
            } catch (InterruptedException e) {
            }
        });
        answer.setDaemon(true);
        answer.start();
        keys.captureButton.doClick();
        answer.join(10000);
    }

    @Test(timeout = 30000)
    public void rangeKeepsMinimumValueMaximumInOrder() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        open(doc);
        RangePanel range = dialog.rangePanel;
        RangeValue r = dialog.controller.getRange();
        range.minScroll.setValue(r.getValue().intValue() + 2);
        assertTrue(r.getMinimum() <= r.getValue() && r.getValue() <= r.getMaximum());
        range.maxScroll.setValue(r.getMinimum().intValue());
        assertTrue(r.getMinimum() < r.getMaximum());
        assertTrue(r.getMinimum() <= r.getValue() && r.getValue() <= r.getMaximum());
        range.maxScroll.setValue(25);
        assertEquals(25, r.getMaximum().intValue());
    }

    @Test(timeout = 30000)
    public void entryStoredUnderANameIsListedAndOpensAgain() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        open(doc);
        Thread answer = answerPrompt(p -> find(p, JTextField.class).setText("one"));
        dialog.newEntryButton.doClick();
        answer.join(10000);

        SwingUtilities.invokeAndWait(() -> dialog.menuButton.dispatchEvent(new MouseEvent(dialog.menuButton,
                MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1)));
        assertTrue(dialog.popupMenu.isVisible());
        JMenuItem entry = (JMenuItem) dialog.popupMenu.getComponent(0);
        assertEquals("one", entry.getText());
        doc.setStateFile(new File(tmp.getRoot(), "other.dat"));
        entry.doClick();
        assertTrue(doc.getStateFile().getPath().startsWith(dialog.history.locate("one").getPath()));
    }

    @Test(timeout = 30000)
    public void entriesAreTheFoldersAndTheRecentComeLastChangedFirst() throws Exception {
        Doc doc = new Doc(tmp.getRoot());
        FileLocator history = new FileLocator(doc.getOriginalFile());
        history.store("b", doc);
        history.store("a", doc);
        new File(doc.getOriginalFile(), "plain.txt").createNewFile();
        history.locate("a").setLastModified(1000000L);
        assertEquals(java.util.Arrays.asList("a", "b"), java.util.Arrays.asList(history.getEntries()));
        assertEquals(java.util.Arrays.asList("b", "a"), java.util.Arrays.asList(history.getRecent()));
    }
}
