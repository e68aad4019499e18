/*
 * TipsDialog compares these states so it does not restart an animation that is already showing.
 */
package com.ralsadex.bmcomm.ui.dialog;

/**
 * 加载自定义状态
 */
public enum StatusEnum {
    Loading,
    LoadSuccess,
    LoadFailure
}
