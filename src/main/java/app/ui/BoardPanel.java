package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The layout board: the drop target of the palette's tools, which then stay
 * where they are moved and resized; their bounds are kept in the document.
 */
@SuppressWarnings("serial")
class BoardPanel extends JPanel {
    PageDocument doc;
    final ToolbarPanel toolbar;

    BoardPanel(PageDocument doc, ToolbarPanel toolbar) {
        super(null);
        this.toolbar = toolbar;
        toolbar.board = this;
        setPreferredSize(doc.getSize());
        setBackground(Color.white);
        addContainerListener(new ContainerEventAdapter(this));
        addMouseListener(new DoubleClickHandler(this));
        loadDocument(doc);
    }

    ToolItem findItem(String name) {
        Component[] cs = getComponents();
        for (int i = 0; i < cs.length; i++)
            if (cs[i] instanceof ToolItem && name.equals(cs[i].getName()))
                return (ToolItem) cs[i];
        return null;
    }

    // the same item that a drop of the tool makes
    ToolItem addItem(String name, String tip) {
        ToolItem item = name.equals(ButtonDropListener.specialCommand) ? new SpecialToolItem() : new ToolItem();
        item.setSize(40, 40);
        item.setOpaque(false);
        item.setName(name);
        item.setShortName(PageDocument.toShortName(name));
        add(item);
        item.setPlaced(true);
        item.setToolTipText(tip);
        item.setDrawingArea(this);
        return item;
    }

    /** Places the palette's tool at the top left, or brings it there if it is placed. */
    void addTool(JButton tool) {
        ToolItem item = findItem(tool.getActionCommand());
        if (item == null)
            item = addItem(tool.getActionCommand(), tool.getText());
        item.setLocation(new Point(0, 0));
        item.requestFocus();
    }

    void saveItemBounds() {
        try {
            Hashtable items = doc.getCache().getData().items;
            items.clear();
            Component[] cs = getComponents();
            for (int i = 0; i < cs.length; i++)
                if (cs[i] instanceof ToolItem)
                    items.put(cs[i].getName(), ((ToolItem) cs[i]).getInnerBounds());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadDocument(PageDocument d) {
        doc = d;
        removeAll();
        try {
            Hashtable items = d.getCache().getData().items;
            for (Enumeration e = items.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                addItem(name, null).setInnerBounds((Rectangle) items.get(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A double click on the board shows the key bindings tab. */
    void showKeyBindingTab(MouseEvent e) {
        MainDialog dialog = (MainDialog) doc.getParent();
        dialog.tabs.setSelectedComponent(dialog.keyBindingPanel);
    }

    /** Edits the text of the item that has the focus. */
    void editText() {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (!(c instanceof ToolItem))
            return;
        ToolItem item = (ToolItem) c;
        String s = JOptionPane.showInputDialog(this, item.getName(), item.getText());
        if (s != null) {
            item.setText(s);
            item.repaint();
        }
    }

    void onChildAdded(ContainerEvent e) {
        e.getChild().addMouseListener(new DoubleClickEditHandler(this));
        repaint();
    }

    void onChildRemoved(ContainerEvent e) {
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image image = doc.getPreview();
        if (image != null)
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
