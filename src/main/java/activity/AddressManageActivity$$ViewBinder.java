/*
 * Assigns AddressManageActivity's back button, title, address list and add button from the
 * inflated layout by id, casting each to its field type, and unbind clears those four fields.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

import lib.view.PayListView;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing and names the field in the message, so a layout
    // change surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.manger_list, "field 'manger_list'");
    target.manger_list = finder.castView(view, R.id.manger_list, "field 'manger_list'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'add_address'");
    target.add_address = finder.castView(view, R.id.add_address, "field 'add_address'");
  }

  @Override public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.manger_list = null;
    target.add_address = null;
  }
}
