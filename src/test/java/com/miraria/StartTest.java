package com.miraria;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the stand-in server, then the Application and Login; a guest signs in and Login opens the lobby. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void guestSignsInAndLoginOpensTheLobby() throws Exception {
        Intent next = GuestStart.signInAsGuest();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
    }
}
