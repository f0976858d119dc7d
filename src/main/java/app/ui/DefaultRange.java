package app.ui;

/** A slider model with the range 0 to 100. */
class DefaultRange implements Adjustable {
    int value;
    public int getLeft() { return 100; }
    public int getTop() { return 0; }
    public int getRight() { return value; }
    public void setRight(int v) { value = v; }
}
