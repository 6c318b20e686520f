/*
 * Base activity that inflates a subclass layout, wraps it in a ViewHolder and fills the subclass's
 * ViewPager with fragments from createTabItems. onCreate keeps a fixed order: set the content,
 * then registerCrashHandler, setupPager, initApplication and finally onPostSetup. The views
 * therefore exist before the pager is built, and onPostSetup sees a fully wired pager.
 */
package app.cy.fufu.activity.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.adapter.FragmentListPagerAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerActivity extends NetworkActivity
{
    private FragmentListPagerAdapter adapter;
    private ViewPager viewPager;
    protected ViewHolder viewHolder;

    public BasePagerActivity()
    {
    }

    @Override
    public void registerCrashHandler() {
    }

    protected ViewPager.OnPageChangeListener releaseCrash() {
        return null;
    }

    public List createTabItems() {
        return new ArrayList();
    }

    public abstract ViewPager findViewPager();

    public abstract int getLayoutId();


    public int getStartPage()
    {
        return 0;
    }

    protected void setupPager() {
        // The adapter is built once and reused if setupPager runs again, so createTabItems is
        // consulted only the first time.
        if(this.adapter == null) {
            this.adapter = new FragmentListPagerAdapter(this.getSupportFragmentManager(), this.createTabItems());
        }

        this.viewPager = this.findViewPager();
        this.viewPager.setAdapter(this.adapter);
        // releaseCrash is called for the check and again to register; a null result means no page
        // listener is added.
        if(this.releaseCrash() != null) {
            this.viewPager.addOnPageChangeListener(this.releaseCrash());
        }

        // getStartPage defaults to 0, the first page.
        this.viewPager.setCurrentItem(this.getStartPage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = this.getLayoutInflater().inflate(this.getLayoutId(), null);
        this.viewHolder = new ViewHolder(contentView);
        this.setContentView(contentView);
        this.registerCrashHandler();
        this.setupPager();
        this.initApplication();
        this.onPostSetup();
    }

    public void onPostSetup() {
    }

}
