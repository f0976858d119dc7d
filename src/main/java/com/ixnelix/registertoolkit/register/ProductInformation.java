/*
 * Supplies a product's name, version and id; RegisterEngine.initialize takes one.
 */
package com.ixnelix.registertoolkit.register;

public interface ProductInformation
{
    String getProductName();

    String getProductVersion();

    String getProductId();
}
