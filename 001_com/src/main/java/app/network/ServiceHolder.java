package app.network;

import com.garlabex.base.BaseModel;

/**
 * The model handed to the view models; the calls themselves go through {@link ApiClient}.
 */
public class ServiceHolder extends BaseModel {
}
