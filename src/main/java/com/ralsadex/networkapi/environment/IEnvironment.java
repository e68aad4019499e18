/*
 * Declares four environment type codes, 0 to 3, and one String getter per environment for
 * implementers to supply.
 */
package com.ralsadex.networkapi.environment;

/**
 * 网络环境
 */
public interface IEnvironment {
    int HOST_TYPE_FORMAL = 0;//正式环境
    int HOST_TYPE_TEST = 1;//测试环境
    int HOST_TYPE_PRERELEASE = 2;//预发布环境
    int HOST_TYPE_DEVELOP = 3;//开发环境

    String getFormal();

    String getTest();

    String getPreRelease();

    String getDevelop();
}
