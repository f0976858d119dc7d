package app.ui;

/** A tool placed on the board: it moves, resizes and is removed as a {@link ResizableComponent}. */
@SuppressWarnings("serial")
class ToolItem extends ResizableComponent {
    boolean placed;
    boolean marked;
    BoardPanel drawingArea;

    ToolItem() {
        setResizing(true);
    }

    void setPlaced(boolean v) { placed = v; }
    void setMarked(boolean v) { marked = v; }
    void setShortName(String v) { setText(v); }
    void setDrawingArea(BoardPanel v) { drawingArea = v; }
}
