/*
 * Integer codes for verify-code scenes, equipment kinds and bind channels, plus the area type that
 * AccountManager compares to choose its overseas path.
 */
package com.ralsadex.honghu.accountsdk.openapi

object AccountConstants {
    enum class VerifyCodeSceneType(val value: Int) {
        NONE(0),
        REGISTER(1),
        LOGIN(2),
        BIND_ACCOUNT(3),
        FREE_BIND_ACCOUNT(4),
        MODIFY_PASSWORD(5),
        FORGET_PASSWORD(6),
        DELETE_ACCOUNT(7),
        FREEZE_ACCOUNT(8),
        /**
         * Computed as FREEZE_ACCOUNT.value + 1, so 9, one past the last real scene.
         */
        LAST_NONE(FREEZE_ACCOUNT.value + 1);

    }
    enum class EquipmentType(val value: Int) {
        TV(1),
        PHONE(2),
        PAD(3),
        PC(4),
        OTHER(1000);
    }

    enum class VerifyCodeBindType(val value: Int) {
        EMAIL(2),
        PHONE(3);
    }

    enum class AreaType{
        overseas,
        china,
    }
}
