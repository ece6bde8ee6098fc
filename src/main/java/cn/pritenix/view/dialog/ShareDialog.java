/*
 * Shows a bottom-anchored panel that slides in with the share animation, spanning the full screen
 * width and a quarter of the screen height. Five buttons share one listener, and any click on them
 * only closes the dialog.
 */
package cn.pritenix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setGravity(Gravity.BOTTOM);  //设置显示在窗口底部
        getWindow().setWindowAnimations(R.style.share_dialog_anim);  //设置窗口弹出动画

        ViewGroup contentView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.share_dialog, null);
        // Inflating with a null parent yields no params, so a full-match fallback is built before
        // both dimensions are overwritten.
        LayoutParams layoutParams = contentView.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        // Width and height come from the screen, not the layout; e.g. a 1080 by 1920 screen gives
        // a 1080 by 480 panel.
        layoutParams.width = UIUtils.getScreenWidth(context);
        layoutParams.height = UIUtils.getScreenHeight(context) / 4;
        setContentView(contentView, layoutParams);

        Button btn_qq = (Button) contentView.findViewById(R.id.btn_qq);
        Button btn_weixin = (Button) contentView.findViewById(R.id.btn_weixin);
        Button btn_weixinfriend = (Button) contentView
                .findViewById(R.id.btn_weixinfriend);
        Button btn_qzone = (Button) contentView.findViewById(R.id.btn_qzone);
        Button btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);

        btn_qq.setOnClickListener(this);
        btn_weixin.setOnClickListener(this);
        btn_weixinfriend.setOnClickListener(this);
        btn_qzone.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so whichever button is tapped, the dialog just
        // dismisses.
        switch (v.getId()) {
            default:
                dismiss();
                break;
        }
    }
}
