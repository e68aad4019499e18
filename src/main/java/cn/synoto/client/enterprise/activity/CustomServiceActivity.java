/*
 * Concrete activity adding nothing; all behavior comes from EnterpriseBaseActivity.
 */
package cn.synoto.client.enterprise.activity;

import cn.synoto.client.enterprise.activity.base.EnterpriseBaseActivity;

public class CustomServiceActivity extends EnterpriseBaseActivity
{
}
