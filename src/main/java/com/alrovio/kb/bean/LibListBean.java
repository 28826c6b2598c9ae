/*
 * Holds the decoded reply of a paged product search: a top-level status code and a data block with
 * the page's products and the overall match count. Every value passes through plain getters and
 * setters with no checks or conversion, so whatever is stored is returned unchanged.
 */
package com.alrovio.kb.bean;

import java.util.List;

/**
 * One page of the product library search. This service answers with code (0 on success) instead of
 * err.
 */
public class LibListBean {

    /**
     * Being an int, code starts at 0 when nothing sets it, which is the success value, so an unset
     * code reads the same as a success.
     */
    private int code;
    /**
     * Stays null until setData is called, so check it before reading itemCount or items.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The products of the page and the total number of matches.
     */
    public static class DataBean {

        /**
         * itemCount counts matches across all pages, so it can exceed items.size(). For example,
         * 45 matches shown 10 to a page give itemCount 45 and a list of 10.
         */
        private int itemCount;
        /**
         * Holds only this page's products. The setter stores the given reference and the getter
         * returns it, so changes made through getItems() show up in the bean.
         */
        private List<ItemsBean> items;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One product. advertisementName, when set, is shown instead of productName; the last non-
         * empty one of image..image3 and slogan1..slogan3 wins. currency selects the unit of
         * minPrice; quoteUrl opens the quote page.
         */
        public static class ItemsBean {

            private String productName;
            private String advertisementName;
            /**
             * image, image2 and image3 are three independent fields. The bean picks none of them
             * itself, so choosing which one to show happens wherever they are read.
             */
            private String image;
            private String image2;
            private String image3;
            private String slogan1;
            private String slogan2;
            private String slogan3;
            private String currency;
            /**
             * minPrice is text, not a number, so arithmetic or sorting needs parsing first, and
             * formatting such as decimals stays as received.
             */
            private String minPrice;
            private String quoteUrl;
            /**
             * A primitive boolean, so hot is false unless set.
             */
            private boolean hot;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getAdvertisementName() {
                return advertisementName;
            }

            public void setAdvertisementName(String advertisementName) {
                this.advertisementName = advertisementName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getImage2() {
                return image2;
            }

            public void setImage2(String image2) {
                this.image2 = image2;
            }

            public String getImage3() {
                return image3;
            }

            public void setImage3(String image3) {
                this.image3 = image3;
            }

            public String getSlogan1() {
                return slogan1;
            }

            public void setSlogan1(String slogan1) {
                this.slogan1 = slogan1;
            }

            public String getSlogan2() {
                return slogan2;
            }

            public void setSlogan2(String slogan2) {
                this.slogan2 = slogan2;
            }

            public String getSlogan3() {
                return slogan3;
            }

            public void setSlogan3(String slogan3) {
                this.slogan3 = slogan3;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getQuoteUrl() {
                return quoteUrl;
            }

            public void setQuoteUrl(String quoteUrl) {
                this.quoteUrl = quoteUrl;
            }

            public boolean isHot() {
                return hot;
            }

            public void setHot(boolean hot) {
                this.hot = hot;
            }
        }
    }
}
