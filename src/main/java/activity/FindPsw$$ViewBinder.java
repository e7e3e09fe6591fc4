/*
 * Connects FindPsw's eight view fields to views of its layout: bind finds each required id in
 * source, failing with the quoted field name if it is absent, and casts it to the field's type,
 * while unbind nulls the same fields. The field back is filled from the back_img id, so the
 * description names the field rather than the id.
 */
package activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class FindPsw$$ViewBinder<T extends FindPsw> implements ButterKnife.ViewBinder<T> {
  /**
   * Called after FindPsw sets its layout in onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back'");
    target.back = finder.castView(view, R.id.back_img, "field 'back'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'send_code_btn'");
    target.send_code_btn = finder.castView(view, R.id.send_code_btn, "field 'send_code_btn'");
    view = finder.findRequiredView(source, R.id.find_phone, "field 'find_phone'");
    target.find_phone = finder.castView(view, R.id.find_phone, "field 'find_phone'");
    view = finder.findRequiredView(source, R.id.psw, "field 'psw'");
    target.psw = finder.castView(view, R.id.psw, "field 'psw'");
    view = finder.findRequiredView(source, R.id.new_psw, "field 'new_psw'");
    target.new_psw = finder.castView(view, R.id.new_psw, "field 'new_psw'");
    view = finder.findRequiredView(source, R.id.chage_code, "field 'chage_code'");
    target.chage_code = finder.castView(view, R.id.chage_code, "field 'chage_code'");
    view = finder.findRequiredView(source, R.id.new_btn, "field 'new_btn'");
    target.new_btn = finder.castView(view, R.id.new_btn, "field 'new_btn'");
  }

  /**
   * After this the fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.top_text = null;
    target.send_code_btn = null;
    target.find_phone = null;
    target.psw = null;
    target.new_psw = null;
    target.chage_code = null;
    target.new_btn = null;
  }
}
