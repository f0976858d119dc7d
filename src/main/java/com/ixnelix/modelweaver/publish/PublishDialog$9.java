/*
 * Formats a dialog field as an integer: text goes through Integer.parseInt, and unless
 * PublishDialog.skipChecks is set, a parsed value below 1 is replaced by the width of the dialog's
 * image size setting.
 */
package com.ixnelix.modelweaver.publish;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

class PublishDialog$9 extends DefaultFormatter {
  private static String suffix =
      "".intern ();

  final PublishDialog dialog;

  PublishDialog$9(PublishDialog dialog) {
    this.dialog = dialog;

    // Refusing invalid edits makes every keystroke pass through stringToValue, and committing on
    // each valid edit publishes the new value at once.
    this.setAllowsInvalid (false);
    this.setCommitsOnValidEdit (true);
    this.setOverwriteMode (false);
  }

  @Override // javax.swing.text.DefaultFormatter
  public Object stringToValue(String s) throws ParseException {
    int x;

    try {
      x = Integer.parseInt (s);
    } catch (NumberFormatException e) {
      // Non-numeric text throws with offset 0; because invalid edits are disallowed, the keystroke
      // that produced it is refused.
      throw new ParseException (s + PublishDialog$9.suffix, 0);
    }

    // values below 1 fall back to the current image width
    if (!PublishDialog.skipChecks) {
      if (x < 1) {
        // For example, typing -5 with a stored size of 400x300 yields 400.
        x = PublishDialog.getSettings (this.dialog).getImageSize ().width;
      }
    }

    return new Integer (x);
  }

  @Override // javax.swing.text.DefaultFormatter
  public String valueToString(Object value) throws ParseException {
    String s;

    if (!PublishDialog.skipChecks) {
      if (value == null) {
        return null;
      }
    }

    s = value.toString ();

    return s;
  }
}
