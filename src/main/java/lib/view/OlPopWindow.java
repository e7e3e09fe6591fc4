/*
 * Shows a full-screen contact popup below an anchor view. Three entries open fixed web links
 * through one ACTION_VIEW intent, one entry places a phone call, and the close button dismisses
 * the popup. The host window's alpha is lowered here, but this class has no dismiss listener to
 * restore it.
 */
package lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.taldevex.kg.R;

public class OlPopWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Activity activity;

    public OlPopWindow(Activity context) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the size comes from the popup's own width and height.
        contentView = inflater.inflate(R.layout.customer_layout, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable together with outside touch lets taps outside the popup and the back key close
        // it.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // 实例化一个透明的ColorDrawable
        context.getWindow().getAttributes().alpha = 0.7f;
        // A transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        contentView.findViewById(R.id.yuanyuan).setOnClickListener(this);
        contentView.findViewById(R.id.beibei).setOnClickListener(this);
        contentView.findViewById(R.id.hezuo).setOnClickListener(this);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        // Each of these five views routes to onClick, which tells them apart by id.
        contentView.findViewById(R.id.phone).setOnClickListener(this);

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // The drop-down is offset right by half the anchor's declared layout width and 18 pixels
        // down. For example, a 200-pixel anchor gives an x offset of 100. MATCH_PARENT (-1) gives
        // 0 and WRAP_CONTENT (-2) gives -1.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow

            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);

        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // One intent serves all three link entries; only the data URI set in each case differs.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        switch (v.getId()) {
            case R.id.root:
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.yuanyuan:
                Uri content_url = Uri.parse("http://wpa.qq.com/msgrd?v=3&uin=10000001&site=qq&menu=yes");
                intent.setData(content_url);
                // The link entries leave the popup open behind the page they launch.
                activity.startActivity(intent);
                break;
            case R.id.beibei:
                Uri content_url1 = Uri.parse("http://wpa.qq.com/msgrd?v=3&uin=10000002&site=qq&menu=yes");
                intent.setData(content_url1);
                activity.startActivity(intent);
                break;
            case R.id.hezuo:
                Uri content_url2 = Uri.parse("http://wpa.qq.com/msgrd?v=3&uin=10000003&site=qq&menu=yes");
                intent.setData(content_url2);
                activity.startActivity(intent);
                break;
            case R.id.phone:
                // ACTION_CALL places the call at once instead of opening the dialer, which needs
                // the call-phone permission.
                Intent intent2 = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + "01234567890"));
                activity.startActivity(intent2);
                break;
            default:
                break;
        }

    }

}
