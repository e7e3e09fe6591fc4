/*
 * Binds the fourteen views of the OthersShoppHistory layout to the activity's fields, and clears
 * them again. bind looks up each view by resource id in the given source and casts it to the
 * field's declared type. unbind sets the same fields back to null, so both methods must list the
 * same fields.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

/**
 * T may be OthersShoppHistory or a subclass, and the binder only writes the package-visible fields
 * that the activity declares.
 */
public class OthersShoppHistory$$ViewBinder<T extends activity.OthersShoppHistory> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every id here must exist in the layout the activity set. castView then converts the view to
   * the field's type and fails the same way on a mismatch, such as a TextView id bound to a
   * GridView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    // The user_head_img id feeds the user_head field, and the quoted description names the field
    // rather than the id, because error messages report that text.
    view = finder.findRequiredView(source, R.id.user_head_img, "field 'user_head'");
    target.user_head = finder.castView(view, R.id.user_head_img, "field 'user_head'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'user_id'");
    target.user_id = finder.castView(view, R.id.user_id, "field 'user_id'");
    view = finder.findRequiredView(source, R.id.history_listview, "field 'history_listview'");
    target.history_listview = finder.castView(view, R.id.history_listview, "field 'history_listview'");
    view = finder.findRequiredView(source, R.id.winning_listview, "field 'winning_listview'");
    target.winning_listview = finder.castView(view, R.id.winning_listview, "field 'winning_listview'");
    view = finder.findRequiredView(source, R.id.him_shaidan_listview, "field 'him_shaidan_listview'");
    target.him_shaidan_listview = finder.castView(view, R.id.him_shaidan_listview, "field 'him_shaidan_listview'");
    view = finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");
    target.radio_layout = finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
    view = finder.findRequiredView(source, R.id.null_text, "field 'null_text'");
    target.null_text = finder.castView(view, R.id.null_text, "field 'null_text'");
    view = finder.findRequiredView(source, R.id.history_radio, "field 'history_radio'");
    target.history_radio = finder.castView(view, R.id.history_radio, "field 'history_radio'");
    view = finder.findRequiredView(source, R.id.winning_record_radio, "field 'winning_record_radio'");
    target.winning_record_radio = finder.castView(view, R.id.winning_record_radio, "field 'winning_record_radio'");
    view = finder.findRequiredView(source, R.id.him_shaidan_radio, "field 'him_shaidan_radio'");
    target.him_shaidan_radio = finder.castView(view, R.id.him_shaidan_radio, "field 'him_shaidan_radio'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.other_layout, "field 'other_layout'");
    target.other_layout = finder.castView(view, R.id.other_layout, "field 'other_layout'");
  }

  /**
   * After this runs, any access to these fields from the activity sees null, so unbind must come
   * only when the views are no longer used.
   */
  @Override public void unbind(T target) {
    target.back_img = null;
    target.user_head = null;
    target.user_name = null;
    target.user_id = null;
    target.history_listview = null;
    target.winning_listview = null;
    target.him_shaidan_listview = null;
    target.radio_layout = null;
    target.null_text = null;
    target.history_radio = null;
    target.winning_record_radio = null;
    target.him_shaidan_radio = null;
    target.top_text = null;
    target.other_layout = null;
  }
}
