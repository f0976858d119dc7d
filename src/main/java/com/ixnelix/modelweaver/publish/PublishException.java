/*
 * Checked exception that reports a publishing failure through its message.
 */
package com.ixnelix.modelweaver.publish;

public class PublishException extends Exception {
  public PublishException(String message) {
    super (message);
  }
}
