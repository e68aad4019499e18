/*
 * Single points-task card bound to a TaskEntity. initView hides the button and initData hands the
 * entity to the layout. The container sets the button listener and loads the image through
 * getImageView. TaskEntity holds the task's id, type, link, image, title, points and button texts,
 * plus an observable show-button flag.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewTaskBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 积分任务项
 */
public class TaskView extends BaseCardBindingView<ViewTaskBinding> {

    public TaskView(@NonNull Context context) {
        super(context);
    }

    public TaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_task;
    }

    @Override
    protected void initView() {
        // The button starts hidden when the card is created.
        binding.button.setVisibility(GONE);
    }

    public void initData(TaskEntity entity) {
        binding.setEntity(entity);
    }

    public ImageView getImageView() {
        return binding.image;
    }

    /**
     * The listener is attached to the button only. Clicks on the whole card use setOnClickListener
     * on this view.
     */
    public void setButtonClickListener(OnClickListener onClickListener) {
        binding.button.setOnClickListener(onClickListener);
    }

    /**
     * Plain holder filled by the caller. The container reads type to pick a section, and reads id
     * and linkUrl for clicks.
     */
    public static class TaskEntity {

        private int id;
        /**
         * 1 and 2 are the values the container sorts into sections.
         */
        private int type;
        private String linkUrl;
        private String imgUrl;
        private String titleContent;
        private String pointValues;
        /**
         * Default label. There is no setter, so every entity keeps this text.
         */
        private String buttonContent = "去完成";
        private String buttonDesc;
        /**
         * Observable so that a bound layout updates when setShowButton changes it after binding.
         * It starts false.
         */
        private ObservableBoolean isShowButton = new ObservableBoolean(false);

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitleContent() {
            return titleContent;
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        public String getPointValues() {
            return pointValues;
        }

        public void setPointValues(String pointValues) {
            this.pointValues = pointValues;
        }

        public String getButtonContent() {
            return buttonContent;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        /**
         * Returns the observable itself rather than its value, so the layout can subscribe to it.
         */
        public ObservableBoolean isShowButton() {
            return isShowButton;
        }

        /**
         * Updates the existing observable instead of replacing it, so existing bindings keep
         * listening.
         */
        public void setShowButton(boolean showButton) {
            isShowButton.set(showButton);
        }

        @Override
        public String toString() {
            // Lists the display fields only; id, type and linkUrl are not included.
            return "TaskEntity{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", titleContent='" + titleContent + '\'' +
                    ", pointValues='" + pointValues + '\'' +
                    ", buttonContent='" + buttonContent + '\'' +
                    ", buttonDesc='" + buttonDesc + '\'' +
                    ", isShowButton=" + isShowButton +
                    '}';
        }
    }
}
