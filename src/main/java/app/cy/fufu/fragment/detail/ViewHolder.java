package app.cy.fufu.fragment.detail;

import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.cy.fufu.activity.personal_center.InputTextListener;
import app.cy.fufu.activity.personal_center.TextWatcherBinder;

/**
 * Finds views under a root view by id and keeps them in a SparseArray, so each id is looked up
 * once. The setters work on the view with the given id and do nothing when the root has no such
 * view.
 */
public class ViewHolder {

	private final View rootView;
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View rootView) {
		this.rootView = rootView;
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * The view with the given id (the root itself when the id is the root's), typed as the caller
	 * assigns it; null when there is none.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View view = views.get(id);
		if (view == null && rootView != null) {
			view = rootView.getId() == id ? rootView : rootView.findViewById(id);
			if (view != null) {
				views.put(id, view);
			}
		}
		return (T) view;
	}

	public <T extends View> T getView(int id) {
		return findView(id);
	}

	public TextView getTextView(int id) {
		return findView(id);
	}

	public EditText getEditText(int id) {
		return findView(id);
	}

	public ImageView getImageView(int id) {
		return findView(id);
	}

	public ImageView findImageView(int id) {
		return findView(id);
	}

	/**
	 * The text of a TextView (EditText included); "" when the view is missing.
	 */
	public String getText(int id) {
		TextView view = findView(id);
		if (view == null || view.getText() == null) {
			return "";
		}
		return view.getText().toString();
	}

	public ViewHolder setText(int id, CharSequence text) {
		TextView view = findView(id);
		if (view != null) {
			view.setText(text);
		}
		return this;
	}

	public ViewHolder setTextRes(int id, int textRes) {
		TextView view = findView(id);
		if (view != null) {
			view.setText(textRes);
		}
		return this;
	}

	public ViewHolder setHint(int id, CharSequence hint) {
		TextView view = findView(id);
		if (view != null) {
			view.setHint(hint);
		}
		return this;
	}

	public ViewHolder setHint(int id, int hintRes) {
		return setHintRes(id, hintRes);
	}

	public ViewHolder setHintRes(int id, int hintRes) {
		TextView view = findView(id);
		if (view != null) {
			view.setHint(hintRes);
		}
		return this;
	}

	/**
	 * Callers pass a color resource here, as to setTextColorRes.
	 */
	public ViewHolder setTextColor(int id, int colorRes) {
		return setTextColorRes(id, colorRes);
	}

	/**
	 * colorRes is a color resource; a color state list is used as such.
	 */
	public ViewHolder setTextColorRes(int id, int colorRes) {
		TextView view = findView(id);
		if (view != null) {
			view.setTextColor(view.getResources().getColorStateList(colorRes));
		}
		return this;
	}

	public ViewHolder setBoldTypeface(int id) {
		TextView view = findView(id);
		if (view != null) {
			view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		return this;
	}

	public ViewHolder setBold(int... ids) {
		for (int id : ids) {
			setBoldTypeface(id);
		}
		return this;
	}

	public ViewHolder setInputType(int id, int inputType) {
		TextView view = findView(id);
		if (view != null) {
			view.setInputType(inputType);
		}
		return this;
	}

	public ViewHolder setSelection(int id, int index) {
		EditText view = findView(id);
		if (view != null) {
			view.setSelection(index);
		}
		return this;
	}

	/**
	 * Calls listener.onInputChanged after each change of the EditText; binding the same listener
	 * twice keeps one watcher.
	 */
	public ViewHolder bindTextChange(int id, InputTextListener listener) {
		EditText view = findView(id);
		if (view != null) {
			TextWatcherBinder.bind(view, listener);
		}
		return this;
	}

	/**
	 * Adds watcher to the TextView, first removing an equal one so it is never registered twice.
	 */
	public ViewHolder bindTextChange(int id, TextWatcher watcher) {
		TextView view = findView(id);
		if (view != null) {
			view.removeTextChangedListener(watcher);
			view.addTextChangedListener(watcher);
		}
		return this;
	}

	public ViewHolder setInputListener(int id, InputTextListener listener) {
		return bindTextChange(id, listener);
	}

	public ViewHolder addTextChangedListener(int id, TextWatcher watcher) {
		TextView view = findView(id);
		if (view != null) {
			view.addTextChangedListener(watcher);
		}
		return this;
	}

	public ViewHolder setImageResource(int id, int imageRes) {
		ImageView view = findView(id);
		if (view != null) {
			view.setImageResource(imageRes);
		}
		return this;
	}

	public ViewHolder setImageRes(int id, int imageRes) {
		return setImageResource(id, imageRes);
	}

	/**
	 * Callers pass an image resource, as to setImageResource.
	 */
	public ViewHolder setImageUrl(int id, int imageRes) {
		return setImageResource(id, imageRes);
	}

	public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
		View view = findView(id);
		if (view != null) {
			view.setOnClickListener(listener);
		}
		return this;
	}

	public ViewHolder setClickListener(int id, View.OnClickListener listener) {
		return setOnClickListener(id, listener);
	}

	public ViewHolder setOnSeekBarChangeListener(int id, SeekBar.OnSeekBarChangeListener listener) {
		SeekBar view = findView(id);
		if (view != null) {
			view.setOnSeekBarChangeListener(listener);
		}
		return this;
	}

	public boolean performClick(int id) {
		View view = findView(id);
		return view != null && view.performClick();
	}

	public ViewHolder setVisibility(int id, int visibility) {
		View view = findView(id);
		if (view != null) {
			view.setVisibility(visibility);
		}
		return this;
	}

	/**
	 * The view takes the first visibility given; an empty array leaves it unchanged.
	 */
	public ViewHolder setVisibility(int id, int[] visibility) {
		if (visibility != null && visibility.length > 0) {
			setVisibility(id, visibility[0]);
		}
		return this;
	}

	/**
	 * View.GONE when the view is missing.
	 */
	public int getVisibility(int id) {
		View view = findView(id);
		return view == null ? View.GONE : view.getVisibility();
	}

	/**
	 * Of the views in ids, shows the one with id shownId and hides (GONE) the others; a shownId
	 * outside ids hides them all.
	 */
	public ViewHolder showOnly(int shownId, int[] ids) {
		for (int id : ids) {
			setVisibility(id, id == shownId ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	/**
	 * Of the views in ids, selects the one with id selectedId and deselects the others.
	 */
	public ViewHolder selectOnly(int selectedId, int[] ids) {
		for (int id : ids) {
			setSelected(id, id == selectedId);
		}
		return this;
	}

	/**
	 * Makes each of the views visible.
	 */
	public ViewHolder showOnly(int[] ids) {
		for (int id : ids) {
			setVisibility(id, View.VISIBLE);
		}
		return this;
	}

	/**
	 * Selects each of the views (which also starts marquee text).
	 */
	public ViewHolder setSelected(int[] ids) {
		for (int id : ids) {
			setSelected(id, true);
		}
		return this;
	}

	public ViewHolder selectInGroup(int selectedId, int[] ids) {
		return selectOnly(selectedId, ids);
	}

	public ViewHolder setSelected(int id, boolean selected) {
		View view = findView(id);
		if (view != null) {
			view.setSelected(selected);
		}
		return this;
	}

	public boolean isSelected(int id) {
		View view = findView(id);
		return view != null && view.isSelected();
	}

	public ViewHolder setChecked(int id, boolean checked) {
		View view = findView(id);
		if (view instanceof Checkable) {
			((Checkable) view).setChecked(checked);
		}
		return this;
	}

	public boolean isChecked(int id) {
		View view = findView(id);
		return view instanceof Checkable && ((Checkable) view).isChecked();
	}

	/**
	 * Checks the RadioButton (or other checkable view) with the given id; inside a RadioGroup this
	 * unchecks its siblings.
	 */
	public ViewHolder check(int id) {
		View view = findView(id);
		if (view != null && view.getParent() instanceof RadioGroup) {
			((RadioGroup) view.getParent()).check(id);
		} else if (view instanceof CompoundButton) {
			((CompoundButton) view).setChecked(true);
		}
		return this;
	}

	public ViewHolder setEnabled(int id, boolean enabled) {
		View view = findView(id);
		if (view != null) {
			view.setEnabled(enabled);
		}
		return this;
	}

	public ViewHolder setClickable(int id, boolean clickable) {
		View view = findView(id);
		if (view != null) {
			view.setClickable(clickable);
		}
		return this;
	}

	public ViewHolder setAlpha(int id, float alpha) {
		View view = findView(id);
		if (view != null) {
			view.setAlpha(alpha);
		}
		return this;
	}

	public ViewHolder setBackgroundResource(int id, int backgroundRes) {
		View view = findView(id);
		if (view != null) {
			view.setBackgroundResource(backgroundRes);
		}
		return this;
	}

	public ViewHolder setBackgroundRes(int id, int backgroundRes) {
		return setBackgroundResource(id, backgroundRes);
	}

	/**
	 * color is a color value (not a resource id).
	 */
	public ViewHolder setBackgroundColor(int id, int color) {
		View view = findView(id);
		if (view != null) {
			view.setBackgroundColor(color);
		}
		return this;
	}

	public ViewHolder setTag(int id, Object tag) {
		View view = findView(id);
		if (view != null) {
			view.setTag(tag);
		}
		return this;
	}

	public Object getTag(int id) {
		View view = findView(id);
		return view == null ? null : view.getTag();
	}

	public ViewHolder setRating(int id, float rating) {
		RatingBar view = findView(id);
		if (view != null) {
			view.setRating(rating);
		}
		return this;
	}

	public ViewHolder setProgress(int id, int progress) {
		ProgressBar view = findView(id);
		if (view != null) {
			view.setProgress(progress);
		}
		return this;
	}
}
