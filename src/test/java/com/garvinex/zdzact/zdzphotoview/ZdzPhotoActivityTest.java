/*
 * Opens the photo screen through its ZdzPhotoActivity.invoke entry point with an image URL on
 * ApiServer. It waits for the image to load and checks that tapping close finishes the activity.
 */
package com.garvinex.zdzact.zdzphotoview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.violetele.zdvod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppTestSupport;
import standin.ApiServer;

/** The photo view shows the image it is opened with and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ZdzPhotoActivityTest {

    @Test(timeout = 60000)
    public void showsTheImageAndClosesOnATap() throws Exception {
        AppTestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // invoke starts the photo screen from the host; the started intent is captured and used to
        // build the real activity.
        ZdzPhotoActivity.invoke(host, ApiServer.base() + "/img/v1.png");
        ZdzPhotoActivity activity = Robolectric.buildActivity(ZdzPhotoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ImageView view = activity.findViewById(R.id.photo_view);
        // The image loads asynchronously, so the test waits until the ImageView holds a drawable.
        AppTestSupport.await(() -> view.getDrawable() != null);
        activity.findViewById(R.id.photo_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
