/*
 * Read-only model of a product list. Each entry carries an id, an amount and a product type,
 * exposed only through getters.
 */
package com.wellevik.android.model.withdraw;

import java.util.List;

public class ProductListBean {

    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {

        private int id;
        private double amount;
        private int productType;

        public int getId() {
            return id;
        }

        public double getAmount() {
            return amount;
        }

        public int getProductType() {
            return productType;
        }
    }
}
