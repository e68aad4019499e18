package com.ralsadex.bmintegralorder.model.bean;

/** A page of the user's points orders (integral/shoporder/list). */
public class MyExchangeListBean {
    private java.util.List<ListBean> list;

    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    /** One points order of the list; category 1 is shipped goods, 3 a service, others a coupon. */
    public static class ListBean {
        private int id;
        private String ordersn;
        private int status;
        private String goodsimage;
        private String goodsname;
        private int pointnum;
        private int total;
        private int category;
        private String expresssn;
        private String cardsn;
        private String createtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGoodsimage() {
            return goodsimage;
        }

        public void setGoodsimage(String goodsimage) {
            this.goodsimage = goodsimage;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public int getPointnum() {
            return pointnum;
        }

        public void setPointnum(int pointnum) {
            this.pointnum = pointnum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getExpresssn() {
            return expresssn;
        }

        public void setExpresssn(String expresssn) {
            this.expresssn = expresssn;
        }

        public String getCardsn() {
            return cardsn;
        }

        public void setCardsn(String cardsn) {
            this.cardsn = cardsn;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

    }

}
