package com.ralsadex.tcast.middleware.tcast.web.data.entity;

import com.ralsadex.ff.component.core.http.api.Resp;

/** Answer of the log upload (v2/upload/log). */
public class UploadLogResp extends Resp {
}
