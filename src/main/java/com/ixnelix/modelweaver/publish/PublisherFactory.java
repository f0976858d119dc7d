package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.JFrmPrj;

/** Makes the publisher of a destination type ({@link Publisher#TYPE_LOCAL}, TYPE_FTP, TYPE_WEB). */
public class PublisherFactory {

    private PublisherFactory() {
    }

    public static Publisher createPublisher(int type, JFrmPrj frame) {
        if (type == Publisher.TYPE_LOCAL) {
            return new LocalPublisher (frame);
        }
        return new UrlPublisher (type, frame);
    }
}
