package app.ui;

/** The value model of a slider: a value between a minimum and a maximum. */
interface Adjustable {
    int getMaximum();
    int getMinimum();
    int getValue();
    void setValue(int value);
}
