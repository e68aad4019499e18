package com.ralsadex.bmnewzone.model.bean;

/**
 * description: 领取优惠券活动接口返回的数据的实体类
 */
public class ReceiveCouponActivityBean {
}
