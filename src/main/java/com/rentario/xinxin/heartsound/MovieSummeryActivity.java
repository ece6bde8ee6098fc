/*
 * Shows a movie's plot summary: the layout is set and its view bound before processLogic copies
 * the "summary" string extra into the description view, and finish plays a slide-out animation.
 */
package com.rentario.xinxin.heartsound;

import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;

public class MovieSummeryActivity extends BaseActivity {
    @InjectView(R.id.tv_description)
    TextView tv_desc;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_movie_summery);
        ButterKnife.inject(this);
    }

    @Override
    protected void processLogic() {
        // A missing extra gives null, which the TextView shows as empty text.
        String desc = getIntent().getStringExtra("summary");
        tv_desc.setText(desc);
    }

    @Override
    protected void initHeadTitle() {
        setHeadLeftText(R.string.str_empty);
        setTitle("剧情简介");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
    }

}
