package lib.baseadapter;

import android.content.Context;
import android.view.View;

import bean.BuyRecord;

import com.taldevex.kg.R;

import java.util.List;

import lib.UtilMethod;

/**
 * The own "in progress" records as process_item cells. The row carries its BuyRecord as tag and
 * the screen, which must be a View.OnClickListener, handles the tap.
 */
public class AllAdapter extends CommonAdapter<BuyRecord> {

    private View.OnClickListener listener;

    public AllAdapter(Context context, List<BuyRecord> datas) {
        super(context, datas, R.layout.process_item);
        listener = (View.OnClickListener) context;
    }

    @Override
    public void convert(ViewHolder holder, BuyRecord buyRecord) {
        holder.setImageView(R.id.commodity_img, buyRecord.getShopImg())
                .setAutoTextView(R.id.commodity_text, UtilMethod.ToDBC(buyRecord.getTitle()))
                .setTimeTextview(R.id.time_textview, Long.parseLong(buyRecord.getBackTime()), buyRecord.getNickName(), null, 0);
        holder.getView(R.id.process_layout).setOnClickListener(listener);
        holder.getView(R.id.process_layout).setTag(buyRecord);
    }
}
