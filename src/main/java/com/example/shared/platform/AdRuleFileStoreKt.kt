/*
 * Default key used by every AdRuleFileStore method.
 */
package com.example.shared.platform

const val AD_RULE_FILE_DEFAULT_KEY = "adblock_rules_v1"
