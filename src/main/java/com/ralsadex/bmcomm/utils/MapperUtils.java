/*
 * Maps a string key to a drawable resource id so callers can choose an image by name. Keys that
 * fail ValidUtils.isValidData, and keys that match no case, fall back to the square placeholder.
 * Several known keys also resolve to that same placeholder, so every path returns one of the
 * listed drawables.
 */
package com.ralsadex.bmcomm.utils;

import com.ralsadex.libaarwrapper.R;

public class MapperUtils {

    public static int getDrawableByString(String key) {
        // A switch on a null String throws NullPointerException, so this check must stay ahead of
        // the switch and must stop every key the switch cannot take.
        if (!ValidUtils.isValidData(key)) {
            return R.drawable.ic_placeholder;
        }
        // Matching is exact and case-sensitive. For example, "placeholdercircle" matches no case
        // and returns ic_placeholder rather than ic_placeholder_round, so callers must spell each
        // key exactly as written here.
        switch (key) {
            case "PlaceHolderSquare":
                return R.drawable.ic_placeholder;
            case "PlaceHolderCircle":
                return R.drawable.ic_placeholder_round;
            case "TCLPlaceHolder":
                return R.drawable.ic_placeholder;
            case "EmptyContent":
                return R.drawable.base_empty;
            case "ErrorContent":
                return R.drawable.base_error;
            case "bannerErrorContent":
                return R.drawable.service_banner_error;
            case "bannerEmptyContent":
                return R.drawable.ic_placeholder;
            case "CopuonIcon":
                return R.drawable.service_copuon_icon;
            case "ExchangeIcon":
                return R.drawable.service_exchange_icon;
            case "ActivityIcon":
                return R.drawable.service_activity_icon;
            case "TaskIcon":
                return R.drawable.service_task_icon;
            case "DetailIcon":
                return R.drawable.service_detail_icon;
            case "AiServiceIcon":
                return R.drawable.ic_placeholder;
            case "RepireIcon":
                return R.drawable.ic_placeholder;
            case "ProductWikiIcon":
                return R.drawable.ic_placeholder;
            case "RepireProIcon":
                return R.drawable.ic_placeholder;
            case "CleaningOrderIcon":
                return R.drawable.service_cleaning_order_icon;
            case "CleaningServiceIcon":
                return R.drawable.service_cleaning_service_icon;
            case "InstallationRepairIcon":
                return R.drawable.service_installation_repair_icon;
            case "MovieMemberIcon":
                return R.drawable.service_movie_member_icon;
            case "OnlineServiceIcon":
                return R.drawable.service_online_service_icon;
            case "PolicyChargeIcon":
                return R.drawable.service_policy_charge_icon;
            case "TheInstructionsIcon":
                return R.drawable.service_the_instructions_icon;
            case "TheRepairScheduleIcon":
                return R.drawable.service_the_repair_schedule_icon;
            case "Login":
                return R.drawable.bg_login_tangram;
            // Any key not listed above lands here and gets the square placeholder, the same as an
            // invalid key.
            default:
                return R.drawable.ic_placeholder;
        }
    }
}
