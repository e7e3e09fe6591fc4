/*
 * Wires SetActivity to its layout by assigning the top_text field and attaching a click listener
 * to each of six views. Each listener calls the matching annotated method on the activity. Every
 * listener is a DebouncingOnClickListener, which in ButterKnife ignores further clicks until the
 * current one has been posted, so a fast double tap runs the handler once. The anonymous listeners
 * capture target, which is why that parameter is final.
 */
package activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevex.kg.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup, and each listener is set right after its find, before the
    // next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
    // The description names a method rather than a field, so a missing view is reported against
    // the click handler it was meant to drive.
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.problem, "method 'problem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.problem();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_us, "method 'contact_us'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contact_us();
      }
    });
    view = finder.findRequiredView(source, R.id.version_update, "method 'version_update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.version_update();
      }
    });
    view = finder.findRequiredView(source, R.id.About, "method 'About'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.About();
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "method 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agreement();
      }
    });
    view = finder.findRequiredView(source, R.id.login_out, "method 'login_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login_out();
      }
    });
  }

  /**
   * Only the field is cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.top_text = null;
  }
}
