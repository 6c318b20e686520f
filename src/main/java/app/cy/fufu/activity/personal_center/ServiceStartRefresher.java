/*
 * Runnable that calls toggleTimer(false) on ServiceStartActivity each time it runs.
 */
package app.cy.fufu.activity.personal_center;

class ServiceStartRefresher implements Runnable
{
    final ServiceStartActivity activity;

    ServiceStartRefresher(ServiceStartActivity serviceStartActivity1)
    {
        activity = serviceStartActivity1;
    }

    @Override
    public void run()
    {
        activity.toggleTimer(false);
    }
}
