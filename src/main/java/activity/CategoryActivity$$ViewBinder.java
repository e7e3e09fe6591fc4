/*
 * Binds the back image, the title text and the goods grid of a CategoryActivity, then clears them
 * again. bind finds each required view by id and casts it to its field's type, and unbind nulls
 * the same three fields.
 */
package activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    // The id top_text is bound to the field named top.
    view = finder.findRequiredView(source, R.id.top_text, "field 'top'");
    target.top = finder.castView(view, R.id.top_text, "field 'top'");
    view = finder.findRequiredView(source, R.id.category_griview, "field 'category_griview'");
    target.category_griview = finder.castView(view, R.id.category_griview, "field 'category_griview'");
  }

  @Override public void unbind(T target) {
    target.back_img = null;
    target.top = null;
    target.category_griview = null;
  }
}
