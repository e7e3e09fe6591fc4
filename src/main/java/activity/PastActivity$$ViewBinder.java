/*
 * Wires PastActivity's three bound fields to views looked up by id in the source, casting each
 * view to its field's type; unbind sets the same fields back to null. It writes the
 * package-private fields directly, so it has to stay in the activity's package.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class PastActivity$$ViewBinder<T extends PastActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no view has this id, and the quoted description names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
        target.top_text = finder.castView(view, R.id.top_text, "field 'top_text'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
        target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
        view = finder.findRequiredView(source, R.id.past_listview, "field 'past_listview'");
        target.past_listview = finder.castView(view, R.id.past_listview, "field 'past_listview'");
    }

    @Override
    public void unbind(T target) {
        target.top_text = null;
        target.back_img = null;
        target.past_listview = null;
    }
}
