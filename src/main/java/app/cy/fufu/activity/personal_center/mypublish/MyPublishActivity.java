/*
 * Hosts one of the two published-list fragments with a matching title. The "KEY_TYPE" intent extra
 * picks the services list for 0 and the demands list for any other value. The fragment is
 * installed from registerCrashHandler rather than from onCreate directly.
 */
package app.cy.fufu.activity.personal_center.mypublish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;

public class MyPublishActivity extends NetworkActivity implements View.OnClickListener
{
    private ViewHolder viewHolder;
    /**
     * Defaults to 0, so an intent without "KEY_TYPE" shows the services list.
     */
    private int type = 0;

    @Override
    public void registerCrashHandler()
    {
        super.registerCrashHandler();
        type = getIntent().getIntExtra("KEY_TYPE", type);
        viewHolder.setImageResource(R.id.left_icon, R.drawable.more_tab_back_selector);
        viewHolder.setOnClickListener(R.id.left_layout, this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (type == 0)
        {
            viewHolder.setTextRes(R.id.tv_title, R.string.title_publish_service);
            Fragment fragment = new ServicesPublishFragment();
            ft.replace(R.id.content_layout, fragment);
        }
        else
        {
            viewHolder.setTextRes(R.id.tv_title, R.string.title_publish_demand);
            DemandsPublishFragment demandsFragment = new DemandsPublishFragment();
            ft.replace(R.id.content_layout, demandsFragment);
        }

        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onBackPressed()
    {
        // Finishes the activity directly instead of popping the fragment transaction added to the
        // back stack.
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // The title bar's left area acts as the back button.
        case R.id.left_layout:
            onBackPressed();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_mypublish, null);
        viewHolder = new ViewHolder(rootView);
        setContentView(rootView);
        // Must run after viewHolder is assigned, because registerCrashHandler uses it to set the
        // title and the back button.
        registerCrashHandler();
        initApplication();
    }
}
