/*
 * A settings dialog with four tabs that all share one PageDocument controller, and a right-aligned
 * row below them holding a new-entry button, a popup menu button, OK, a hidden Apply and Cancel.
 * The four-argument constructor first runs the three-argument one to build the widgets, then
 * creates the controller and a FileLocator, adds the tabs and calls styleButtons, which needs the
 * tabs to exist. OK and Apply push tab state to the controller through commitSettings. OK, Cancel
 * and window closing each set result (0 or 2), dispose the dialog and clear the controller's
 * images. showDialog blocks on a modal setVisible and then returns that result. Static
 * initializers read the texts from a resource bundle and choose a platform code from a system
 * property.
 */
package app.ui;

import com.jt.gui.ui.GessoBtnUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class MainDialog extends JDialog {

    /**
     * Each icon loads from a filename taken from encodedStrings. This works because encodedStrings
     * is static, so it is filled during class initialization, before any instance field
     * initializer runs.
     */
    ImageIcon iconSave = new ImageIcon(encodedStrings[17]);
    ImageIcon iconOpen = new ImageIcon(encodedStrings[13]);
    ImageIcon iconHelp = new ImageIcon(encodedStrings[27]);
    ImageIcon iconPrint = new ImageIcon(encodedStrings[14]);
    ImageIcon iconCopy = new ImageIcon(encodedStrings[29]);
    ImageIcon iconPaste = new ImageIcon(encodedStrings[22]);
    ImageIcon iconCut = new ImageIcon(encodedStrings[31]);
    ImageIcon iconNew = new ImageIcon(encodedStrings[18]);
    ImageIcon iconExit = new ImageIcon(encodedStrings[15]);
    ImageIcon iconRefresh = new ImageIcon(encodedStrings[30]);
    ImageIcon iconSearch = new ImageIcon(encodedStrings[19]);
    ImageIcon iconSettings = new ImageIcon(encodedStrings[26]);


    /**
     * Holds 0 after OK and 2 after Cancel or window closing. It starts at 0, so a dialog that
     * closes any other way also reports 0.
     */
    private int result = 0;
    PageDocument controller;

    GeneralTab generalPanel;
    BoardTab boardTab;
    KeyBindingPanel keyBindingPanel;
    RangePanel rangePanel;

    /**
     * Loaded once in the first static block; populateMenu, initComponents and main read their
     * texts from it.
     */
    static ResourceBundle messages;
    static final String firstTabTitle;
    static final String secondTabTitle;
    static final String thirdTabTitle;
    static final String fourthTabTitle;

    static final String okButtonText;
    static final String applyButtonText;
    static final String cancelButtonText;

    String lastPath;
    /**
     * Only the four-argument constructor sets this. populateMenu, openEntry and storeEntry
     * dereference it.
     */
    FileLocator history = null;

    /**
     * Platform codes. The last static block assigns one of them to platform.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    private static boolean ready = true;
    /**
     * Set once during class initialization. It is read through getPlatform by styleButtons.
     */
    private static int platform;

    public static int getPlatform() {
        return platform;
    }


    ImageIcon iconHome = new ImageIcon(encodedStrings[12]);
    ImageIcon iconBack = new ImageIcon(encodedStrings[11]);
    ImageIcon iconNext = new ImageIcon(encodedStrings[21]);
    ImageIcon iconDelete = new ImageIcon(encodedStrings[25]);
    ImageIcon iconEdit = new ImageIcon(encodedStrings[24]);
    ImageIcon iconInfo = new ImageIcon(encodedStrings[32]);
    ImageIcon iconWarning = new ImageIcon(encodedStrings[16]);
    ImageIcon iconLock = new ImageIcon(encodedStrings[28]);
    ImageIcon iconUser = new ImageIcon(encodedStrings[20]);
    ImageIcon iconRedo = new ImageIcon(encodedStrings[23]);

    private static String[] encodedStrings = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))};

    static {
        // ResourceBundle.getString throws MissingResourceException for an absent key. Thrown here,
        // it fails class initialization, so the class cannot be used at all.
        messages = EmptyBundle.load(decodeString(toXorChars("")));
        firstTabTitle = messages.getString(decodeString(toXorChars("")));
        secondTabTitle = messages.getString(decodeString(toXorChars("")));
        thirdTabTitle = messages.getString(decodeString(toXorChars("")));
        fourthTabTitle = messages.getString(decodeString(toXorChars("")));

        okButtonText = messages.getString(encodedStrings[7]);
        applyButtonText = messages.getString(decodeString(toXorChars("")));
        cancelButtonText = messages.getString(encodedStrings[6]);
    }

    JTabbedPane tabs = new JTabbedPane();
    BorderLayout borderLayout = new BorderLayout();


    JButton okButton = new JButton();
    JButton applyButton = new JButton();
    JButton cancelButton = new JButton();
    FlowLayout flowLayout = new FlowLayout();

    JPanel buttonPanel = new JPanel();
    PopupToggleButton menuButton = new PopupToggleButton();

    JButton newEntryButton = new JButton();
    JPopupMenu popupMenu = new JPopupMenu();
    Border borderTest;
    JLabel spacer = new JLabel();

    /**
     * The order of steps matters: the delegated constructor builds the buttons, then the
     * controller is created and given this dialog as parent, then each tab is built around the
     * same controller. styleButtons comes last because it touches boardTab and rangePanel.
     */
    public MainDialog(Frame owner, String title, boolean modal,
                        DocumentAccess documentController) {
        this(owner, title, modal);

        this.controller = new PageDocument(documentController);
        this.controller.setParent(this);

        // The history is keyed to the document's original file and backs the popup menu, openEntry
        // and storeEntry.
        this.history = new FileLocator(documentController.getOriginalFile());


        generalPanel = new GeneralTab(controller);
        tabs.add(firstTabTitle, generalPanel);
        boardTab = new BoardTab(controller);
        tabs.add(secondTabTitle, boardTab);
        keyBindingPanel = new KeyBindingPanel(controller);
        tabs.add(thirdTabTitle, keyBindingPanel);
        rangePanel = new RangePanel(controller);
        tabs.add(fourthTabTitle, rangePanel);


        pack();
        styleButtons();
    }

    /**
     * An exception from building, font setup or packing is printed and swallowed. The dialog
     * object still exists but may be only partly built.
     */
    public MainDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        try {
            initComponents();
            FontUtil.applyFont(this);
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No owner, an empty title and not modal. No controller or tabs are created and styleButtons
     * is not run.
     */
    public MainDialog() {
        this(null, "", false);
    }



    /**
     * When true, styleButtons, populateMenu, onMenuButtonPressed and main each take a shorter or
     * different branch.
     */
    public static boolean headless;

    void initComponents() throws Exception {

        borderTest = BorderFactory.createEmptyBorder();
        // Routes the close box to onWindowClosing, so closing the window counts as Cancel.
        addWindowListener(new WindowCloseAdapter(this));

        setResizable(false);

        // Pressing Enter anywhere in the dialog triggers OK, which commits and closes.
        getRootPane().setDefaultButton(okButton);

        newEntryButton.setText(messages.getString(encodedStrings[4]));
        menuButton.setText(messages.getString(encodedStrings[3]));

        okButton.setText(messages.getString(encodedStrings[7]));
        cancelButton.setText(messages.getString(encodedStrings[6]));

        okButton.setContentAreaFilled(false);
        okButton.setMnemonic('O');
        okButton.addActionListener(new OkActionListener(this));

        // Apply gets a fixed 73 by 29 size and is later left out of the styling in styleButtons.
        applyButton.setPreferredSize(new Dimension(73, 29));
        applyButton.setText(applyButtonText);
        applyButton.addActionListener(new ApplyActionListener(this));
        // Apply is hidden but keeps its listener, so onApply is wired without being shown.
        applyButton.setVisible(false);

        cancelButton.setContentAreaFilled(false);
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(new CancelActionListener(this));


        buttonPanel.setLayout(flowLayout);
        flowLayout.setAlignment(FlowLayout.RIGHT);

        menuButton.setOpaque(false);
        menuButton.setContentAreaFilled(false);
        menuButton.setFocusPainted(false);

        // The menu button reacts to a mouse press through PressHandler rather than to an action.
        // onMenuButtonPressed then fills and shows the popup.
        menuButton.addMouseListener(new PressHandler(this));

        newEntryButton.setOpaque(false);
        newEntryButton.setToolTipText("");
        newEntryButton.setContentAreaFilled(false);
        newEntryButton.setFocusPainted(false);

        newEntryButton.addActionListener(new NewEntryActionListener(this));

        menuButton.setPopupMenu(popupMenu);

        spacer.setPreferredSize(new Dimension(20, 24));
        spacer.setRequestFocusEnabled(false);

        getContentPane().add(tabs, BorderLayout.CENTER);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Components are added left to right in this order, and the right alignment pushes the
        // whole row to the right edge.
        buttonPanel.add(newEntryButton, null);
        buttonPanel.add(menuButton, null);
        buttonPanel.add(spacer, null);
        buttonPanel.add(okButton, null);
        buttonPanel.add(applyButton, null);
        buttonPanel.add(cancelButton, null);
    }


    /**
     * Must run after the tabs exist, because it ends by refreshing boardTab's header and resizing
     * rangePanel's scroll areas.
     */
    private void styleButtons() {
        switch (getPlatform()) {
            case MODE_ONE:
                // On MODE_ONE the menu button copies the new-entry button's border and the switch
                // stops, unless headless is set. If it is set, control falls through and the
                // default styling is applied as well.
                menuButton.setBorder(newEntryButton.getBorder());
                if (!headless)
                    break;

            default:
                // Every other platform gets the same GessoBtnUI colours on four buttons. Apply is
                // not restyled.
                menuButton.setUI(new GessoBtnUI(new Color(208, 221, 251), new Color(143, 157, 188), new Color(190, 203, 231),
                        new Color(78, 93, 129), new Color(78, 93, 129), 11, true));

                newEntryButton.setUI(new GessoBtnUI(new Color(208, 221, 251), new Color(143, 157, 188), new Color(190, 203, 231),
                        new Color(78, 93, 129), new Color(78, 93, 129), 11, true));

                okButton.setUI(new GessoBtnUI(new Color(208, 221, 251), new Color(143, 157, 188), new Color(190, 203, 231),
                        new Color(78, 93, 129), new Color(78, 93, 129), 11, true));

                cancelButton.setUI(new GessoBtnUI(new Color(208, 221, 251), new Color(143, 157, 188), new Color(190, 203, 231),
                        new Color(78, 93, 129), new Color(78, 93, 129), 11, true));
        }

        // The OK button takes the wider of the two sizes, the cancel button then copies it
        JButton widestButton = okButton;
        Dimension size;

        // For example, OK at 60 wide and Cancel at 75 wide gives Cancel's whole Dimension here,
        // which OK takes and Cancel then copies back, so both end up 75 wide. When headless, OK
        // keeps its own size.
        if (!headless) {
            if (okButton.getPreferredSize().width > cancelButton.getPreferredSize().width) {
                size = okButton.getPreferredSize();
            } else {
                size = cancelButton.getPreferredSize();
            }
        } else
            size = widestButton.getPreferredSize();


        widestButton.setPreferredSize(size);
        cancelButton.setPreferredSize(okButton.getPreferredSize());

        boardTab.header.refresh();
        rangePanel.adjustScrollSizes();
    }

    /**
     * Failures in setting the look and feel or the colour default are printed. The component tree
     * is still updated either way, so the dialog re-reads whichever look and feel is in effect.
     */
    void applyLookAndFeel() {

        try {

            UIManager.setLookAndFeel(encodedStrings[0]);


            // The light blue set here is the same value as the first colour passed to GessoBtnUI.
            UIManager.put(encodedStrings[1], new Color(208, 221, 251));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SwingUtilities.updateComponentTreeUI(getRootPane());
    }

    /**
     * Same outcome as Cancel: result 2, no commit, then the dialog is disposed and the images are
     * cleared.
     */
    void onWindowClosing(WindowEvent e) {
        result = 2;
        this.dispose();
        finish();
    }

    /**
     * Commits before anything else, so if commitSettings throws, the dialog stays open and result
     * is unchanged.
     */
    void onOkClicked(ActionEvent e) {
        commitSettings();
        result = 0;
        this.dispose();
        finish();
    }

    /**
     * Commits without closing; result and the controller's images are left alone.
     */
    void onApply(ActionEvent e) {
        commitSettings();
    }

    void onCancel(ActionEvent e) {
        result = 2;
        this.dispose();
        finish();
    }


    /**
     * boardTab.reload runs before controller.syncDocument, so the sync sees whatever the reload
     * updated.
     */
    void commitSettings() {
        boardTab.reload();
        controller.syncDocument();
    }

    public String getDescription() {
        return controller.getDescription();
    }

    public void setDescription(String description) {
        controller.setDescription(description);
    }

    /**
     * Runs after every closing path but not after Apply.
     */
    void finish() {
        controller.clearImages();
    }

    public int getResult() {
        return result;
    }

    /**
     * The dialog is created modal, so setVisible(true) blocks until one of the closing paths
     * disposes it. The result is read after that.
     */
    public static int showDialog(Frame parent, String caption,
                                        DocumentAccess controller) {

        MainDialog manager = new MainDialog(parent, caption, true,
                controller);
        manager.setVisible(true);

        return manager.getResult();
    }

    /**
     * Test entry point: prints five values from an AppPaths before and after showing the dialog,
     * then exits.
     */
    public static void main(String[] args) {

        boolean headless = MainDialog.headless;

        AppPaths documentController = new AppPaths();

        System.out.println(documentController.getThumbnailFile());
        System.out.println(documentController.getDataFile());
        System.out.println(documentController.getStateFile());
        System.out.println(documentController.getDescription());
        System.out.println(documentController.getPreviewFile());

        // The caption comes from the bundle, and the returned code is 0 for OK or 2 for Cancel and
        // closing.
        int i = showDialog(new JFrame(), MainDialog.messages
                .getString(encodedStrings[36]),
                documentController);

        if (!headless) {
            if (i == 0)

                System.out.println(encodedStrings[34]);
            if (!headless)
                if (i == 2)
                    System.out.println(encodedStrings[35]);
            System.out.println(encodedStrings[33]);

            System.out.println(documentController.getThumbnailFile());
            System.out.println(documentController.getDataFile());
            System.out.println(documentController.getStateFile());
            System.out.println(documentController.getDescription());
            System.out.println(documentController.getPreviewFile());
            // When not headless, the exit status is forced to 0 whatever was chosen. Headless runs
            // exit with the dialog result.
            i = 0;
        }
        System.exit(i);
    }

    /**
     * The controller loads the path through the shared history, then the path is printed.
     */
    void openEntry(String path) {

        controller.open(path, history);

        System.out.println(encodedStrings[37] + path);
    }

    /**
     * Commits first, so the document stored under the path reflects the current tab state.
     */
    void storeEntry(String path) {
        commitSettings();
        history.store(path, controller.document);
    }

    /**
     * Rebuilt from scratch on every press. When not headless: no entries gives a single item with
     * a bundle message and no recent submenu. Otherwise every entry becomes an item, followed by a
     * separator and a recent submenu if any recent items exist.
     */
    void populateMenu(JPopupMenu popupMenu) {
        boolean headless = MainDialog.headless;

        popupMenu.removeAll();
        String[] pathList = history.getEntries();
        int start = pathList.length;
        // When headless, start stays at pathList.length, so the entry loop adds nothing.
        if (!headless) {
            if (pathList.length == 0) {
                popupMenu.add(messages.getString(encodedStrings[10]));
                return;
            }
            start = 0;
        }



        for (int i = start; i < pathList.length; i++) {
            popupMenu.add(pathList[i]).addActionListener(
                    new EntryMenuListener(this));
            if(headless)
                break;
        }

        String[] recent = history.getRecent();

        if (!headless) {
            if (recent.length <= 0)
                return;
            popupMenu.addSeparator();
        }

        JMenu recentMenu = new JMenu(messages
                .getString(encodedStrings[9]));


        // When headless, only the first recent item is added and the method returns before the
        // submenu is attached. If there are no recent items, an empty submenu is attached.
        for (int i = 0; i < recent.length; i++) {
            recentMenu.add(recent[i]).addActionListener(
                    new RecentMenuListener(this));
            if(headless)
                return;
        }

        popupMenu.add(recentMenu);
    }

    /**
     * menuWidth first records whether the button is selected. When not headless, a selected button
     * returns without showing anything; otherwise the popup is filled, sized to its preferred size
     * and menuWidth becomes its width.
     */
    void onMenuButtonPressed(MouseEvent e) {
        boolean headless = MainDialog.headless;

        // Holds the selection state first, then the popup width once the menu is filled
        int menuWidth = menuButton.isSelected() ? 1 : 0;

        if (!headless) {
            if (menuWidth != 0)
                return;

            populateMenu(popupMenu);
            popupMenu.setSize(popupMenu.getPreferredSize());

            menuWidth = popupMenu.getWidth();
        }
        // This branch runs for a zero width, which includes any headless press on an unselected
        // button. For a popup 200 wide and a click at x=30, x is 30 - 100 = -70, which centres it
        // on the click.
        if (menuWidth == 0) {
            menuButton.getPopupMenu().show(
                    menuButton,
                    e.getX()
                            - (popupMenu.getWidth() / 2),
                    -popupMenu.getHeight());
        }

        // A negative y equal to the popup height places the popup's bottom edge on the button's
        // top edge, for example y=-120 for a popup 120 high.
        menuButton.getPopupMenu().show(menuButton, 0, -popupMenu.getHeight());

        // A synthetic left-button release at (1,1), with source menuButton, is dispatched to the
        // dialog itself.
        this.dispatchEvent(new MouseEvent(menuButton, MouseEvent.MOUSE_RELEASED,
                1, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Asks for a name in an OK/Cancel dialog. Only OK stores it, and an empty name is stored as
     * well; closing the prompt stores nothing.
     */
    void onNewEntry(ActionEvent e) {
        JTextField field = new JTextField("");
        int questionOption = JOptionPane.showConfirmDialog(this, new Object[]{field}, messages.getString(encodedStrings[8]),
                JOptionPane.OK_CANCEL_OPTION);

        if(questionOption == JOptionPane.OK_OPTION)
            storeEntry(field.getText());
    }


    // First step of decoding the obfuscated string constants: only one-character strings are changed here
    private static char[] toXorChars(String s) {
        // The loop body runs once: any length other than 1 returns the array untouched. A single
        // character is XORed with 0xE.
        char[] chars = s.toCharArray();
        int length;

        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] = ((char) (chars[0] ^ 0xE));
        return chars;
    }

    // Second step: XORs every character with a key that cycles over five values
    private static String decodeString(char[] charArray) {
        // Works in place on the array it receives. For length 0 the first check returns at once.
        char[] ca = charArray;
        int i = 0;
        int len = ca.length;

        // For a one-character array the first length check is skipped, so index 0 is XORed before
        // the loop can return.
        boolean canRun = len != 1;

        while (true) {
            if (canRun && len <= i) {
                // Interned, so equal decoded strings share one String instance.
                return new String(ca).intern();
            }
            char c = ca[i];
            int key;
            // The key depends on the position modulo 5, so index 0 uses 44, index 6 uses 51 and
            // index 9 uses 14.
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 14;
                    break;
            }
            ca[i] = ((char) (c ^ key));
            i++;
            canRun = true;
        }
    }

    static {
        // Runs after the other static initializers because static blocks run in textual order. The
        // prefixes are tested in order and the first match wins; MODE_FOUR is the fallback when
        // none match or when getProperty throws IllegalArgumentException.
        try {
        if (System.getProperty(decodeString(toXorChars(""))).
                startsWith(
                        decodeString(toXorChars("")))) {
            platform = MODE_ONE;
        } else if (System.getProperty(decodeString(toXorChars(""))).
                startsWith(
                        decodeString(toXorChars("")))) {
            platform = MODE_TWO;
        } else if (System.getProperty(decodeString(toXorChars(""))).
                startsWith(
                        decodeString(toXorChars("")))) {
            platform = MODE_THREE;
        } else {
            platform = MODE_FOUR;
        }
        } catch (IllegalArgumentException e) {
            // the emptied property name is refused
            platform = MODE_FOUR;
        }
    }

}
