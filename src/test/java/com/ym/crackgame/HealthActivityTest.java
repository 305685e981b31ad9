/*
 * Robolectric tests that start HealthActivity with the app's launch intent and check three things:
 * its text lines filled from Params.ADParameter, its timed hand-off to LoginActivity or
 * UnityPlayerActivity, and the age-tips dialog. Time is advanced by idling the main looper, so
 * nothing waits in real time. The tests share static state: YMSDK.ydk is reset after each test,
 * and the test that edits ADParameter restores the old value.
 */
package com.ym.crackgame;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Params;
import com.ht.hljp.huawei.R;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.YMApplication;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Constants;
import com.ym.sdk.hwad.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthActivityTest {

    /**
     * ydk is static, so without this reset a YK_N set by one test would change the screens in the
     * next.
     */
    @After
    public void restoreYdk() {
        YMSDK.ydk = "";
    }

    /**
     * setup() takes the activity through creation to a resumed, visible state before the
     * assertions run.
     */
    private static HealthActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HealthActivity.class, intent).setup().get();
    }

    /**
     * The click must show the dialog at once; the cast fails if the latest dialog is not an
     * AgeTipsDialog.
     */
    private static AgeTipsDialog openAgeTips(HealthActivity activity) {
        activity.findViewById(R.id.age_tips).performClick();
        return (AgeTipsDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Gives null when nothing was started; getNextStartedActivity also removes the intent it
     * returns, so a second call reports only later starts.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startShowsParamsLinesThenOpensSignInAfterFourSeconds() {
        // The manifest's application class must already have run onCreate, which fills mainappref.
        assertTrue(YMSDK.mainappref instanceof YMApplication);
        HealthActivity activity = launch();
        assertEquals(activity.getString(R.string.soft_string, Params.ADParameter.get("softCompany")),
                text(activity.findViewById(R.id.health_soft_tv)));
        assertEquals(activity.getString(R.string.company_string, Params.ADParameter.get("onlineCompany")),
                text(activity.findViewById(R.id.health_company_tv)));
        View number = activity.findViewById(R.id.soft_registration_number);
        assertTrue(number.isShown());
        assertTrue(text(number).contains(Params.ADParameter.get("softRegistrationNumber")));

        // Idling 3900 ms and then 100 ms brackets the hand-off: nothing has started just before
        // four seconds, and LoginActivity has started at four seconds.
        ShadowLooper.idleMainLooper(3900, MILLISECONDS);
        assertNull(nextScreen(activity));
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherYdkHidesCompanyLinesAndYkNOpensGameScreen() {
        // With YK_N, the company block is hidden and the four-second hand-off goes to the game
        // screen instead of sign-in.
        YMSDK.ydk = Constants.YK_N;
        HealthActivity activity = launch();
        assertFalse(activity.findViewById(R.id.soft_company_linearLayout).isShown());

        ShadowLooper.idleMainLooper(4, SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        // Building the started activity checks that its content frame's first child is the
        // UnityPlayer view.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void ageTipsStopCountdownAndClosingOpensNextScreen() {
        HealthActivity activity = launch();
        Dialog dialog = openAgeTips(activity);
        assertTrue(dialog.isShowing());
        assertEquals(Params.ADParameter.get("ageTipsContent"), text(dialog.findViewById(R.id.tv_age_tips_content)));

        // Five seconds is past the four-second mark, so nothing having started shows the open
        // dialog stopped the countdown.
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertNull(nextScreen(activity));
        // Back is ignored, so the close button is the only way out of the dialog checked here.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.close_age_tips).performClick();
        // Runs anything the close click posted before the dialog and the next screen are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void emptyAgeTipsContentShowsTheFallbackString() {
        // put returns the previous value, and finally puts it back even if the assertion fails;
        // empty content must fall back to the age_tips_content string.
        String saved = Params.ADParameter.put("ageTipsContent", "");
        try {
            Dialog dialog = openAgeTips(launch());
            assertEquals(dialog.getContext().getString(R.string.age_tips_content),
                    text(dialog.findViewById(R.id.tv_age_tips_content)));
        } finally {
            Params.ADParameter.put("ageTipsContent", saved);
        }
    }

    @Test
    public void everyFifthTitleTapShowsVariantAndPackageTime() {
        View title = openAgeTips(launch()).findViewById(R.id.age_tips_tv);
        // Four taps must show no toast and the fifth must show one, the same count of five that
        // CitHelper uses.
        for (int i = 0; i < 4; i++) {
            title.performClick();
        }
        // Robolectric clears recorded toasts between tests, so null here means this test has shown
        // none yet.
        assertNull(ShadowToast.getLatestToast());
        title.performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast.contains(Params.ADParameter.get("variantName")));
        assertTrue(toast.contains(Params.ADParameter.get("packageTime")));
    }

    @Test
    public void paramsAnswerFromAdParameterAndEmptyForAMissingKey() {
        assertEquals(Params.ADParameter.get("gameName"), YMSDK.getParams("gameName"));
        // A key absent from ADParameter yields an empty string, not null.
        assertEquals("", YMSDK.getParams("noSuchKey"));
    }
}
