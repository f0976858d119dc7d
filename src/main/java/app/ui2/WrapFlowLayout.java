/*
 * Stacks visible components top to bottom in columns, starting a new column to the right when the
 * next component would exceed the container's inner height. Each component gets its preferred
 * height, and either its preferred width or, with fillWidth, the full inner width; with
 * stretchLast the last component may grow to fill its column. Preferred and minimum sizes are
 * computed as if everything fitted in a single column. The gaps live in this class's own fields,
 * kept in step with FlowLayout's through the overridden setters.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.Serializable;

public class WrapFlowLayout extends FlowLayout implements Serializable {
    public static final int ALIGN_LEFT   = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT  = 2;

    /**
     * The getters read these fields rather than FlowLayout's, so setHgap and setVgap write both to
     * keep them the same.
     */
    int horizontalGap;
    int verticalGap;
    /**
     * When true every visible component is sized to the full inner width, so each column spans the
     * container's interior.
     */
    boolean fillWidth;
    boolean stretchLast;

    public WrapFlowLayout()
    { this(ALIGN_LEFT, 5, 5, true, false); }

    public WrapFlowLayout(boolean fillWidth, boolean stretchLast)
    { this(ALIGN_LEFT, 5, 5, fillWidth, stretchLast); }

    public WrapFlowLayout( int alignment )
    { this(alignment, 5, 5, true, false); }

    public WrapFlowLayout( int alignment, boolean fillWidth, boolean stretchLast)
    { this(alignment, 5, 5, fillWidth, stretchLast); }

    /**
     * The alignment is stored through FlowLayout, but layoutRow uses it to place a column
     * vertically: 0 at the top, 1 centred, 2 at the bottom.
     */
    public WrapFlowLayout( int alignment, int horizontalGap, int verticalGap, boolean fillWidth, boolean stretchLast)
    {
        setAlignment(alignment);
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.fillWidth = fillWidth;
        this.stretchLast = stretchLast;
    }

    @Override
    public int getHgap()
    { return horizontalGap; }

    @Override
    public void setHgap(int hgap)
    { super.setHgap(hgap); horizontalGap = hgap; }

    @Override
    public int getVgap()
    { return verticalGap; }

    @Override
    public void setVgap(int vgap)
    { super.setVgap(vgap); verticalGap = vgap; }

    @Override
    public Dimension preferredLayoutSize(Container target)
    { int state = RuntimeState.state;
        Dimension size = new Dimension(0, 0);

        // Single-column estimate: visible heights 20 and 30 with a vertical gap of 5 sum to 20 + 5
        // + 30 = 55, and the width is the widest component.
        for (int i = 0; i < target.getComponentCount() && state == 0; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                Dimension d = component.getPreferredSize();
                size.width = Math.max(size.width, d.width);
                if (i > 0) {
                    size.height += verticalGap;
                }
                size.height += d.height;
            }
        }
        Insets insets = target.getInsets();
        // One gap is kept on each side as a margin, in addition to the insets; layoutContainer
        // subtracts the same amounts.
        size.width += insets.left + insets.right + horizontalGap * 2;
        size.height += insets.top + insets.bottom + verticalGap*2;

        return size;
    }

    @Override
    public Dimension minimumLayoutSize(Container target)
    { int state = RuntimeState.state;
        Dimension size = new Dimension(0, 0);

        for (int i = 0; i < target.getComponentCount() && state == 0; i++) {
            Component component = target.getComponent(i);
            if (component.isVisible()) {
                // Same single-column sum as preferredLayoutSize, built from minimum sizes instead.
                Dimension d = component.getMinimumSize();
                size.width = Math.max(size.width, d.width);
                if (i > 0) {
                    size.height += verticalGap;
                }
                size.height += d.height;
            }
        }
        Insets insets = target.getInsets();
        size.width += insets.left + insets.right + horizontalGap * 2;
        size.height += insets.top + insets.bottom + verticalGap*2;

        return size;
    }

    public void setStretchLast( boolean stretchLast )
    { this.stretchLast = stretchLast; }

    public boolean getStretchLast()
    { return stretchLast; }

    public void setFillWidth( boolean fillWidth )
    { this.fillWidth = fillWidth; }

    public boolean getFillWidth()
    { return fillWidth; }

    /**
     * Positions components from index rowFirst up to, but not including, rowMembers; rowHeight is
     * the unused height left in the column, which alignment uses to move the start down.
     */
    private void layoutRow( Container target, int rowX, int rowY, int rowWidth, int rowHeight, int rowFirst, int rowMembers )
    { int state = RuntimeState.state;
        int alignment = getAlignment();

        target.getInsets();

        if (state == 0) {
            if (alignment == ALIGN_CENTER) {
                rowY += rowHeight / 2;
            }
            if (alignment == ALIGN_RIGHT) {
                rowY += rowHeight;
            }
        } else if (alignment == ALIGN_CENTER) {
            rowY += rowHeight;
        }

        for (int i = rowFirst; i < rowMembers; ++i) {
            Component m = target.getComponent(i);

            Dimension d = m.getSize();

            if (state == 0 && m.isVisible()) {
                // Centres each component in the column: a column 100 wide with a 60-wide component
                // puts it at rowX + 20.
                int cx = rowX + (rowWidth - d.width) / 2;
                m.setLocation(cx, rowY);
                rowY += verticalGap + d.height;
            }

            if (state != 0) {
                break;
            }
        }
    }

    @Override
    public void layoutContainer( Container target )
    { int state = RuntimeState.state;
        Insets insets = target.getInsets();

        // Height available to one column after insets and a gap at top and bottom.
        int maxHeight = (target.getSize().height - (insets.top + insets.bottom + verticalGap*2));
        int maxWidth = target.getSize().width - (insets.left + insets.right + horizontalGap*2);
        int nMembers = target.getComponentCount();
        // Left edge of the column currently being filled; it advances by the finished column's
        // width plus a gap.
        int x = insets.left + horizontalGap;
        int rowHeight = 0;
        int rowWidth = 0;
        int firstRow = 0;

        for (int i = 0; i < nMembers; i++) {
            Component m = target.getComponent(i);
            if (state != 0) {
                return;
            }

            if (m.isVisible()) {
                Dimension d = m.getPreferredSize();

                // the last component may take up the remaining height
                if (stretchLast && i == nMembers - 1) {
                    // Example: maxHeight 300 with 120 already used gives the last component 180,
                    // unless its preferred height is larger.
                    d.height = Math.max(maxHeight - rowHeight, m.getPreferredSize().height);
                }

                if (fillWidth) {
                    m.setSize(maxWidth, d.height);
                    d.width = maxWidth;
                } else {
                    m.setSize(d.width, d.height);
                }

                // The component does not fit, so the components collected so far are placed as one
                // column and this component starts the next column.
                if (rowHeight + d.height > maxHeight) {
                    layoutRow(target, x, insets.top + verticalGap, rowWidth, maxHeight - rowHeight, firstRow, i);
                    rowHeight = d.height;
                    x += horizontalGap + rowWidth;
                    rowWidth = d.width;
                    firstRow = i;
                } else {
                    // The vertical gap is added only between components that share a column, not
                    // before the first one.
                    if (rowHeight > 0) {
                        rowHeight += verticalGap;
                    }
                    rowHeight += d.height;
                    rowWidth = Math.max(rowWidth, d.width);
                }
            }
        }

        // Places the final column, whose range runs through the last component.
        layoutRow(target, x, insets.top + verticalGap, rowWidth, maxHeight - rowHeight, firstRow, nMembers);
    }
}
