/*
 * Connects ProductActivity's view fields to the views in its inflated layout, and disconnects them
 * again. bind looks up each layout id in source through the Finder, casts the view to the field's
 * declared type and assigns it. unbind nulls the same fields. ProductActivity.onCreate calls
 * ButterKnife.bind(this), which drives bind, so the fields hold views only after that call.
 */
package norvolor.cn.kuiagou;

import android.view.View;

import butterknife.ButterKnife;

public class ProductActivity$$ViewBinder<T extends norvolor.cn.kuiagou.ProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 28 fields is filled in two steps: findRequiredView fetches the view by id, then
   * castView converts it. The quoted text names the field in the error ButterKnife raises when the
   * id is absent from the layout or the view has the wrong class. That error stops the binding at
   * that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_img, "field 'product_img'");
    // castView's return type is inferred from the field being assigned, so product_img receives an
    // ImageView without a written cast. A view of an incompatible class fails here rather than
    // later in the activity.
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
    view = finder.findRequiredView(source, R.id.details_webview, "field 'details_webview'");
    target.details_webview = finder.castView(view, R.id.details_webview, "field 'details_webview'");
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
    // The layout id car_num fills the field car_num_text, so the error text names the field, not
    // the id. ProductActivity keeps a separate int field called car_num for the cart quantity.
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
    // timer_text is cast to TimerTextView, so the layout must declare that custom view under this
    // id.
    view = finder.findRequiredView(source, R.id.timer_text, "field 'timer_text'");
    target.timer_text = finder.castView(view, R.id.timer_text, "field 'timer_text'");
    view = finder.findRequiredView(source, R.id.luck_num, "field 'luck_num'");
    target.luck_num = finder.castView(view, R.id.luck_num, "field 'luck_num'");
    view = finder.findRequiredView(source, R.id.now_in_text, "field 'now_in_text'");
    target.now_in_text = finder.castView(view, R.id.now_in_text, "field 'now_in_text'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds references
   * to these views. Afterwards the fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.product_img = null;
    target.product_title = null;
    target.yjjx_layout = null;
    target.zjx_layout = null;
    target.time_layout = null;
    target.back_img = null;
    target.details_webview = null;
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
    target.product_sun_text = null;
    target.prize_winner = null;
    target.user_id = null;
    target.jx_time = null;
    target.part_num = null;
    target.timer_text = null;
    target.luck_num = null;
    target.now_in_text = null;
  }
}
