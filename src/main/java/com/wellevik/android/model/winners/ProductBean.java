/*
 * Three-level catalogue: a list of categories, each with an id, a name and a list of products.
 * Each product carries an id, name, description, value, price, stock and cover. Every field is
 * read through a getter only, and lists are returned as stored.
 */
package com.wellevik.android.model.winners;

import java.util.List;

public class ProductBean {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * A static nested class, so a category can be built without an outer ProductBean instance.
     */
    public static class CategoryBean {

        private int id;
        private String name;
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Product entry in which value and price are separate doubles, so neither one is derived
         * from the other here.
         */
        public static class ProductsBean {

            private int id;
            private String name;
            private String description;
            private double value;
            private double price;
            /**
             * stock is held as a String, not a number, so callers must parse it before doing any
             * arithmetic with it.
             */
            private String stock;
            private String cover;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public double getValue() {
                return value;
            }

            public double getPrice() {
                return price;
            }

            public String getStock() {
                return stock;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
