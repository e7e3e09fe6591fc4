/*
 * Connects ConsumptionDetail's eleven view fields to the views of its inflated layout and releases
 * them again. bind looks up each id in source through the Finder, which fails with the quoted
 * field name when a required view is absent, then casts the view to the field's declared type.
 * unbind nulls the same fields in the same order. bind therefore has to run after the layout is in
 * place, which ConsumptionDetail.onCreate does by calling setContentView before ButterKnife.bind.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class ConsumptionDetail$$ViewBinder<T extends ConsumptionDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids stops binding at that field
   * instead of leaving it null; the quoted string only labels the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.consumption_radio, "field 'consumption_radio'");
    target.consumption_radio = finder.castView(view, R.id.consumption_radio, "field 'consumption_radio'");
    view = finder.findRequiredView(source, R.id.recharge_radio, "field 'recharge_radio'");
    target.recharge_radio = finder.castView(view, R.id.recharge_radio, "field 'recharge_radio'");
    view = finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");
    target.radio_layout = finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
    view = finder.findRequiredView(source, R.id.consumption_listview, "field 'consumption_listview'");
    target.consumption_listview = finder.castView(view, R.id.consumption_listview, "field 'consumption_listview'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn'");
    target.recharge_btn = finder.castView(view, R.id.recharge_btn, "field 'recharge_btn'");
    view = finder.findRequiredView(source, R.id.recharge_time, "field 'recharge_time'");
    target.recharge_time = finder.castView(view, R.id.recharge_time, "field 'recharge_time'");
    view = finder.findRequiredView(source, R.id.recharge_in, "field 'recharge_in'");
    target.recharge_in = finder.castView(view, R.id.recharge_in, "field 'recharge_in'");
    view = finder.findRequiredView(source, R.id.recharge_num, "field 'recharge_num'");
    target.recharge_num = finder.castView(view, R.id.recharge_num, "field 'recharge_num'");
  }

  /**
   * Clearing the fields drops references to the views of a finished layout; any use of them after
   * this sees null.
   */
  @Override public void unbind(T target) {
    target.top_text = null;
    target.back_img = null;
    target.consumption_radio = null;
    target.recharge_radio = null;
    target.radio_layout = null;
    target.consumption_listview = null;
    target.money = null;
    target.recharge_btn = null;
    target.recharge_time = null;
    target.recharge_in = null;
    target.recharge_num = null;
  }
}
