package app.ui;

import java.util.Vector;

/** The key bindings of a {@link PageData}: parallel lists of codes and key codes. */
class ListData {
    final PageData data;
    ListData(PageData d) { data = d; }
    int size() { return data.names.size(); }
    Vector getNames() { return data.names; }
    Vector getCodes() { return data.codes; }
    PageData getData() { return data; }
}
