package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.JFrmPrj;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Makes the publisher of a destination type ({@link Publisher#TYPE_LOCAL},
 * TYPE_FTP, TYPE_WEB); the strip is composed with the frame that
 * {@code ImageAssembler} was given.
 */
public class PublisherFactory {

    private PublisherFactory() {
    }

    public static Publisher createPublisher(int type, JFrmPrj frame) {
        if (type == Publisher.TYPE_LOCAL) {
            return new LocalPublisher ();
        }
        return new UrlPublisher (type);
    }

    /** The page published at the output path: in the folder, or below the server address. */
    public static URI getPublishedPage() throws URISyntaxException {
        String path = PublishSettings.getInstance ().getOutputPath ();
        if (path.indexOf ("://") >= 0) {
            return new URI ((path.endsWith ("/") ? path : path + "/") + PagePublisher.PAGE);
        }
        return new File (path, PagePublisher.PAGE).toURI ();
    }
}
