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

/**
 * Wires each bound field of SortilegeActivity to its view in the inflated layout.
 */
public class SortilegeActivity$$ViewBinder<T extends SortilegeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout. castView throws if the view
        // has another type. The quoted field name only labels that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.sortilege, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.sortilege, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_sex, "field 'sortilegeSex'");
        target.sortilegeSex = (RadioGroup) finder.castView(view, R.id.sortilege_sex, "field 'sortilegeSex'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_man, "field 'sortilegeMan'");
        target.sortilegeMan = (RadioButton) finder.castView(view, R.id.sortilege_man, "field 'sortilegeMan'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_women, "field 'sortilegeWomen'");
        target.sortilegeWomen = (RadioButton) finder.castView(view, R.id.sortilege_women, "field 'sortilegeWomen'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_job, "field 'sortilegeJob'");
        target.sortilegeJob = (Spinner) finder.castView(view, R.id.sortilege_job, "field 'sortilegeJob'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_datePicker, "field 'sortilegeBirth'");
        target.sortilegeBirth = (DatePicker) finder.castView(view, R.id.sortilege_datePicker, "field 'sortilegeBirth'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_submit, "field 'sortilegeSubmit'");
        target.sortilegeSubmit = (ImageButton) finder.castView(view, R.id.sortilege_submit, "field 'sortilegeSubmit'");
        view = (View) finder.findRequiredView(source, R.id.sortilege_linerLayout_main, "field 'mainLayout'");
        target.mainLayout = (LinearLayout) finder.castView(view, R.id.sortilege_linerLayout_main, "field 'mainLayout'");
    }

    @Override
    public void unbind(T target) {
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
