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

public class PayActivity$$ViewBinder<T extends activity.PayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.pay_comm_listview, "field 'payListView'");
        target.payListView = (PayListView) finder.castView(view, R.id.pay_comm_listview, "field 'payListView'");
        view = (View) finder.findRequiredView(source, R.id.queding, "field 'queding'");
        target.queding = (Button) finder.castView(view, R.id.queding, "field 'queding'");
        view = (View) finder.findRequiredView(source, R.id.heji_momey, "field 'heji_momey'");
        target.heji_momey = (TextView) finder.castView(view, R.id.heji_momey, "field 'heji_momey'");
        view = (View) finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
        target.back_img = (ImageView) finder.castView(view, R.id.back_img, "field 'back_img'");
        view = (View) finder.findRequiredView(source, R.id.yuerbuzu, "field 'yuerbuzu'");
        target.yuerbuzu = (TextView) finder.castView(view, R.id.yuerbuzu, "field 'yuerbuzu'");
        view = (View) finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");
        target.radio_layout = (RadioGroup) finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
        view = (View) finder.findRequiredView(source, R.id.zhihubao, "field 'zhihubao'");
        target.zhihubao = (RadioButton) finder.castView(view, R.id.zhihubao, "field 'zhihubao'");
        view = (View) finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechat = (RadioButton) finder.castView(view, R.id.wechat, "field 'wechat'");
        view = (View) finder.findRequiredView(source, R.id.jindong, "field 'jingdong'");
        target.jingdong = (RadioButton) finder.castView(view, R.id.jindong, "field 'jingdong'");
        view = (View) finder.findRequiredView(source, R.id.fufen_text, "field 'fufen_text'");
        target.fufen_text = (CheckBox) finder.castView(view, R.id.fufen_text, "field 'fufen_text'");
        view = (View) finder.findRequiredView(source, R.id.yuerzhifu, "field 'yuerzhifu'");
        target.yuerzhifu = (CheckBox) finder.castView(view, R.id.yuerzhifu, "field 'yuerzhifu'");
        view = (View) finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
        target.top_text = (TextView) finder.castView(view, R.id.top_text, "field 'top_text'");
        view = (View) finder.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn'");
        target.recharge_btn = (Button) finder.castView(view, R.id.recharge_btn, "field 'recharge_btn'");
    }

    @Override
    public void unbind(T target) {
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
