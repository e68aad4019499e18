package com.ralsadex.tcast.settings.entity;

/** One entry of the back end's video source answer (GetSourceDataInfoApi); no screen reads its fields. */
public class SearchVideoDataBean {
}
