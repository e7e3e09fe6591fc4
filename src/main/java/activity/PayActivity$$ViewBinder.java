/*
 * Binds the views of a PayActivity to its fields and later clears them, following the ButterKnife
 * ViewBinder contract. ButterKnife.bind(this) in PayActivity.onCreate runs bind. Each field is
 * looked up by layout id, cast to the field's declared type, and assigned, so the pay_layout
 * passed to setContentView must contain every id listed here.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

import lib.view.PayListView;

/**
 * The bound T extends PayActivity lets the binder write the target's fields directly, which is why
 * those fields in PayActivity are not private.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused to hold each looked-up view until it is cast and stored.
        View view;
        // findRequiredView throws with the quoted field description in its message when the id is
        // absent, so bind stops at the first missing view rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.pay_comm_listview, "field 'payListView'");
        target.payListView = finder.castView(view, R.id.pay_comm_listview, "field 'payListView'");
        view = finder.findRequiredView(source, R.id.queding, "field 'queding'");
        target.queding = finder.castView(view, R.id.queding, "field 'queding'");
        view = finder.findRequiredView(source, R.id.heji_momey, "field 'heji_momey'");
        target.heji_momey = finder.castView(view, R.id.heji_momey, "field 'heji_momey'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
        target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
        view = finder.findRequiredView(source, R.id.yuerbuzu, "field 'yuerbuzu'");
        target.yuerbuzu = finder.castView(view, R.id.yuerbuzu, "field 'yuerbuzu'");
        view = finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");
        target.radio_layout = finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
        view = finder.findRequiredView(source, R.id.zhihubao, "field 'zhihubao'");
        target.zhihubao = finder.castView(view, R.id.zhihubao, "field 'zhihubao'");
        view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
        // The layout id is jindong while the field is jingdong; the description names the field,
        // so a missing view here is reported as 'jingdong'.
        view = finder.findRequiredView(source, R.id.jindong, "field 'jingdong'");
        target.jingdong = finder.castView(view, R.id.jindong, "field 'jingdong'");
        view = finder.findRequiredView(source, R.id.fufen_text, "field 'fufen_text'");
        target.fufen_text = finder.castView(view, R.id.fufen_text, "field 'fufen_text'");
        view = finder.findRequiredView(source, R.id.yuerzhifu, "field 'yuerzhifu'");
        target.yuerzhifu = finder.castView(view, R.id.yuerzhifu, "field 'yuerzhifu'");
        view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
        target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
        view = finder.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn'");
        target.recharge_btn = finder.castView(view, R.id.recharge_btn, "field 'recharge_btn'");
    }

    @Override
    public void unbind(T target) {
        // Sets to null exactly the thirteen fields that bind assigns, so the activity stops
        // holding its views once ButterKnife unbinds it.
        target.payListView = null;
        target.queding = null;
        target.heji_momey = null;
        target.back_img = null;
        target.yuerbuzu = null;
        target.radio_layout = null;
        target.zhihubao = null;
        target.wechat = null;
        target.jingdong = null;
        target.fufen_text = null;
        target.yuerzhifu = null;
        target.top_text = null;
        target.recharge_btn = null;
    }
}
