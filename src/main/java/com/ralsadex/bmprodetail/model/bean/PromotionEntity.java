/*
 * Holds the id, name and type name of one promotion, copied from the raw promotion model by parse,
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three strings in the same order (uuid, name, type name), or the
 * fields arrive swapped. equals and hashCode compare all three fields with null-safe Objects
 * helpers, so two entities parsed from identical data are equal and collapse to one in a set.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionInteactiveModelBean;

import java.util.Objects;

public class PromotionEntity implements Parcelable {

    private String promotionUuid;
    private String promotionName;
    private String promotionTypeName;

    public PromotionEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together.
     */
    protected PromotionEntity(Parcel in) {
        promotionUuid = in.readString();
        promotionName = in.readString();
        promotionTypeName = in.readString();
    }

    public static final Creator<PromotionEntity> CREATOR = new Creator<PromotionEntity>() {
        @Override
        public PromotionEntity createFromParcel(Parcel in) {
            return new PromotionEntity(in);
        }

        @Override
        public PromotionEntity[] newArray(int size) {
            return new PromotionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionUuid);
        dest.writeString(promotionName);
        dest.writeString(promotionTypeName);
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionTypeName() {
        return promotionTypeName;
    }

    /**
     * bean must be non-null; its three values are copied as they are, nulls included.
     */
    public static PromotionEntity parse(OriginPromotionInteactiveModelBean bean) {
        PromotionEntity entity = new PromotionEntity();
        entity.promotionUuid = bean.getPromotionUuid();
        entity.promotionName = bean.getPromotionName();
        entity.promotionTypeName = bean.getPromotionTypeName();
        return entity;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PromotionEntity entity = (PromotionEntity) o;
        return Objects.equals(promotionUuid, entity.promotionUuid) &&
                Objects.equals(promotionName, entity.promotionName) &&
                Objects.equals(promotionTypeName, entity.promotionTypeName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(promotionUuid, promotionName, promotionTypeName);
    }
}
