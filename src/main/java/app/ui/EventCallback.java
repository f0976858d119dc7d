/*
 * Callback interface with one method that receives the Placeable an event concerns.
 */
package app.ui;

interface EventCallback {
    void handle(Placeable btn);
}
