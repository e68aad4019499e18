/*
 * Groups the parsed parts of one product detail response: a SKU entity and an intro entity built
 * for every recognised type, plus a seckill, presale, reserve or reserve-buy entity only for the
 * matching type. parseBaseData is the single factory; it uses the type code to pick which parsers
 * to run on the same raw data bean, so every sub-entity reads its values from that one bean. The
 * base item list is filled separately through its setter.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.util.List;

/**
 * 基础数据实体
 */
public class ProDetailEntity{

    /**
     * Built for every known type by SkuEntity.parseSkuEntity, which receives the same type code,
     * so its price logic follows the same branch as the other parts.
     */
    private SkuEntity skuEntity;

    /**
     * Set only for SECKILL; null for every other type, so callers must check it before use.
     */
    private SeckillEntity seckillEntity;

    /**
     * Set only for PRESALE, otherwise null.
     */
    private PresaleEntity presaleEntity;

    /**
     * Set only for RESERVE; PRE_RESERVE leaves it null.
     */
    private ReserveEntity reserveEntity;

    /**
     * Set only for RESERVE_BUY; PRE_RESERVE_BUY leaves it null.
     */
    private ReserveBuyEntity reserveBuyEntity;

    /**
     * The concrete class depends on the type; INVALID and NORMAL both use IntroNomalEntity and
     * differ only in the boolean passed.
     */
    private IntroEntity introEntity;

    private List<BaseItemEntity> baseItemEntityList;

    public SkuEntity getSkuEntity() {
        return skuEntity;
    }

    public SeckillEntity getSeckillEntity() {
        return seckillEntity;
    }

    public PresaleEntity getPresaleEntity() {
        return presaleEntity;
    }

    public ReserveEntity getReserveEntity() {
        return reserveEntity;
    }

    public ReserveBuyEntity getReserveBuyEntity() {
        return reserveBuyEntity;
    }

    public IntroEntity getIntroEntity() {
        return introEntity;
    }

    public List<BaseItemEntity> getBaseItemEntityList() {
        return baseItemEntityList;
    }

    /**
     * This is the only setter; every other part is assigned only inside parseBaseData.
     */
    public void setBaseItemEntityList(List<BaseItemEntity> baseItemEntityList) {
        this.baseItemEntityList = baseItemEntityList;
    }

    public static ProDetailEntity parseBaseData(int type, OriginProductBean.DataBean dataBean) {
        ProDetailEntity baseEntity = new ProDetailEntity();
        // A type outside the nine SkuEntity constants matches no case, so the returned entity has
        // every part null, including the SKU and the intro.
        switch (type) {
            case SkuEntity.INVALID:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.introEntity = IntroNomalEntity.parse(dataBean, false);
                break;
            case SkuEntity.NORMAL:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.introEntity = IntroNomalEntity.parse(dataBean,true);
                break;
            case SkuEntity.PRE_SECKILL:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.introEntity = IntroPreSeckillEntity.parse(dataBean);
                break;
            case SkuEntity.SECKILL:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.seckillEntity = SeckillEntity.parse(dataBean);
                baseEntity.introEntity = IntroSeckillEntity.parse(dataBean);
                break;
            case SkuEntity.PRESALE:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.presaleEntity = PresaleEntity.parse(dataBean);
                baseEntity.introEntity = IntroPresaleEntity.parse(dataBean);
                break;
            case SkuEntity.PRE_RESERVE:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.introEntity = IntroPreReserveEntity.parse(dataBean);
                break;
            case SkuEntity.RESERVE:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.reserveEntity = ReserveEntity.parse(dataBean);
                baseEntity.introEntity = IntroReserveEntity.parse(dataBean);
                break;
            case SkuEntity.PRE_RESERVE_BUY:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.introEntity = IntroPreReserveBuyEntity.parse(dataBean);
                break;
            case SkuEntity.RESERVE_BUY:
                baseEntity.skuEntity = SkuEntity.parseSkuEntity(type,dataBean);
                baseEntity.reserveBuyEntity = ReserveBuyEntity.parse(dataBean);
                baseEntity.introEntity = IntroReserveBuyEntity.parse(dataBean);
                break;
        }
        return baseEntity;
    }
}
