/*
 * Toggles a buddy's check mark when its image is tapped. It reads the row's state and position
 * from the view's tag, flips both the tag and the icon, adds or removes the buddy in the shared
 * AppState.items selection, and then calls the adapter's loader through onComplete.
 */
package app.dravonia.adapter.message;

import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.data.message.BuddyList;
import app.dravonia.utils.AppState;

class BuddyCheckListener implements View.OnClickListener {
    final BuddyListAdapter adapter;

    BuddyCheckListener(BuddyListAdapter buddyListAdapter) {
        adapter = buddyListAdapter;
    }

    @Override
    public void onClick(View v) {
        // 无论改复选框是否被选中,都先将状态搞成相反,然后再进行判断
        String tag = v.getTag().toString();
        // The tag has the form "true;3" or "false;3". Text before the last semicolon is the state
        // and text after the first is the position, so "true;3" gives true and "3".
        String status = tag.substring(0, tag.lastIndexOf(";"));// true/false
        Boolean within = Boolean.parseBoolean(status);
        String position = tag.substring(tag.indexOf(";") + 1, tag.length());
        ImageView imageView = (ImageView) v;

        BuddyList payload = (BuddyList) adapter.displayList.get(Integer.parseInt(position));

        if (within) {
            imageView.setTag("false;" + position);

            // 显示未选中状态
            imageView.setImageResource(R.drawable.icon_uncheck);

            int i = 0;
            // 移除该对象
            for (Object object : AppState.items) {
                BuddyList buf = (BuddyList) object;
                if (buf.getImname().equals(payload.getImname())) {
                    AppState.items.remove(i);
                    adapter.loader.onComplete();
                    break;
                }
                i++;
            }
        } else {
            imageView.setTag("true;" + position);

            // 显示选中状态
            imageView.setImageResource(R.drawable.icon_check);

            AppState.items.add(payload);
            adapter.loader.onComplete();
        }

    }
}
