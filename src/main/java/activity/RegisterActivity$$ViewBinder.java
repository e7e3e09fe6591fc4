/*
 * Binds the eight widget fields of RegisterActivity to views in the inflated layout, and clears
 * them again on unbind. For each field, bind looks up its id with findRequiredView, which takes a
 * description used when reporting a missing view, and castView then converts the view to the
 * field's declared type. unbind sets the same eight fields to null. bind has to run after the
 * layout is set, because every lookup requires its view to exist.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each step reuses the single view local: the view is looked up, then cast and assigned before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.top_text, "field 'Top_text'");
    target.Top_text = finder.castView(view, R.id.top_text, "field 'Top_text'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'Back_img'");
    target.Back_img = finder.castView(view, R.id.back_img, "field 'Back_img'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'register_name'");
    target.register_name = finder.castView(view, R.id.register_name, "field 'register_name'");
    view = finder.findRequiredView(source, R.id.register_psw, "field 'register_psw'");
    target.register_psw = finder.castView(view, R.id.register_psw, "field 'register_psw'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'register_code'");
    target.register_code = finder.castView(view, R.id.register_code, "field 'register_code'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'send_code_btn'");
    target.send_code_btn = finder.castView(view, R.id.send_code_btn, "field 'send_code_btn'");
    view = finder.findRequiredView(source, R.id.find_psw, "field 'find_psw'");
    target.find_psw = finder.castView(view, R.id.find_psw, "field 'find_psw'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
  }

  /**
   * No listeners are attached in bind, so clearing the field references is all this method undoes.
   */
  @Override public void unbind(T target) {
    target.Top_text = null;
    target.Back_img = null;
    target.register_name = null;
    target.register_psw = null;
    target.register_code = null;
    target.send_code_btn = null;
    target.find_psw = null;
    target.register_btn = null;
  }
}
