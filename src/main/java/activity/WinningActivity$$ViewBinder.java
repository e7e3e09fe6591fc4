/*
 * View binder that ButterKnife.bind locates for WinningActivity. bind finds the four annotated
 * views by id in the source and casts each to its field's type, and unbind sets the same four
 * fields back to null.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class WinningActivity$$ViewBinder<T extends WinningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids stops binding with an error
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.winning_listview, "field 'winning_listview'");
    target.winning_listview = finder.castView(view, R.id.winning_listview, "field 'winning_listview'");
    view = finder.findRequiredView(source, R.id.null_text, "field 'null_text'");
    target.null_text = finder.castView(view, R.id.null_text, "field 'null_text'");
  }

  @Override
  public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.winning_listview = null;
    target.null_text = null;
  }
}
