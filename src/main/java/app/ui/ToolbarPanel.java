package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.ui3.flavors.ToolFlavors;

/**
 * The palette: a button for each tool (its action command is the tool's
 * code), dragged onto the board or clicked to place it there.
 */
@SuppressWarnings("serial")
class ToolbarPanel extends JPanel implements DragGestureListener {
    BoardPanel board;

    ToolbarPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < PageDocument.codes.length; i++) {
            JButton button = new JButton(PageDocument.displayNames[i]);
            button.setActionCommand(PageDocument.codes[i]);
            button.setToolTipText(PageDocument.aliases[i]);
            button.setPreferredSize(new Dimension(40, 40));
            button.addActionListener(new ActionForwarder(this));
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(button, DnDConstants.ACTION_COPY_OR_MOVE, this);
            add(button);
        }
    }

    public void dragGestureRecognized(DragGestureEvent e) {
        // a drag is no click: the button lets go before the mouse does
        ButtonModel model = ((JButton) e.getComponent()).getModel();
        model.setArmed(false);
        model.setPressed(false);
        e.startDrag(null, new ToolFlavors(e.getComponent()));
    }

    void onAddItem(ActionEvent e) {
        board.addTool((JButton) e.getSource());
    }

    void refresh() {
        revalidate();
        repaint();
    }
}
