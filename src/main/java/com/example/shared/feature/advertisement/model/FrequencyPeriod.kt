/*
 * Day, week and month period units, declared in that ascending order.
 */
package com.example.shared.feature.advertisement.model

enum class FrequencyPeriod {
    DAY, WEEK, MONTH
}
