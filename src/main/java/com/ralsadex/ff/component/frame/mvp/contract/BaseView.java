package com.ralsadex.ff.component.frame.mvp.contract;

/** The view side of an MVP contract. */
public interface BaseView {
}
