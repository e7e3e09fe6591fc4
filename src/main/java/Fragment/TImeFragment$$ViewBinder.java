/*
 * Binds the seven widget fields of a TImeFragment to views found by resource id under the given
 * source, and clears them again on unbind. ButterKnife's findRequiredView fails when a view is
 * absent, using the quoted field description in its error. castView then converts the view to the
 * field's declared type. unbind nulls the same fields so the fragment no longer holds its
 * destroyed views.
 */
package Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class TImeFragment$$ViewBinder<T extends TImeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed straight away by its cast, and the shared local view is reused for
    // the next id, so the order of the pairs does not matter.
    view = finder.findRequiredView(source, R.id.radio_layout, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_layout, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.aonn_radio, "field 'aonn_radio'");
    target.aonn_radio = finder.castView(view, R.id.aonn_radio, "field 'aonn_radio'");
    view = finder.findRequiredView(source, R.id.known_radio, "field 'known_radio'");
    target.known_radio = finder.castView(view, R.id.known_radio, "field 'known_radio'");
    view = finder.findRequiredView(source, R.id.aonn_gridview, "field 'aonn_gridview'");
    target.aonn_gridview = finder.castView(view, R.id.aonn_gridview, "field 'aonn_gridview'");
    view = finder.findRequiredView(source, R.id.known_gridview, "field 'known_gridview'");
    target.known_gridview = finder.castView(view, R.id.known_gridview, "field 'known_gridview'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
  }

  @Override
  public void unbind(T target) {
    // These are the same seven fields that bind assigns; any field added to bind needs a matching
    // null here.
    target.radioGroup = null;
    target.aonn_radio = null;
    target.known_radio = null;
    target.aonn_gridview = null;
    target.known_gridview = null;
    target.back_img = null;
    target.top_text = null;
  }
}
