/*
 * Lists the groups held in AppState.pending and adds one trailing "add group" cell, inflating a
 * new row on each call. Each group row shows a shortened nickname. Its avatar is loaded from a
 * fixed host prefix joined to the group's image path.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.data.message.GroupDetails;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.dravonia.utils.AppState;

public class GroupAdapter extends BaseAdapter {

    Context context;
    ImageLoader imageLoader;
    /**
     * Shared by all rows: error_activity is shown while loading, for an empty URI and on failure,
     * and images are cached in memory but not on disk.
     */
    DisplayOptions imageOptions = new DisplayOptionsBuilder()
            .showImageOnLoading(R.drawable.error_activity)
            .showImageForEmptyUri(R.drawable.error_activity)
            .showImageOnFail(R.drawable.error_activity).cacheInMemory(true)
            .cacheOnDisk(false).build();
    private LayoutInflater inflater;

    public GroupAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is the pending groups plus one for the add-group cell, so an empty list still
        // shows that single cell; for example, 3 groups give 4 cells.
        return AppState.pending.isEmpty() ? 1 : AppState.pending.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below AppState.pending.size(); the trailing add-group cell has
        // no backing element.
        return AppState.pending.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder = null;
        View v = null;
        try {
            // v is still null here, so this branch runs on every call and inflates a new row and
            // holder; convertView is not read.
            if (v == null) {
                groupHolder = new GroupViewHolder();
                v = this.inflater.inflate(R.layout.listview_item_group, parent,
                        false);
                groupHolder.avatarImage = (ImageView) v
                        .findViewById(R.id.image);
                groupHolder.nameText = (TextView) v.findViewById(R.id.name);
                v.setTag(groupHolder);
            } else {
                groupHolder = (GroupViewHolder) v.getTag();
                v = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last position, getCount() - 1, is the add-group cell with a fixed label and icon;
        // with 3 groups, position 3 is that cell.
        if (getCount() == position + 1) {
            groupHolder.nameText.setText(R.string.group_add_group);
            groupHolder.avatarImage.setImageResource(R.drawable.group_icon);
        } else {
            GroupDetails group = (GroupDetails) AppState.pending.get(position);
            String initName = group.getNickname();
            // Names of four or more characters are cut to their first three plus "...". For
            // example, "Hiking" becomes "Hik...", while "Art" stays as it is.
            groupHolder.nameText.setText(initName.length() >= 4 ? initName
                    .substring(0, 3)
                    + "..." : initName);
            // The image path is appended to a fixed host prefix, and the loader then applies
            // imageOptions.
            String image = "http://server.example/" + group.getImgUrl();
            this.imageLoader.displayImage(image, groupHolder.avatarImage,
                    imageOptions);
        }
        return v;
    }

}
