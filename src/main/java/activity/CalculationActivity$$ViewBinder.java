/*
 * Wires the views of the calculation screen into the fields of a CalculationActivity and later
 * clears them. bind looks up each required view by id in source and casts it to the type of its
 * field. unbind sets the same eight fields back to null, so the activity stops holding those
 * views. Field names do not always follow the ids: Sum_text goes to sum_text and result goes to
 * mresult.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

import lib.view.PayListView;

public class CalculationActivity$$ViewBinder<T extends CalculationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the layout is inflated. The quoted string names the field in the error ButterKnife
   * reports when a required view is missing. Each castView converts to the declared type of the
   * matching field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.calculation_text, "field 'calculation_text'");
    target.calculation_text = finder.castView(view, R.id.calculation_text, "field 'calculation_text'");
    view = finder.findRequiredView(source, R.id.calculation_layout, "field 'calculation_layout'");
    target.calculation_layout = finder.castView(view, R.id.calculation_layout, "field 'calculation_layout'");
    view = finder.findRequiredView(source, R.id.calculation_listview, "field 'calculation_listview'");
    target.calculation_listview = finder.castView(view, R.id.calculation_listview, "field 'calculation_listview'");
    // The id Sum_text feeds the lower-case field sum_text, so a rename must change both the id and
    // the quoted name.
    view = finder.findRequiredView(source, R.id.Sum_text, "field 'sum_text'");
    target.sum_text = finder.castView(view, R.id.Sum_text, "field 'sum_text'");
    view = finder.findRequiredView(source, R.id.Take_over, "field 'Take_over'");
    target.Take_over = finder.castView(view, R.id.Take_over, "field 'Take_over'");
    // The id result is bound to mresult, the view that shows the final formula.
    view = finder.findRequiredView(source, R.id.result, "field 'mresult'");
    target.mresult = finder.castView(view, R.id.result, "field 'mresult'");
  }

  /**
   * Sets to null every field that bind filled; a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.calculation_text = null;
    target.calculation_layout = null;
    target.calculation_listview = null;
    target.sum_text = null;
    target.Take_over = null;
    target.mresult = null;
  }
}
