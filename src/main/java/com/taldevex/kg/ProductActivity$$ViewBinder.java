/*
 * Copies the views of an inflated layout into the view fields of a ProductActivity, and clears
 * them again. bind finds each view by resource id through the finder, casts it to the field's type
 * and assigns it. unbind sets the same fields back to null, so the activity no longer holds the
 * views. Both methods must name the same fields, and they must match the @Bind annotations on the
 * activity. Otherwise a field is left unset or is still held after unbind.
 */
package com.taldevex.kg;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter is bounded by ProductActivity, so the same binder also fills the fields of
 * any subclass passed in as target.
 */
public class ProductActivity$$ViewBinder<T extends ProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Each lookup is independent, so the order
   * of the pairs does not matter. A required view that is missing from the layout stops binding
   * with an error that carries the field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is only used in the error message when the id is absent or the view
    // has the wrong type. It does not affect which field is assigned.
    view = finder.findRequiredView(source, R.id.product_img, "field 'product_img'");
    target.product_img = finder.castView(view, R.id.product_img, "field 'product_img'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'product_title'");
    target.product_title = finder.castView(view, R.id.product_title, "field 'product_title'");
    view = finder.findRequiredView(source, R.id.yjjx_layout, "field 'yjjx_layout'");
    target.yjjx_layout = finder.castView(view, R.id.yjjx_layout, "field 'yjjx_layout'");
    view = finder.findRequiredView(source, R.id.zjx_layout, "field 'zjx_layout'");
    target.zjx_layout = finder.castView(view, R.id.zjx_layout, "field 'zjx_layout'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'time_layout'");
    target.time_layout = finder.castView(view, R.id.time_layout, "field 'time_layout'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.details_text, "field 'details_text'");
    target.details_text = finder.castView(view, R.id.details_text, "field 'details_text'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.add_car, "field 'add_car'");
    target.add_car = finder.castView(view, R.id.add_car, "field 'add_car'");
    view = finder.findRequiredView(source, R.id.shopping_car, "field 'shopping_car'");
    target.shopping_car = finder.castView(view, R.id.shopping_car, "field 'shopping_car'");
    view = finder.findRequiredView(source, R.id.immediately, "field 'immediately'");
    target.immediately = finder.castView(view, R.id.immediately, "field 'immediately'");
    // The id car_num feeds the field car_num_text. The id and the field name differ, so renaming
    // either one means changing both this pair and the matching @Bind on the activity.
    view = finder.findRequiredView(source, R.id.car_num, "field 'car_num_text'");
    target.car_num_text = finder.castView(view, R.id.car_num, "field 'car_num_text'");
    view = finder.findRequiredView(source, R.id.need_number, "field 'need_number'");
    target.need_number = finder.castView(view, R.id.need_number, "field 'need_number'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.r_num, "field 'r_num'");
    target.r_num = finder.castView(view, R.id.r_num, "field 'r_num'");
    view = finder.findRequiredView(source, R.id.past_text, "field 'past_text'");
    target.past_text = finder.castView(view, R.id.past_text, "field 'past_text'");
    view = finder.findRequiredView(source, R.id.past_lsitview, "field 'past_lsitview'");
    target.past_lsitview = finder.castView(view, R.id.past_lsitview, "field 'past_lsitview'");
    view = finder.findRequiredView(source, R.id.reckon_btn1, "field 'reckon_btn1'");
    target.reckon_btn1 = finder.castView(view, R.id.reckon_btn1, "field 'reckon_btn1'");
    view = finder.findRequiredView(source, R.id.reckon_btn2, "field 'reckon_btn2'");
    target.reckon_btn2 = finder.castView(view, R.id.reckon_btn2, "field 'reckon_btn2'");
    view = finder.findRequiredView(source, R.id.product_sun_text, "field 'product_sun_text'");
    target.product_sun_text = finder.castView(view, R.id.product_sun_text, "field 'product_sun_text'");
    view = finder.findRequiredView(source, R.id.prize_winner, "field 'prize_winner'");
    target.prize_winner = finder.castView(view, R.id.prize_winner, "field 'prize_winner'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'user_id'");
    target.user_id = finder.castView(view, R.id.user_id, "field 'user_id'");
    view = finder.findRequiredView(source, R.id.jx_time, "field 'jx_time'");
    target.jx_time = finder.castView(view, R.id.jx_time, "field 'jx_time'");
    view = finder.findRequiredView(source, R.id.part_num, "field 'part_num'");
    target.part_num = finder.castView(view, R.id.part_num, "field 'part_num'");
    view = finder.findRequiredView(source, R.id.timer_text, "field 'timer_text'");
    target.timer_text = finder.castView(view, R.id.timer_text, "field 'timer_text'");
    view = finder.findRequiredView(source, R.id.luck_num, "field 'luck_num'");
    target.luck_num = finder.castView(view, R.id.luck_num, "field 'luck_num'");
    view = finder.findRequiredView(source, R.id.now_in_text, "field 'now_in_text'");
    target.now_in_text = finder.castView(view, R.id.now_in_text, "field 'now_in_text'");
    // The id wangqi feeds the field past_bot. This is another pair where the id and the field name
    // differ and must be kept in step.
    view = finder.findRequiredView(source, R.id.wangqi, "field 'past_bot'");
    target.past_bot = finder.castView(view, R.id.wangqi, "field 'past_bot'");
    view = finder.findRequiredView(source, R.id.add_layout, "field 'add_layout'");
    target.add_layout = finder.castView(view, R.id.add_layout, "field 'add_layout'");
    view = finder.findRequiredView(source, R.id.qishu, "field 'qishu'");
    target.qishu = finder.castView(view, R.id.qishu, "field 'qishu'");
    view = finder.findRequiredView(source, R.id.go_qishu, "field 'go_qishu'");
    target.go_qishu = finder.castView(view, R.id.go_qishu, "field 'go_qishu'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = finder.castView(view, R.id.user_head, "field 'user_head'");
  }

  /**
   * Nulls every field that bind assigned, and in the same order, so the views can be released
   * after the activity is done with them. The views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.product_img = null;
    target.product_title = null;
    target.yjjx_layout = null;
    target.zjx_layout = null;
    target.time_layout = null;
    target.back_img = null;
    target.details_text = null;
    target.scrollview = null;
    target.add_car = null;
    target.shopping_car = null;
    target.immediately = null;
    target.car_num_text = null;
    target.need_number = null;
    target.progressbar = null;
    target.num = null;
    target.r_num = null;
    target.past_text = null;
    target.past_lsitview = null;
    target.reckon_btn1 = null;
    target.reckon_btn2 = null;
    target.product_sun_text = null;
    target.prize_winner = null;
    target.user_id = null;
    target.jx_time = null;
    target.part_num = null;
    target.timer_text = null;
    target.luck_num = null;
    target.now_in_text = null;
    target.past_bot = null;
    target.add_layout = null;
    target.qishu = null;
    target.go_qishu = null;
    target.user_head = null;
  }
}
