/*
 * Base adapter that leaves row building to subclasses through createView. A recycled row is reused
 * only when its tag already equals the requested position. getView hands the parent and the
 * recycled view to createView through one shared map, under "ITEM_VIEW_PARENT" and
 * "OLD_ITEM_VIEW". getItem returns the position itself.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class TemplateBaseAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * One map is reused on every getView call, so its two entries always hold the values of the
     * latest call.
     */
    private final Map viewParams;

    public TemplateBaseAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewParams = new HashMap();
    }

    @Override
    public int getCount() {
        return 0;
    }

    protected abstract View createView(final int position, Map viewParams);

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        Object positionKey = null;
        if (convertView != null) {
            positionKey = convertView.getTag();
        }
        View returnView = convertView;
        // For example, a recycled view tagged 3 is reused for position 3; one tagged 5, an
        // untagged view, or no view at all leads to a new createView call.
        if (positionKey == null || !positionKey.equals(position)) {
            viewParams.put("ITEM_VIEW_PARENT", parent);
            viewParams.put("OLD_ITEM_VIEW", convertView);
            returnView = createView(position, viewParams);
        }
        // The position is written to the tag only when the recycled view already had one, so rows
        // that were never tagged are rebuilt on every call.
        if (positionKey != null) {
            returnView.setTag(position);
        }
        return returnView;
    }

}
