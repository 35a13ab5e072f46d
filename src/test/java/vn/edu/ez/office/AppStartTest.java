package vn.edu.ez.office;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashGoesHomeWhenTheTimerRunsOut() {
        TestSupport.storage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(9);
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
