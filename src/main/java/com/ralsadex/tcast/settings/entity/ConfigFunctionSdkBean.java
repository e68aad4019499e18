package com.ralsadex.tcast.settings.entity;

/** One entry of the back end's SDK configuration answer (GetConfigSdkInfoApi); no screen reads its fields. */
public class ConfigFunctionSdkBean {
}
