/*
 * Feeds a non-scrolling grid of TagView cells built from a list of ItemTag, reading each tag's
 * status string as a boolean check state. In single-choice mode it tracks selectedIndex: setTags
 * seeds it from the first checked tag, and item clicks move it and uncheck the previous cell.
 * collectTags writes each grid child's check state back into the tags and returns them.
 * getHoldValue and setHoldValue map onto collectTags and setTags.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.cy.fufu.R;
import app.cy.fufu.data.message.HoldValueHolder;
import app.cy.fufu.data.message.ItemTag;
import app.dravonia.utils.ValueUtils;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.message.CellPosition;
import app.cy.fufu.view.message.NoScrollGridView;
import app.cy.fufu.view.message.TagClickListener;
import app.cy.fufu.view.message.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagGridAdapter extends TemplateBaseAdapter implements
        AdapterView.OnItemClickListener, HoldValueHolder {

    /**
     * Elements are cast to ItemTag; the field stays null until setTags receives a non-null list.
     */
    private List tags;

    /**
     * -1 means no selection; getSelectedTag uses this value only in single-choice mode.
     */
    private int selectedIndex = -1;

    private NoScrollGridView gridView;

    private int layoutRes;

    public TagGridAdapter(Context context, NoScrollGridView view,
            int tagLayoutRes) {
        super(context);
        this.gridView = view;
        this.layoutRes = tagLayoutRes;
        // Registering itself as the grid's item listener makes onItemClick run for every cell tap.
        this.gridView.setOnItemClickListener(this);
    }

    /**
     * Returns the TagView's check state as a string through ValueUtils.booleanToString, or "" when
     * the container is null.
     */
    private String readCheckStatus(View tagContainer) {
        if (tagContainer != null) {
            TagView tagView = (TagView) ViewFinder.findView(tagContainer,
                    R.id.tag_view);
            return ValueUtils.booleanToString(tagView.getTagCheckStatus());
        }
        return "";
    }

    /**
     * Sets the TagView's check state from a status string, treating an unparseable value as false;
     * it does nothing if the container or its TagView is missing.
     */
    private void applyCheckStatus(View tagContainer, String status) {
        if (tagContainer != null) {
            TagView tagView = (TagView) ViewFinder.findView(tagContainer,
                    R.id.tag_view);
            if (tagView != null) {
                tagView.setTagCheckStatus(ValueUtils.parseBoolean(
                        status, false));
            }
        }
    }

    @Override
    protected View createView(int position, Map viewParams) {
        View rootView = null;
        // A position at or beyond the tag count returns a null view.
        if (getCount() > position) {
            rootView = this.inflater.inflate(this.layoutRes, null);
            TagView tagView = (TagView) ViewFinder.findView(rootView,
                    R.id.tag_view);
            ItemTag tag = (ItemTag) tags.get(position);
            // A null tag, or a layout without tag_view, leaves the inflated cell at its layout
            // defaults.
            if (tag != null && tagView != null) {
                tagView.setText(tag.getText());
                tagView.setTagCheckStatus(ValueUtils.parseBoolean(
                        tag.getStatus(), false));
            }
        }
        return rootView;
    }

    /**
     * Returns a tag only in single-choice mode with an index inside the list; for example,
     * selectedIndex -1, or 5 with 3 tags, gives null.
     */
    public ItemTag getSelectedTag() {
        return (this.gridView.getChoiceMode() == AbsListView.CHOICE_MODE_SINGLE
                && this.selectedIndex >= 0 && getCount() > this.selectedIndex) ? (ItemTag) this.tags
                .get(this.selectedIndex) : null;
    }

    /**
     * A null argument is ignored and the old tags stay in place. In single-choice mode the first
     * tag whose status parses true becomes selected; statuses "false", "true", "true" give index
     * 1. If no status is true, selectedIndex keeps its old value.
     */
    public void setTags(List tagList) {
        if (tagList != null) {
            this.tags = tagList;
            if (AbsListView.CHOICE_MODE_SINGLE == this.gridView
                    .getChoiceMode()) {
                for (int i = 0, c = tags.size(); i < c; i++) {
                    ItemTag tag = (ItemTag) tags.get(i);
                    if (tag != null
                            && ValueUtils.parseBoolean(tag.getStatus(),
                                    false)) {
                        this.selectedIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * An empty or unset list gives a new empty list. Otherwise each tag takes its state from the
     * grid child at the same index, and a tag with no such child keeps its old status.
     */
    public List collectTags() {
        if (getCount() <= 0) {
            return new ArrayList();
        }
        for (int i = 0, c = tags.size(); i < c; i++) {
            ItemTag tag = (ItemTag) tags.get(i);
            View container = this.gridView.getChildAt(i);
            if (tag != null && container != null) {
                tag.setStatus(readCheckStatus(container));
            }
        }
        return this.tags;
    }

    @Override
    public int getCount() {
        return this.tags != null ? this.tags.size() : 0;
    }

    /**
     * Returns the tags with their current on-screen check states written in.
     */
    @Override
    public Object getHoldValue() {
        return collectTags();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // If the cell's tag_view implements TagClickListener, it receives onTagClick with a new
        // CellPosition.
        View container = (View) ViewFinder.findView(view, R.id.tag_view);
        if (container instanceof TagClickListener) {
            ((TagClickListener) container).onTagClick(new CellPosition());
        }
        // In single-choice mode the previously selected cell is unchecked unless it is the cell
        // just tapped; with cell 2 selected, tapping cell 4 unchecks cell 2.
        if (AbsListView.CHOICE_MODE_SINGLE == this.gridView.getChoiceMode()) {
            View selectedContainer = this.gridView
                    .getChildAt(this.selectedIndex);
            if (selectedContainer != null && this.selectedIndex != position) {
                applyCheckStatus(selectedContainer, "false");
            }
        }
        // This index is updated on every tap, whatever the choice mode.
        this.selectedIndex = position;
    }

    @Override
    public void setHoldValue(Object object) {
        setTags((List) object);
    }

}
