package com.rensarix.com;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.tab1.fg.FgNew1;
import com.rensarix.com.ui.tab3.fg.FgNew3;
import com.rensarix.com.util.CommomUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** The start: launcher → main screen, its tabs, filled from the backend stand-in. */
public class AppStartTest extends AppTestBase {

    /**
     * Builds and resumes WelcomeActivity. next then asserts that the activity it started is
     * MainActivity and builds that activity from the same intent, so the test fails if the welcome
     * screen goes anywhere else.
     */
    private MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return next(welcome, MainActivity.class);
    }

    /**
     * Fragments are found by a tag equal to their class's full name. If no fragment has that tag,
     * the result is null and isVisible throws.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void launcherOpensMainAndTabsSwitch() {
        login("13700000001");
        // The level is set before start so that the member data the main screen loads already
        // carries it.
        backend.member("13700000001").addProperty("level", 1);
        MainActivity main = start();
        assertTrue(fragment(main, FgNew1.class).isVisible());
        click(main, R.id.tab2);
        assertTrue(fragment(main, FgNew3.class).isVisible());
        assertFalse(fragment(main, FgNew1.class).isVisible());
        click(main, R.id.tab0);
        assertTrue(fragment(main, FgNew1.class).isVisible());
        assertFalse(fragment(main, FgNew3.class).isVisible());
        // a member with a level gets the centre button, which opens the garment choosing
        waitUntil("centre button", () -> main.findViewById(R.id.tab1).getVisibility() == View.VISIBLE);
        click(main, R.id.tab1);
        assertTrue(started(SelectPriceActivity.class));
    }

    @Test
    public void startShowsHomeAndMyDataFromTheBackend() {
        Member member = login("13700000002");
        final MainActivity main = start();
        final RecyclerView hot = main.findViewById(R.id.list);
        // The adapter is null until the answer arrives. Without the null check the condition would
        // throw, and waitUntil would end at once with an AssertionError.
        waitUntil("hot garments", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        Banner banner = main.findViewById(R.id.banner);
        waitUntil("banners", () -> banner.getChildCount() > 0);
        click(main, R.id.tab2);
        // The expected text uses the app's own money formatter, so the check does not depend on
        // that format.
        waitUntil("member amount", () -> text(main, R.id.fg3_member_amount)
                .contains(CommomUtils.longMoney2Str2(member.getTotalAmount())));
        // Only the last four digits of 13700000002 are checked.
        assertTrue(text(main, R.id.fg3_phone_num).contains("0002"));
    }

    /** Null message, timestamp and paging fields, as servers send for answers without pages, read as empty. */
    @Test
    public void answerWithNullFieldsStillReads() throws Exception {
        // Takes the type argument of getMemberInfo's return type, so the JSON is converted exactly
        // as the app converts that call's answer.
        java.lang.reflect.Type type = ((java.lang.reflect.ParameterizedType) ApiStores.class
                .getMethod("getMemberInfo").getGenericReturnType()).getActualTypeArguments()[0];
        MyHttpResponse<?> answer = (MyHttpResponse<?>) ApiClient.INSTANCE.retrofit()
                .responseBodyConverter(type, new java.lang.annotation.Annotation[0])
                .convert(okhttp3.ResponseBody.create(okhttp3.MediaType.get("application/json"),
                        "{\"httpCode\":200,\"msg\":null,\"timestamp\":null,\"current\":null,\"total\":null,"
                                + "\"data\":{\"phone\":\"13700000003\"}}"));
        assertEquals(200, answer.getCode());
        // A null msg reads back as an empty string.
        assertEquals("", answer.getMessage());
        assertEquals("13700000003", ((Member) answer.getData()).getPhone());
    }

    @Test
    public void requestWithoutSessionOpensLogin() {
        // startBackend cleared the user and the cookies, so the request made on tab2 has no
        // session.
        MainActivity main = start();
        click(main, R.id.tab2);
        waitUntil("login screen", () -> started(LoginActivity.class));
    }
}
