/*
 * Connects each view field of a UserFragment to the view with the same id in its inflated layout,
 * and clears those fields again. bind() runs the same two steps for each of the fourteen fields:
 * find the view under the root, then cast it to the field's declared type and store it on the
 * target. unbind() sets the same fourteen fields back to null, so the fragment no longer refers to
 * views that have been torn down. Both methods must name the same fields; a field added to only
 * one would stay unset or keep a stale view.
 */
package Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind; findRequiredView fails with the quoted
   * field description when an id is missing from that layout, so a renamed layout id shows up here
   * at bind time and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is needed only until it has been cast and
    // assigned.
    View view;
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn'");
    target.recharge_btn = finder.castView(view, R.id.recharge_btn, "field 'recharge_btn'");
    view = finder.findRequiredView(source, R.id.customer_service, "field 'customer_service'");
    target.customer_service = finder.castView(view, R.id.customer_service, "field 'customer_service'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'user_id'");
    target.user_id = finder.castView(view, R.id.user_id, "field 'user_id'");
    view = finder.findRequiredView(source, R.id.user_integral, "field 'user_integral'");
    target.user_integral = finder.castView(view, R.id.user_integral, "field 'user_integral'");
    view = finder.findRequiredView(source, R.id.user_money, "field 'user_money'");
    target.user_money = finder.castView(view, R.id.user_money, "field 'user_money'");
    view = finder.findRequiredView(source, R.id.user_head_img, "field 'user_head_img'");
    target.user_head_img = finder.castView(view, R.id.user_head_img, "field 'user_head_img'");
    view = finder.findRequiredView(source, R.id.record_text, "field 'record_text'");
    target.record_text = finder.castView(view, R.id.record_text, "field 'record_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.account_details, "field 'account_details'");
    target.account_details = finder.castView(view, R.id.account_details, "field 'account_details'");
    view = finder.findRequiredView(source, R.id.address_management, "field 'address_management'");
    target.address_management = finder.castView(view, R.id.address_management, "field 'address_management'");
    view = finder.findRequiredView(source, R.id.acquired_goods, "field 'acquired_goods'");
    target.acquired_goods = finder.castView(view, R.id.acquired_goods, "field 'acquired_goods'");
    view = finder.findRequiredView(source, R.id.my_sun, "field 'my_sun'");
    target.my_sun = finder.castView(view, R.id.my_sun, "field 'my_sun'");
    view = finder.findRequiredView(source, R.id.set_img, "field 'set_img'");
    target.set_img = finder.castView(view, R.id.set_img, "field 'set_img'");
  }

  /**
   * Only drops the references; the views themselves and any click listeners set on them are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.recharge_btn = null;
    target.customer_service = null;
    target.user_id = null;
    target.user_integral = null;
    target.user_money = null;
    target.user_head_img = null;
    target.record_text = null;
    target.back_img = null;
    target.top_text = null;
    target.account_details = null;
    target.address_management = null;
    target.acquired_goods = null;
    target.my_sun = null;
    target.set_img = null;
  }
}
