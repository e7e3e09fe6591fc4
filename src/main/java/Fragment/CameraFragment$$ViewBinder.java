/*
 * Wires the view fields of a CameraFragment to the views in its inflated layout, and clears them
 * again. bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. unbind sets the same seven fields back to null. In the shown code, bind runs through
 * ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the
 * fields are usable only between those two calls.
 */
package Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class CameraFragment$$ViewBinder<T extends Fragment.CameraFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes binding fail, and the
   * quoted field description names the missing field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sun_ListView, "field 'sun_listview'");
    target.sun_listview = finder.castView(view, R.id.sun_ListView, "field 'sun_listview'");
    view = finder.findRequiredView(source, R.id.not_sun, "field 'not_sun'");
    target.not_sun = finder.castView(view, R.id.not_sun, "field 'not_sun'");
    view = finder.findRequiredView(source, R.id.sun_sheet, "field 'sun_sheet'");
    target.sun_sheet = finder.castView(view, R.id.sun_sheet, "field 'sun_sheet'");
    view = finder.findRequiredView(source, R.id.radio_sun_layout, "field 'radio_sun_layout'");
    target.radio_sun_layout = finder.castView(view, R.id.radio_sun_layout, "field 'radio_sun_layout'");
    view = finder.findRequiredView(source, R.id.sun_null_text, "field 'sun_null_text'");
    target.sun_null_text = finder.castView(view, R.id.sun_null_text, "field 'sun_null_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
  }

  /**
   * Dropping these references lets the destroyed view hierarchy be collected while the fragment
   * instance lives on.
   */
  @Override public void unbind(T target) {
    target.sun_listview = null;
    target.not_sun = null;
    target.sun_sheet = null;
    target.radio_sun_layout = null;
    target.sun_null_text = null;
    target.back_img = null;
    target.top_text = null;
  }
}
