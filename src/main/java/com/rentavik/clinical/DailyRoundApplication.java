/*
 * Keeps the Application object in a static field from onCreate and builds the Repository there,
 * which other code reaches through getInstance().getRepository().
 */
package com.rentavik.clinical;

import android.app.Application;

import com.rentavik.clinical.api.Repository;

public class DailyRoundApplication extends Application {

    private static DailyRoundApplication instance;
    private Repository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        repository = new Repository(this);
    }

    public static DailyRoundApplication getInstance() {
        return instance;
    }

    public Repository getRepository() {
        return repository;
    }
}
