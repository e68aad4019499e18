package com.ralsadex.bmintegralorder.model.bean;

/** The detail of one points order (integral/shoporder/detail). */
public class ExchangeDetailBean extends com.ralsadex.bmbase.frame.BaseServiceData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One points order: the goods, the points paid, the delivery or the coupon, its times and status (1 to ship, 2 shipped, 3 done, 5 cancelled). */
    public static class DataBean {
        private int id;
        private String ordersn;
        private int goodsid;
        private String goodsname;
        private String goodsimage;
        private int pointnum;
        private int total;
        private int category;
        private int status;
        private String buyname;
        private String linkmobile;
        private String address;
        private String cardsn;
        private String expresssn;
        private String createtime;
        private String finishtime;
        private String invalidTime;
        private int isShow;
        private String url;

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

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsimage() {
            return goodsimage;
        }

        public void setGoodsimage(String goodsimage) {
            this.goodsimage = goodsimage;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBuyname() {
            return buyname;
        }

        public void setBuyname(String buyname) {
            this.buyname = buyname;
        }

        public String getLinkmobile() {
            return linkmobile;
        }

        public void setLinkmobile(String linkmobile) {
            this.linkmobile = linkmobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCardsn() {
            return cardsn;
        }

        public void setCardsn(String cardsn) {
            this.cardsn = cardsn;
        }

        public String getExpresssn() {
            return expresssn;
        }

        public void setExpresssn(String expresssn) {
            this.expresssn = expresssn;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
