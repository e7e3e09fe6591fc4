/*
 * Copies views from a layout into the fields of a SunActivity. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it. unbind sets the same eight fields
 * back to null. ButterKnife.bind in the activity's onCreate runs bind, so it has to come after
 * setContentView.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

// Generated code from Butter Knife. Do not modify!
public class SunActivity$$ViewBinder<T extends activity.SunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.user_ed, "field 'user_ed'");
    target.user_ed = finder.castView(view, R.id.user_ed, "field 'user_ed'");
    view = finder.findRequiredView(source, R.id.updata_img, "field 'updata_img'");
    target.updata_img = finder.castView(view, R.id.updata_img, "field 'updata_img'");
    view = finder.findRequiredView(source, R.id.updata_img1, "field 'updata_img1'");
    target.updata_img1 = finder.castView(view, R.id.updata_img1, "field 'updata_img1'");
    view = finder.findRequiredView(source, R.id.updata_img2, "field 'updata_img2'");
    target.updata_img2 = finder.castView(view, R.id.updata_img2, "field 'updata_img2'");
    view = finder.findRequiredView(source, R.id.up_data, "field 'up_data'");
    target.up_data = finder.castView(view, R.id.up_data, "field 'up_data'");
    // The edit field ed_title is bound to the id title; the description string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.title, "field 'ed_title'");
    target.ed_title = finder.castView(view, R.id.title, "field 'ed_title'");
  }

  /**
   * Drops every view reference that bind stored, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.user_ed = null;
    target.updata_img = null;
    target.updata_img1 = null;
    target.updata_img2 = null;
    target.up_data = null;
    target.ed_title = null;
  }
}
