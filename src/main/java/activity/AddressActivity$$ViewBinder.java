/*
 * Connects AddressActivity's view fields to the views in its content layout for ButterKnife. bind
 * looks up each id in the source, casts the view to the field's type and assigns it, and unbind
 * clears the same fields. bind needs the layout already inflated, which AddressActivity ensures by
 * calling ButterKnife.bind only after setContentView.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the field in that error; castView then checks the view against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.Submit, "field 'Submit'");
    target.Submit = finder.castView(view, R.id.Submit, "field 'Submit'");
    view = finder.findRequiredView(source, R.id.name_ed, "field 'name_ed'");
    target.name_ed = finder.castView(view, R.id.name_ed, "field 'name_ed'");
    view = finder.findRequiredView(source, R.id.phone_ed, "field 'phone_ed'");
    target.phone_ed = finder.castView(view, R.id.phone_ed, "field 'phone_ed'");
    view = finder.findRequiredView(source, R.id.province_ed, "field 'province_ed'");
    target.province_ed = finder.castView(view, R.id.province_ed, "field 'province_ed'");
    view = finder.findRequiredView(source, R.id.city_ed, "field 'city_ed'");
    target.city_ed = finder.castView(view, R.id.city_ed, "field 'city_ed'");
    view = finder.findRequiredView(source, R.id.region_ed, "field 'region_ed'");
    target.region_ed = finder.castView(view, R.id.region_ed, "field 'region_ed'");
    view = finder.findRequiredView(source, R.id.address_ed, "field 'address_ed'");
    target.address_ed = finder.castView(view, R.id.address_ed, "field 'address_ed'");
    // The layout id address_num_ed feeds the field named address_num, so the message text uses the
    // field name rather than the id.
    view = finder.findRequiredView(source, R.id.address_num_ed, "field 'address_num'");
    target.address_num = finder.castView(view, R.id.address_num_ed, "field 'address_num'");
    view = finder.findRequiredView(source, R.id.default_chackBox, "field 'default_chackBox'");
    target.default_chackBox = finder.castView(view, R.id.default_chackBox, "field 'default_chackBox'");
  }

  /**
   * Clears the same eleven fields that bind set, so the target stops holding references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.Submit = null;
    target.name_ed = null;
    target.phone_ed = null;
    target.province_ed = null;
    target.city_ed = null;
    target.region_ed = null;
    target.address_ed = null;
    target.address_num = null;
    target.default_chackBox = null;
  }
}
