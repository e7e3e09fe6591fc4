/*
 * Binds the views of SortilegeActivity's layout to that activity's fields for ButterKnife. bind
 * looks up eight views by id in the given source and assigns each one to its matching
 * package-private field. unbind sets the same eight fields back to null. The activity calls
 * ButterKnife.bind right after setContentView, so the fields are filled before initView reads
 * them.
 */
package activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

public class SortilegeActivity$$ViewBinder<T extends SortilegeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls finds a view by id in source, then casts it to the field's declared
        // type. The quoted field description names the field in the error raised when the layout
        // lacks that id.
        View view;
        view = finder.findRequiredView(source, R.id.sortilege, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.sortilege, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.sortilege_sex, "field 'sortilegeSex'");
        target.sortilegeSex = finder.castView(view, R.id.sortilege_sex, "field 'sortilegeSex'");
        view = finder.findRequiredView(source, R.id.sortilege_man, "field 'sortilegeMan'");
        target.sortilegeMan = finder.castView(view, R.id.sortilege_man, "field 'sortilegeMan'");
        view = finder.findRequiredView(source, R.id.sortilege_women, "field 'sortilegeWomen'");
        target.sortilegeWomen = finder.castView(view, R.id.sortilege_women, "field 'sortilegeWomen'");
        view = finder.findRequiredView(source, R.id.sortilege_job, "field 'sortilegeJob'");
        target.sortilegeJob = finder.castView(view, R.id.sortilege_job, "field 'sortilegeJob'");
        view = finder.findRequiredView(source, R.id.sortilege_datePicker, "field 'sortilegeBirth'");
        target.sortilegeBirth = finder.castView(view, R.id.sortilege_datePicker, "field 'sortilegeBirth'");
        view = finder.findRequiredView(source, R.id.sortilege_submit, "field 'sortilegeSubmit'");
        target.sortilegeSubmit = finder.castView(view, R.id.sortilege_submit, "field 'sortilegeSubmit'");
        view = finder.findRequiredView(source, R.id.sortilege_linerLayout_main, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.sortilege_linerLayout_main, "field 'mainLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity no longer holds references to
        // the views once it is unbound.
        target.viewPager = null;
        target.sortilegeSex = null;
        target.sortilegeMan = null;
        target.sortilegeWomen = null;
        target.sortilegeJob = null;
        target.sortilegeBirth = null;
        target.sortilegeSubmit = null;
        target.mainLayout = null;
    }
}
