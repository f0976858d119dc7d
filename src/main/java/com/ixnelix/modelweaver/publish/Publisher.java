/*
 * Contract that each publishing destination implements; PublishOp passes the TYPE_ constants to
 * PublisherFactory to choose an implementation, and publish may fail with PublishException.
 */
package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.ImageInfo;

public interface Publisher {
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_FTP = 3;

    public boolean publish(ImageInfo imageInfo) throws PublishException,
            Exception;

    public void start();

    public void finish();
}
