/*
 * Carries what one product detail load produced: the base detail, coupon, promotion list, new-user
 * entrance flag and an error entity, with a success flag beside them. It has only plain getters
 * and setters, so whoever builds it decides which fields get filled; nothing is set here, and
 * every field starts null or false.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmcoupon.model.bean.CouponEntity;

import java.util.List;

/**
 * 商品详情的基础结果实体
 */
public class ProDetailResultEntity {

    /**
     * Starts false, so a result whose builder never calls setSuccess(true) reads as failed.
     */
    private boolean success;

    //---------------------------------商品基本信息实体----------------------------------------------
    private ProDetailEntity proDetailEntity;

    //---------------------------------优惠券实体----------------------------------------------------
    private CouponEntity couponEntity;

    //---------------------------------促销活动列表实体-----------------------------------------------
    private List<PromotionEntity> promotions;

    //---------------------------------是否显示新用户入口---------------------------------------------
    private boolean showNewUserEntrance;

    //---------------------------------错误实体--------------------------------------------------
    private ErrorEntity errorEntity;

    public ProDetailEntity getProDetailEntity() {
        return proDetailEntity;
    }

    public void setProDetailEntity(ProDetailEntity proDetailEntity) {
        this.proDetailEntity = proDetailEntity;
    }

    public CouponEntity getCouponEntity() {
        return couponEntity;
    }

    public void setCouponEntity(CouponEntity couponEntity) {
        this.couponEntity = couponEntity;
    }

    public List<PromotionEntity> getPromotions() {
        return promotions;
    }

    /**
     * The list is stored by reference with no copy, so later changes to the caller's list show
     * through getPromotions.
     */
    public void setPromotions(List<PromotionEntity> promotions) {
        this.promotions = promotions;
    }

    public boolean isShowNewUserEntrance() {
        return showNewUserEntrance;
    }

    public void setShowNewUserEntrance(boolean showNewUserEntrance) {
        this.showNewUserEntrance = showNewUserEntrance;
    }

    public ErrorEntity getErrorEntity() {
        return errorEntity;
    }

    public void setErrorEntity(ErrorEntity errorEntity) {
        this.errorEntity = errorEntity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
