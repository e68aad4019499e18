/*
 * Feeds a list of hot-search strings to a list view, numbering each row from one and giving the
 * first three rows their own index background. The public items list is read directly on each
 * layout pass, so callers fill or replace it and then notify the adapter. Rows reuse recycled
 * views through a holder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and replaceable; if set to null the list shows no rows instead of failing.
     */
    public List<String> items = new ArrayList<>();

    public HotSearchAdapter(final Context pContext) {
        context = pContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position then.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object or stable id, so callers must read strings from items by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so inflation and view lookups
        // happen only for new rows.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_hot_list_item, null);
            holder = new ViewHolder();
            holder.indexText = (TextView) convertView.findViewById(R.id.hot_index);
            holder.nameText = (TextView) convertView.findViewById(R.id.hot_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Ranks are one-based: position 0 shows "1", position 4 shows "5".
        holder.indexText.setText(String.valueOf(position + 1));
        holder.nameText.setText(items.get(position));
        // Positions 0, 1 and 2 each get their own index background; the text color is the same
        // resource in every branch.
        if (position == 0) {
            holder.indexText.setBackgroundResource(R.drawable.search_hot_one_shape);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_hot_text_color));
        } else if (position == 1) {
            holder.indexText.setBackgroundResource(R.drawable.search_hot_two_shape);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_hot_text_color));
        } else if (position == 2) {
            holder.indexText.setBackgroundResource(R.drawable.search_hot_three_shape);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_hot_text_color));
        } else {
            // Every row from position 3 onward shares one background, and it is set again here so
            // a recycled top-three row loses its earlier styling.
            holder.indexText.setBackgroundResource(R.drawable.search_hot_other_shape);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_hot_text_color));
        }
        return convertView;
    }

    class ViewHolder {
        TextView indexText;
        TextView nameText;

        private ViewHolder() {
        }
    }
}
