package com.sydevan.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.data.db.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-up job: Android creates App from the manifest and runs App.onCreate, which starts the
 * analytics SDKs and builds the "Ph_db" database with its migrations and callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateRunsToItsEndWithTheDatabaseOpen() {
        App app = (App) RuntimeEnvironment.getApplication();

        assertSame(app.getApplicationContext(), App.appContext);
        assertNotNull(App.firebaseAnalytics);
        assertNotNull(App.cleverTapAPI);
        assertNotNull(DbHelper.instance);
        assertTrue(DbHelper.instance.getOpenHelper().getWritableDatabase().isOpen());
        assertTrue(app.getDatabasePath("Ph_db").exists());
    }
}
