/*
 * Event carrying an edit action, EDIT_APPS or EDIT_APPS_DONE, fixed at construction; any other int
 * is accepted unchecked.
 */
package com.ralsadex.tcast.onlinevideo.eventbusEvent;

public class EditAppButtonClickEvent {
    public static final int EDIT_APPS = 34211; // 编辑App栏目
    public static final int EDIT_APPS_DONE = 34112; // 完成编辑
    private int editType;

    public EditAppButtonClickEvent(int editType) {
        this.editType = editType;
    }

    public int getEditType() {
        return editType;
    }
}
