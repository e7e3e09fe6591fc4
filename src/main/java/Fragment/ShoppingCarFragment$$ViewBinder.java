/*
 * Connects the shopping cart fragment's fields to the views of its inflated layout and later
 * releases them. The fragment's ButterKnife.bind call in onCreateView leads to bind, which finds
 * nine view ids inside the given source view and stores each one, cast to its field's type, on the
 * target. The fragment's ButterKnife.unbind call in onDestroyView leads to unbind, which clears
 * the same nine fields. The fields therefore hold views only between those two calls.
 */
package Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class ShoppingCarFragment$$ViewBinder<T extends ShoppingCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout missing one of these ids fails here instead of leaving a
   * null field, and the quoted text names that field in the failure. castView converts the found
   * view to the field's declared type, so each id must point at a view of that type, such as a
   * ListView for shopping_listview.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_index_btn, "field 'back_index'");
    target.back_index = finder.castView(view, R.id.back_index_btn, "field 'back_index'");
    view = finder.findRequiredView(source, R.id.car_null_layout, "field 'car_null_layout'");
    target.car_null_layout = finder.castView(view, R.id.car_null_layout, "field 'car_null_layout'");
    view = finder.findRequiredView(source, R.id.shopping_layout, "field 'shopping_layout'");
    target.shopping_layout = finder.castView(view, R.id.shopping_layout, "field 'shopping_layout'");
    view = finder.findRequiredView(source, R.id.shopping_listview, "field 'shopping_listview'");
    target.shopping_listview = finder.castView(view, R.id.shopping_listview, "field 'shopping_listview'");
    view = finder.findRequiredView(source, R.id.total_text, "field 'total_text'");
    target.total_text = finder.castView(view, R.id.total_text, "field 'total_text'");
    view = finder.findRequiredView(source, R.id.settlement_text, "field 'settlement_text'");
    target.settlement_text = finder.castView(view, R.id.settlement_text, "field 'settlement_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.shopping_root, "field 'shopping_root'");
    target.shopping_root = finder.castView(view, R.id.shopping_root, "field 'shopping_root'");
  }

  /**
   * Sets each field that bind filled back to null, so the fragment holds no reference to a view
   * hierarchy that has been destroyed.
   */
  @Override public void unbind(T target) {
    target.back_index = null;
    target.car_null_layout = null;
    target.shopping_layout = null;
    target.shopping_listview = null;
    target.total_text = null;
    target.settlement_text = null;
    target.back_img = null;
    target.top_text = null;
    target.shopping_root = null;
  }
}
