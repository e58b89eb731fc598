package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.youjihua.view.activity.AppStartAct;
import com.evsarex.app.youjihua.view.activity.TabMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunCreatesTheDatabaseAndMovesOn() throws Exception {
        AppStartAct start = Robolectric.buildActivity(AppStartAct.class).setup().get();
        Intent next = Screens.waitForNext(start, 30000);

        assertNotNull("the start screen moves on", next);
        // No server answers here: the code's own no-network path opens the main screen.
        assertEquals(TabMainAct.class.getName(), next.getComponent().getClassName());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ConfigStore.getCacheDbPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (String table : AppUtil.getTableNames()) {
            Cursor c = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?", new String[]{table});
            c.moveToFirst();
            assertEquals(table, 1, c.getInt(0));
            c.close();
        }
        Cursor ver = db.rawQuery("select ver from sql_ver", null);
        ver.moveToFirst();
        assertEquals(2, ver.getInt(0));
        ver.close();
        db.close();
    }
}
