/*
 * Starts LocationService with two extras: the update_city action string and the CityUpdaterTask
 * class name. One shared instance is created eagerly when the class loads and returned by
 * getInstance.
 */
package app.dravonia.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.cy.fufu.service.LocationService;
import app.cy.fufu.tasks.CityUpdaterTask;

public class CityUpdateStarter {

    public void startCityUpdateService(Context context) {

        Intent intent = new Intent(context, LocationService.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "app.cy.fufu.tasks.CityUpdaterTask.update_city");
        bundle.putString("class", CityUpdaterTask.class.getName());
        intent.putExtras(bundle);
        context.startService(intent);

        return;
    }

    public static CityUpdateStarter getInstance() {
        return instance;
    }

    private static final CityUpdateStarter instance = new CityUpdateStarter();

}
