package app.ui;

/** A slider model with the range 0 to 100. */
class DefaultRange implements Adjustable {
    int value;
    public int getMaximum() { return 100; }
    public int getMinimum() { return 0; }
    public int getValue() { return value; }
    public void setValue(int v) { value = v; }
}
