package app.ui;

/** The value model of a slider: a value between a minimum and a maximum. */
interface Adjustable {
    /** the maximum */
    int getLeft();
    /** the minimum */
    int getTop();
    /** the value */
    int getRight();
    void setRight(int value);
}
