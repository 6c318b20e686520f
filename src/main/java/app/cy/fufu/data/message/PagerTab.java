/*
 * Describes one pager tab and lazily builds its Fragment from fragmentClass. Parceling keeps only
 * fragmentArg, title, flags and hasFlag, which are written and read in the same order. selected,
 * fragment and fragmentClass are dropped, so a tab rebuilt from a Parcel has no class and
 * getOrCreateFragment returns null.
 */
package app.cy.fufu.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import app.cy.fufu.fragment.personal_center.MyDemandsFragment;
import app.cy.fufu.fragment.personal_center.MyServiceOrderFragment;

public class PagerTab implements Parcelable{
	
	private String title = null;
	public boolean selected = false;
	public Fragment fragment = null;
	public boolean hasFlag = false;
	public Class fragmentClass = null;
	private int flags;
	private int fragmentArg;
	
	public PagerTab(int fragmentArg, String title, Class clazz) {
		this(fragmentArg, title, 0, clazz);
	}
	
	public PagerTab(Parcel in) {
		fragmentArg = in.readInt();
		title = in.readString();
		flags = in.readInt();
		hasFlag = in.readInt() == 1;
	}
	
	public PagerTab(int fragmentArg, String title, int flags, Class clazz) {
		this.title = title;
		this.fragmentArg = fragmentArg;
		this.flags = flags;
		this.fragmentClass = clazz;
	}
	
	/**
	 * Builds the fragment once through its public no-argument constructor and hands fragmentArg to
	 * the two fragment types that take a status. A failure is printed and leaves fragment null, so
	 * the next call tries again.
	 */
	public Fragment getOrCreateFragment() {
		try {
			if (fragment == null) {
				fragment = (Fragment) fragmentClass.getConstructor().newInstance();
					if (fragment instanceof MyDemandsFragment) {
						((MyDemandsFragment) fragment).setStatus(fragmentArg);
					}else if(fragment instanceof MyServiceOrderFragment){
						((MyServiceOrderFragment) fragment).setStatus(fragmentArg);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fragment;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getFlags() {
		return flags;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(fragmentArg);
		dest.writeString(title);
		dest.writeInt(this.flags);
		dest.writeInt(this.hasFlag ? 1 : 0);
	}
	
	public static final Parcelable.Creator CREATOR = new PagerTabCreator();
}
