/*
 * Builds a full-screen drop-down popup that lists categories and dims the host window while it is
 * open. Each row is bound from a Category. Tapping a row starts CategoryActivity for a result and
 * then closes the popup. Tapping the background closes the popup. The dismiss listener restores
 * the window's brightness, so every way of closing undoes the dimming.
 */
package lib.view;

import activity.CategoryActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import bean.Category;

import com.taldevex.kg.R;

import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;

public class MorePopWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    /**
     * Kept so the dismiss listener and the click handler can reach the host window and start
     * activities from it.
     */
    private Activity activity;

    public MorePopWindow(final Activity context, List<Category> datas) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout size is ignored; the popup's own width
        // and height below set the size.
        contentView = inflater.inflate(R.layout.more_popup_dialog, null);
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
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // 实例化一个透明的ColorDrawable
        // Dims the host window while the popup shows; dismissing it brightens the window again.
        context.getWindow().getAttributes().alpha = 0.7f;
        // Writing the attributes back is what applies the new alpha; changing the returned object
        // alone has no visible effect.
        context.getWindow().setAttributes(context.getWindow().getAttributes());
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().getAttributes().alpha = 1f;
                activity.getWindow().setAttributes(activity.getWindow().getAttributes());
            }
        });
        // Fully transparent, so only the inflated layout is drawn over the dimmed window.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        View pop_root = contentView.findViewById(R.id.pop_root);
        pop_root.setOnClickListener(this);
        // The outer root and this container both close the popup, so a tap anywhere off the list
        // dismisses it.
        contentView.findViewById(R.id.linearLayout).setOnClickListener(this);
        ListView listView = (ListView) contentView.findViewById(R.id.cate_list);
        CommonAdapter<Category> adapter = new CommonAdapter<Category>(context, datas, R.layout.category_item) {
            @Override
            public void convert(ViewHolder holder, Category category) {
                holder.setText(R.id.name, category.getCateName()).setImageView(R.id.icon, category.getCateIcon());
                // Every row shares this popup as its click listener, and onClick tells rows apart
                // by view id.
                holder.getView(R.id.category_root).setOnClickListener(MorePopWindow.this);
                // The tag is reset on each bind, so a recycled row always carries the Category it
                // currently shows.
                holder.getView(R.id.category_root).setTag(category);
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is showing closes it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow

            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.category_root:
                Category category = (Category) v.getTag();
                Intent intent = new Intent(activity, CategoryActivity.class);
                intent.putExtra("name", category.getCateName());
                intent.putExtra("cateId", category.getCateId());
                // The receiving screen reads the extras "name", "cateId" and "type"; this path
                // always sends type 1.
                intent.putExtra("type",1);
                // The result comes back to the host activity's onActivityResult with request code
                // 300.
                activity.startActivityForResult(intent, 300);
                dismiss();
                break;
            case R.id.pop_root:
                dismiss();
                break;
            case R.id.linearLayout:
                dismiss();
                break;
            default:
                break;
        }

    }

}
