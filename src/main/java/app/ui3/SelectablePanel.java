/*
 * Paints a panel that shows eight small filled squares around its edge while selected, and chooses
 * among its Selectable children in one of two modes. Ctrl key events from the panel or from any
 * added child switch between toggling a single child and selecting one child exclusively. Gaining
 * focus clears every child and selects the panel, while select does the reverse by clearing the
 * panel first. Layout calls recompute the square offsets that painting reads.
 */
package app.ui3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import app.control.Selectable;
import app.control.SelectionListener;

public class SelectablePanel extends JPanel implements SelectionListener
{
    // 1 = toggle mode (Ctrl held), 2 = exclusive selection mode
    private int mode = 2;

    private boolean selected = false;
    /**
     * Width and height of each square that paintSelectionBorder draws, stored as a copy in
     * setBorderSize.
     */
    private Dimension cellSize;
    /**
     * Top-left position of the squares centred on the edges; setBounds and setBorderSize rewrite
     * it, and only painting reads it.
     */
    private Point offset;
    private Color borderColor = Color.blue;
    private static final String[] strings = {
            decode(""),
            decode("")
    };

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded)
    {
        // XOR is its own inverse, so passing the result through decode again gives back the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public SelectablePanel()
    {
        // A failure while registering listeners is only printed, and the constructor still sets
        // the default 5x5 square size.
        try
        {
            addListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setBorderSize(new Dimension(5, 5));
    }

    private void addListeners() throws Exception
    {
        addMouseListener(new FocusOnPressHandler(this));
        addFocusListener(new SelectOnFocusAdapter(this));
        addKeyListener(new CtrlKeyHandler(this));
    }

    // the focus sits on the children, so they pass the Ctrl key on to the panel too
    @Override
    protected void addImpl(Component comp, Object constraints, int index)
    {
        super.addImpl(comp, constraints, index);
        // Each added child gets its own Ctrl handler bound to this panel, so the mode follows Ctrl
        // wherever focus sits.
        comp.addKeyListener(new CtrlKeyHandler(this));
    }

    public void select(Selectable listener)
    {
        // Clearing the panel's own selection first means that choosing a child always removes the
        // panel border.
        setSelected(false);

        Component c;
        switch (mode)
        {
            case 1:
                // toggle the given child only
                if (listener != null)
                {
                    listener.setResizing(!listener.isResizing());
                }
                break;
            case 2:
                // deselect every other child, then select the given one
                for (int i = 0; i < getComponentCount(); i++)
                {
                    if (getComponent(i) instanceof Selectable)
                    {
                        // The comparison uses equals against the given Selectable, so every other
                        // Selectable child is cleared; with a null argument, all of them are
                        // cleared.
                        if (!(c = getComponent(i)).equals(listener))
                        {
                            ((Selectable) c).setResizing(false);
                        }
                    }
                }
                if (listener != null) listener.setResizing(true);
                break;
        }
        repaint();
    }

    public void setSelected(boolean enabled)
    {
        boolean oldSelected = selected;
        selected = enabled;
        // Component.firePropertyChange sends nothing when the old and new values are equal, so
        // listeners hear only real changes, while repaint still runs on every call.
        firePropertyChange(strings[0], new Boolean(oldSelected), new Boolean(enabled));

        repaint();
    }

    public boolean isSelected()
    {
        return selected;
    }

    // layouts size the panel through setBounds, and setSize ends there too
    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        // Centres a square on each edge: a width of 100 with a 5-wide cell gives (100-5)/2-1 = 46.
        int xpos = (width - getCellSize().width) / 2 - 1;
        int ypos = (height - getCellSize().height) / 2 - 1;
        offset = new Point(xpos, ypos);

        super.setBounds(x, y, width, height);
    }

    @Override
    public void setSize(Dimension size)
    {
        setSize(size.width, size.height);
    }

    public void setBorderSize(Dimension size)
    {
        if (size == null)
        {
            throw new NullPointerException(strings[1]);
        }
        this.cellSize = (Dimension) size.clone();
        // During construction the size is still 0x0, so the offset starts negative, for example
        // (0-5)/2-1 = -3, until setBounds recomputes it.
        Dimension newSize = getSize();
        int xpos = (newSize.width - size.width) / 2 - 1;
        int ypos = (newSize.height - size.height) / 2 - 1;
        offset = new Point(xpos, ypos);
    }

    public Dimension getCellSize()
    {
        return cellSize;
    }

    public void setBorderColor(Color color)
    {
        this.borderColor = color;
    }

    public Color getBorderColor()
    {
        return borderColor;
    }

    public void setIndex(int index)
    {
    }

    public int getIndex()
    {
        return -1;
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        paintSelectionBorder(g);
    }

    protected void paintSelectionBorder(Graphics g)
    {
        if (selected == true)
        {
            g.setColor(borderColor);
            // Draws the four corners plus the middle of each edge, and offset places the middle
            // squares.
            g.fillRect(0, 0, cellSize.width, cellSize.height);
            g.fillRect(0, offset.y, cellSize.width, cellSize.height);
            g.fillRect(0, getHeight() - cellSize.height, cellSize.width, cellSize.height);

            g.fillRect(offset.x, getHeight() - cellSize.height, cellSize.width, cellSize.height);

            g.fillRect(getWidth() - cellSize.width, getHeight() - cellSize.height, cellSize.width, cellSize.height);
            g.fillRect(getWidth() - cellSize.width, offset.y, cellSize.width, cellSize.height);
            g.fillRect(getWidth() - cellSize.width, 0, cellSize.width, cellSize.height);

            g.fillRect(offset.x, 0, cellSize.width, cellSize.height);
        }
    }

    void onCtrlPressed(KeyEvent e)
    {
        // Only the Ctrl key changes the mode; any other key is ignored here.
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_CONTROL:
                mode = 1;
                break;
        }
    }

    void onCtrlReleased(KeyEvent e)
    {
        // Releasing Ctrl restores exclusive mode, so toggling lasts only while Ctrl is held.
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_CONTROL:
                mode = 2;
                break;
        }
    }

    void onFocusGained(FocusEvent e)
    {
        Component c;
        for (int i = 0; i < getComponentCount(); i++)
        {
            // Every Selectable child is cleared before the panel itself is marked selected.
            if ((c = getComponent(i)) instanceof Selectable)
            {
                ((Selectable) c).setResizing(false);
            }
        }
        setSelected(true);
        repaint();
    }

    void onMousePressed(MouseEvent e)
    {
        // Pressing the mouse asks for keyboard focus, so the panel can then receive key and focus
        // events.
        requestFocus();
    }
}
