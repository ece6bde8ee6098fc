/*
 * Declares an activity whose layout and logic steps are both empty.
 */
package com.rentario.xinxin.setting;

import com.rentario.xinxin.base.BaseActivity;

public class UpdatePassActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void processLogic() {
	}
}
