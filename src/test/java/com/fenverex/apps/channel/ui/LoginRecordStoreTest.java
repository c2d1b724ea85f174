/*
 * Exercises the login record store with real accounts from the backend. Inserts return true, and
 * getUser reads back the most recently inserted record with its fields intact. Deleting by account
 * falls back to the older record and finally to none.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.database.UserLoginDao;
import com.fenverex.apps.channel.model.UserInfoBean;

import org.junit.Test;

/** The login record store that the login screen takes, with accounts as the backend returns them. */
public class LoginRecordStoreTest extends AppTest {

    @Test
    public void recordsAreStoredReadBackNewestFirstAndDeletedByAccount() {
        click(startApp().findViewById(R.id.activity_welcome_bt_login));
        // The store is obtained with the Login activity as its context.
        UserLoginDao store = UserLoginDao.getInstance(next(LoginActivity.class));
        UserInfoBean first = registerAccount(newPhone(), "secret1");
        UserInfoBean second = registerAccount(newPhone(), "secret2");
        assertNull(store.getUser());

        assertTrue(store.insertUser(first));
        UserInfoBean read = store.getUser();
        assertEquals(first.getAccount(), read.getAccount());
        // The nickname and sex read back are the values a newly registered account gets from the
        // backend.
        assertEquals("练习者", read.getNickname());
        assertEquals(first.getHeadImage(), read.getHeadImage());
        assertEquals(0, read.getSex());
        assertEquals(first.getTokenId(), read.getTokenId());

        assertTrue(store.insertUser(second));
        // With two records stored, the newer one is returned.
        assertEquals(second.getAccount(), store.getUser().getAccount());
        store.deleteByAccount(second.getAccount());
        assertEquals(first.getAccount(), store.getUser().getAccount());
        store.deleteByAccount(first.getAccount());
        assertNull(store.getUser());
    }
}
