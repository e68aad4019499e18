package com.ralsadex.bmaftersales.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice dialog of the apply form (reason, goods status): its title, its kind, the options and
 * the one chosen. Handed to the dialog as a Parcelable argument.
 */
public class ApplySalesDialogEntity implements Parcelable {
    private String title;
    private String type;
    private String chooseContent;
    private List<DataBean> data;

    public ApplySalesDialogEntity() {
    }

    protected ApplySalesDialogEntity(Parcel in) {
        title = in.readString();
        type = in.readString();
        chooseContent = in.readString();
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<ApplySalesDialogEntity> CREATOR = new Creator<ApplySalesDialogEntity>() {
        @Override
        public ApplySalesDialogEntity createFromParcel(Parcel in) {
            return new ApplySalesDialogEntity(in);
        }

        @Override
        public ApplySalesDialogEntity[] newArray(int size) {
            return new ApplySalesDialogEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(chooseContent);
        dest.writeTypedList(data);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChooseContent() {
        return chooseContent;
    }

    public void setChooseContent(String chooseContent) {
        this.chooseContent = chooseContent;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One option: its text and whether it is the chosen one. */
    public static class DataBean implements Parcelable {
        private String content;
        private boolean select;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            content = in.readString();
            select = in.readByte() != 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
