/*
 * Tests ServiceHandler's callbacks against a local ShopServer started once for the class. Answers
 * arrive asynchronously through the main looper, so Answer records each one and await idles that
 * looper until it arrives. Method names fix the order: the success test runs with the server up,
 * and the no-connection test then stops it.
 */
package com.calvania.helper.webservice;

import android.app.Application;
import android.content.Intent;

import com.calvania.MainLooper;
import com.calvania.account.GetPhoneVerificationCodeResponse;
import com.calvania.home.viewmodel.server.categories.ServerGetHeaderResponse;
import com.calvania.prod.R;
import com.calvania.view.NoInternetAccessActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServiceHandlerTest {

    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopServer(8765);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Records the answer; await() idles the main looper until it came, at most five seconds. */
    private static class Answer<T> implements ServiceCallback<T> {
        T data;
        String error;
        /**
         * Either callback sets this flag, so await returns on success and on error alike.
         */
        boolean done;

        @Override
        public void onResponse(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onErrorResponse(String message) {
            error = message;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            MainLooper.idleUntil(() -> done, 5000);
            return this;
        }
    }

    @Test
    public void a_successGivesDataAndOtherStatusGivesItsMessage() throws Exception {
        Answer<ServerGetHeaderResponse> categories = new Answer<>();
        ServiceHandler.getCategories(categories);
        // The server answers the categories call with three main categories.
        assertEquals(3, categories.await().data.getMainCategories().size());

        Answer<GetPhoneVerificationCodeResponse> code = new Answer<>();
        // An empty phone number makes the call end in onErrorResponse, with no data and the
        // server's message.
        ServiceHandler.getPhoneVerificationCode("", code);
        assertNull(code.await().data);
        assertEquals("شماره تلفن همراه را وارد کنید", code.error);
    }

    /** Runs last: it stops the server. */
    @Test
    public void b_noConnectionStartsNoInternetScreenOnce() throws Exception {
        // With no server listening, the next call fails to connect.
        server.stop();
        Application app = RuntimeEnvironment.getApplication();
        Answer<ServerGetHeaderResponse> first = new Answer<>();
        ServiceHandler.getCategories(first);
        assertEquals(app.getString(R.string.webservice_connectionError), first.await().error);
        Intent started = shadowOf(app).getNextStartedActivity();
        // A connection failure also starts NoInternetAccessActivity.
        assertEquals(NoInternetAccessActivity.class.getName(), started.getComponent().getClassName());

        // Once that screen has been created, a second failure still reports an error but starts no
        // further activity.
        Robolectric.buildActivity(NoInternetAccessActivity.class, started).create();
        Answer<ServerGetHeaderResponse> second = new Answer<>();
        ServiceHandler.getCategories(second);
        assertNotNull(second.await().error);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
