/*
 * Binds the back image, title, publish button, input box and comment list of a CommentActivity,
 * then clears them. bind finds each required view by id and casts it to its field's type, and
 * unbind sets the same five fields back to null so the activity stops holding the views.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names appear in ButterKnife's error when a required view is missing; each
   * must match the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.publish, "field 'publish'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view = finder.findRequiredView(source, R.id.content_ed, "field 'content_ed'");
    target.content_ed = finder.castView(view, R.id.content_ed, "field 'content_ed'");
    view = finder.findRequiredView(source, R.id.comment_listview, "field 'comment_listview'");
    target.comment_listview = finder.castView(view, R.id.comment_listview, "field 'comment_listview'");
  }

  /**
   * Nulls every field that bind filled; a new binding needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back_img = null;
    target.top_text = null;
    target.publish = null;
    target.content_ed = null;
    target.comment_listview = null;
  }
}
