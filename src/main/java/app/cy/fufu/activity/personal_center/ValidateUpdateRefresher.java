/*
 * Runnable that calls releaseCrash on ValidateUpdateActivity each time it runs.
 */
package app.cy.fufu.activity.personal_center;

class ValidateUpdateRefresher implements Runnable
{
    final ValidateUpdateActivity activity;

    ValidateUpdateRefresher(ValidateUpdateActivity validateupdateactivity1)
    {
        activity = validateupdateactivity1;
    }

    @Override
    public void run()
    {
        activity.releaseCrash();
    }
}
