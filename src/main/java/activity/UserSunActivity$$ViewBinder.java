/*
 * View binder that ButterKnife.bind locates for UserSunActivity by its class name. bind looks up
 * each of the eight annotated views in the source by id, casts it to its field's type and stores
 * it on the activity. unbind clears the same fields, so bind has to run after the layout is set
 * and unbind after the views are no longer used.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class UserSunActivity$$ViewBinder<T extends activity.UserSunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field when the id is absent
    // from the layout, so a missing view never leaves a silent null field. castView likewise
    // reports a view whose type does not match the field.
    view = finder.findRequiredView(source, R.id.sun_ListView, "field 'sun_listview'");
    target.sun_listview = finder.castView(view, R.id.sun_ListView, "field 'sun_listview'");
    view = finder.findRequiredView(source, R.id.sun_not, "field 'not_sun'");
    target.not_sun = finder.castView(view, R.id.sun_not, "field 'not_sun'");
    view = finder.findRequiredView(source, R.id.the_sun, "field 'sun_sheet'");
    target.sun_sheet = finder.castView(view, R.id.the_sun, "field 'sun_sheet'");
    view = finder.findRequiredView(source, R.id.sun_layout, "field 'radio_sun_layout'");
    target.radio_sun_layout = finder.castView(view, R.id.sun_layout, "field 'radio_sun_layout'");
    view = finder.findRequiredView(source, R.id.sun_null_text, "field 'sun_null_text'");
    target.sun_null_text = finder.castView(view, R.id.sun_null_text, "field 'sun_null_text'");
    view = finder.findRequiredView(source, R.id.not_sun_listview, "field 'not_sun_listview'");
    target.not_sun_listview = finder.castView(view, R.id.not_sun_listview, "field 'not_sun_listview'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the views be released once the activity is unbound; each field
    // reads null afterward.
    target.sun_listview = null;
    target.not_sun = null;
    target.sun_sheet = null;
    target.radio_sun_layout = null;
    target.sun_null_text = null;
    target.not_sun_listview = null;
    target.back_img = null;
    target.top_text = null;
  }
}
