/*
 * Binds the nine view fields of a RechargeActivity to views found in the given source and clears
 * them again, following ButterKnife's ViewBinder contract. bind must run before the activity
 * touches any of these fields, and unbind leaves them all null until bind runs again.
 */
package com.taldevex.kg;

import android.view.View;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id and then cast to the field's declared type. The quoted field
     * text names the field in the error that findRequiredView raises when an id is missing from
     * the layout. The jingdong field is filled from the id R.id.jindong, so the field name and the
     * id differ.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");
        target.radio_layout = finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
        view = finder.findRequiredView(source, R.id.zhihubao, "field 'zhihubao'");
        target.zhihubao = finder.castView(view, R.id.zhihubao, "field 'zhihubao'");
        view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
        view = finder.findRequiredView(source, R.id.jindong, "field 'jingdong'");
        target.jingdong = finder.castView(view, R.id.jindong, "field 'jingdong'");
        view = finder.findRequiredView(source, R.id.my_radiogroup, "field 'my_radiogroup'");
        target.my_radiogroup = finder.castView(view, R.id.my_radiogroup, "field 'my_radiogroup'");
        view = finder.findRequiredView(source, R.id.queding, "field 'queding'");
        target.queding = finder.castView(view, R.id.queding, "field 'queding'");
        view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
        target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
        view = finder.findRequiredView(source, R.id.ed_money, "field 'ed_money'");
        target.ed_money = finder.castView(view, R.id.ed_money, "field 'ed_money'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
        target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    }

    /**
     * Nulls every bound field so the activity no longer holds references to the views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.radio_layout = null;
        target.zhihubao = null;
        target.wechat = null;
        target.jingdong = null;
        target.my_radiogroup = null;
        target.queding = null;
        target.top_text = null;
        target.ed_money = null;
        target.back_img = null;
    }
}
