/*
 * Connects an IndexFragment to the views of its inflated layout and later releases them. bind
 * looks up nineteen view ids under source, casts each match to the type of the matching target
 * field and stores it. unbind sets the same nineteen fields back to null. The fragment calls
 * ButterKnife.bind after inflating and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevex.kg.R;

import lib.view.AutoScrollView;
import lib.view.CommGridView;
import lib.view.ImageCycleView;

/**
 * The type bound T lets the binder assign the package-private fields of IndexFragment, or of a
 * subclass, directly.
 */
public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. If an id is absent from source, findRequiredView fails and
     * the quoted field description appears in the error, so fields after it stay unset. The one
     * view variable is reused for every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks the found view against the field's declared type. For example,
        // commodity_1 must be a RelativeLayout, or the cast fails with the same description.
        view = finder.findRequiredView(source, R.id.commodity_1, "field 'commodity_1'");
        target.commodity_1 = finder.castView(view, R.id.commodity_1, "field 'commodity_1'");
        view = finder.findRequiredView(source, R.id.commodity_2, "field 'commodity_2'");
        target.commodity_2 = finder.castView(view, R.id.commodity_2, "field 'commodity_2'");
        view = finder.findRequiredView(source, R.id.commodity_3, "field 'commodity_3'");
        target.commodity_3 = finder.castView(view, R.id.commodity_3, "field 'commodity_3'");
        view = finder.findRequiredView(source, R.id.Notice_layout, "field 'Notice_layout'");
        target.Notice_layout = finder.castView(view, R.id.Notice_layout, "field 'Notice_layout'");
        // In this pair and the next two, the field name differs from the id (auto_scrollview goes
        // to autoScrollView). A renamed id must be changed in both the lookup and the cast.
        view = finder.findRequiredView(source, R.id.auto_scrollview, "field 'autoScrollView'");
        target.autoScrollView = finder.castView(view, R.id.auto_scrollview, "field 'autoScrollView'");
        view = finder.findRequiredView(source, R.id.commodity_gridview, "field 'commGridView'");
        target.commGridView = finder.castView(view, R.id.commodity_gridview, "field 'commGridView'");
        view = finder.findRequiredView(source, R.id.ImageCycleView, "field 'imageCycleView'");
        target.imageCycleView = finder.castView(view, R.id.ImageCycleView, "field 'imageCycleView'");
        view = finder.findRequiredView(source, R.id.hot_layout, "field 'hot_layout'");
        target.hot_layout = finder.castView(view, R.id.hot_layout, "field 'hot_layout'");
        view = finder.findRequiredView(source, R.id.soon_Announced, "field 'soon_Announced'");
        target.soon_Announced = finder.castView(view, R.id.soon_Announced, "field 'soon_Announced'");
        view = finder.findRequiredView(source, R.id.Record_layout, "field 'Record_layout'");
        target.Record_layout = finder.castView(view, R.id.Record_layout, "field 'Record_layout'");
        view = finder.findRequiredView(source, R.id.recharge_layout, "field 'recharge_layout'");
        target.recharge_layout = finder.castView(view, R.id.recharge_layout, "field 'recharge_layout'");
        view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.check_all, "field 'check_all'");
        target.check_all = finder.castView(view, R.id.check_all, "field 'check_all'");
        view = finder.findRequiredView(source, R.id.renqi, "field 'renqi'");
        target.renqi = finder.castView(view, R.id.renqi, "field 'renqi'");
        view = finder.findRequiredView(source, R.id.zuixin, "field 'zuixin'");
        target.zuixin = finder.castView(view, R.id.zuixin, "field 'zuixin'");
        view = finder.findRequiredView(source, R.id.zongxu, "field 'zongxu'");
        target.zongxu = finder.castView(view, R.id.zongxu, "field 'zongxu'");
        view = finder.findRequiredView(source, R.id.gongao, "field 'gongao'");
        target.gongao = finder.castView(view, R.id.gongao, "field 'gongao'");
        view = finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
        target.top_menu = finder.castView(view, R.id.top_menu, "field 'top_menu'");
        view = finder.findRequiredView(source, R.id.hot_look, "field 'hot_look'");
        target.hot_look = finder.castView(view, R.id.hot_look, "field 'hot_look'");
    }

    /**
     * Nulling each reference lets the views of a destroyed layout be released while the fragment
     * object lives on. Callbacks that run later must check these fields for null, as getHotLottery
     * does with hot_layout.
     */
    @Override public void unbind(T target) {
        target.commodity_1 = null;
        target.commodity_2 = null;
        target.commodity_3 = null;
        target.Notice_layout = null;
        target.autoScrollView = null;
        target.commGridView = null;
        target.imageCycleView = null;
        target.hot_layout = null;
        target.soon_Announced = null;
        target.Record_layout = null;
        target.recharge_layout = null;
        target.mScrollView = null;
        target.check_all = null;
        target.renqi = null;
        target.zuixin = null;
        target.zongxu = null;
        target.gongao = null;
        target.top_menu = null;
        target.hot_look = null;
    }
}
