/*
 * Binds the back button, header text and list view of a SunCommodity to its fields by id, and
 * unbind clears those three fields; ButterKnife.bind in onCreate runs bind.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

// Generated code from Butter Knife. Do not modify!
public class SunCommodity$$ViewBinder<T extends activity.SunCommodity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    // A layout without sun_ListView makes findRequiredView fail here, before the list can be set
    // up.
    view = finder.findRequiredView(source, R.id.sun_ListView, "field 'sun_ListView'");
    target.sun_ListView = finder.castView(view, R.id.sun_ListView, "field 'sun_ListView'");
  }

  @Override public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.sun_ListView = null;
  }
}
