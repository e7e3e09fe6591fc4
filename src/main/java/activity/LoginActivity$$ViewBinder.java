/*
 * Connects LoginActivity's six view fields to the views of its layout: bind finds each required id
 * in source, failing with the quoted field name when one is missing, and casts it to the field's
 * type; unbind nulls the same six fields. LoginActivity.onCreate calls bind after setContentView
 * so the ids can be found.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_psw, "field 'user_psw'");
    target.user_psw = finder.castView(view, R.id.user_psw, "field 'user_psw'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.find_psw, "field 'find_psw'");
    target.find_psw = finder.castView(view, R.id.find_psw, "field 'find_psw'");
  }

  /**
   * Afterwards every bound field is null until the next bind.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.user_psw = null;
    target.login_btn = null;
    target.back_img = null;
    target.register = null;
    target.find_psw = null;
  }
}
