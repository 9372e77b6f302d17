package lib.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.violetele.zdvod.R;

/**
 * Binds zdz_activity_ad_splash: the splash binding with the container the ad SDKs show the
 * splash ad in.
 */
public class SplashAdBinding extends SplashBinding {
    @NonNull
    public final FrameLayout splashContainer;

    public SplashAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        splashContainer = root.findViewById(R.id.splashContainer);
    }
}
